/*
 * Declares three developer-area rules; getNames returns their names in declaration order, as
 * values() yields them.
 */
package com.gs.gapp.generation.objectpascal;

import java.util.ArrayList;
import java.util.List;

public enum DeveloperAreaRule {
	ALL, NONE, DEFAULT;
	
	/**
	 * Builds a new list on each call, so callers may change the result without affecting the enum.
	 */
	public static List<String> getNames() {
		List<String> result = new ArrayList<>();
		
		for (DeveloperAreaRule developerAreaRule : DeveloperAreaRule.values()) {
			result.add(developerAreaRule.name());
		}
		
		return result;
	}
}
