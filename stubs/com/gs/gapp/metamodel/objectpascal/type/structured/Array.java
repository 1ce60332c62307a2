/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal.type.structured;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;

public class Array extends StructuredType {

	private String arrayDef;

	public Array(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}

	/** @return the definition as written, e.g. "array[0..9] of Integer" */
	public String getArrayDef() {
		return arrayDef;
	}

	public void setArrayDef(String arrayDef) {
		this.arrayDef = arrayDef;
	}
}
