/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal.member;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;

public class Constructor extends Procedure {

	public Constructor(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}
}
