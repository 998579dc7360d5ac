/*
 * Single-method contract for validating an object of any type, with no return value.
 */
package com.solvatro.validation;

public interface Validator {
  <T> void validate(T object);
}
