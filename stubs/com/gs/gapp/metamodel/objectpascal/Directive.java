/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal;

public enum Directive {
	ABSTRACT, CDECL, DEPRECATED, EXTERNAL, OVERLOAD, OVERRIDE, PASCAL, REGISTER, SAFECALL, SEALED, STDCALL, STRICT, VARARGS, VIRTUAL;

	public String getName() {
		return name().toLowerCase();
	}
}
