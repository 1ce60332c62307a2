/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal;

public enum Keyword {
	PACKED;

	public String getName() {
		return name().toLowerCase();
	}
}
