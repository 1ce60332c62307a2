/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal;

/** GLOBAL: declared in the interface part, LOCAL: in the implementation part */
public enum TypeVisibility {
	GLOBAL, LOCAL;
}
