/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 * A type known by its name only, such as string.
 */
package com.gs.gapp.metamodel.objectpascal;

public class PseudoType extends Type {

	public PseudoType(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}
}
