/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal;

/** A variable declared with threadvar. */
public class ThreadLocalVariable extends Variable {

	public ThreadLocalVariable(String name, Unit owner) {
		super(name, owner);
	}
}
