/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal;

public enum ClassDirective {
	ABSTRACT, SEALED;

	public Directive getDirective() {
		return Directive.valueOf(name());
	}
}
