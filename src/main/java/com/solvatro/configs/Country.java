/*
 * Country codes, with one constant: BR.
 */
package com.solvatro.configs;

public enum Country {
    BR
}
