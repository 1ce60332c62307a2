/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 * A Boolean type of the model.
 */
package com.gs.gapp.metamodel.objectpascal.type.simple;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;

public class Boolean extends OrdinalType {

	public Boolean(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}
}
