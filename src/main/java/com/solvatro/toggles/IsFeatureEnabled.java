/*
 * Decides whether one named toggle is on by fetching all enabled toggle names for the context and
 * searching them.
 */
package com.solvatro.toggles;

import java.util.Collection;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Check if the feature is enabled for the current context
 */
@Component
public class IsFeatureEnabled {

	private final GetEnabledToggles getEnabledToggles;
	
	@Autowired
	public IsFeatureEnabled(GetEnabledToggles getEnabledToggles) {
		this.getEnabledToggles = getEnabledToggles;
	}

	public boolean execute(ToggleContext context, String toggle) {
		Collection<String> toggles = getEnabledToggles.execute(context);
    	// The match ignores case, so asking for dark_mode finds DARK_MODE, and an empty list gives
    	// false.
    	return toggles.stream().filter(t -> toggle.equalsIgnoreCase(t.toUpperCase())).findFirst().isPresent();
	}

}
