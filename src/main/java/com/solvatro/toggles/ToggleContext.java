/*
 * Immutable request attributes made through the builder; fields left unset stay null.
 */
package com.solvatro.toggles;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ToggleContext {

	private String country;

	private String uuid;

	private String campaign;

	private String platform;
}
