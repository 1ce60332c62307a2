/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal;

/** In the order Delphi expects them after a method heading. */
public enum MethodDirective {
	OVERLOAD, VIRTUAL, OVERRIDE, REGISTER, PASCAL, CDECL, STDCALL, SAFECALL, VARARGS, ABSTRACT, EXTERNAL, DEPRECATED;

	public Directive getDirective() {
		return Directive.valueOf(name());
	}
}
