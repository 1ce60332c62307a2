/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal.member;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;

public class Procedure extends Method {

	public Procedure(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}
}
