/*
 * Marks an entity whose changes can be recorded in history, exposing the identifier those entries
 * refer to.
 */
package com.solvatro.history.domains;

public interface EntityHistory {

    String getUuid();
}
