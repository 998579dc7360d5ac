/*
 * Supplies an action name that defaults to the implementing class's simple name.
 */
package com.solvatro.history.useCases;

public interface ActionHistory {

	default String getAction() {
		return getClass().getSimpleName();
	}
	
}
