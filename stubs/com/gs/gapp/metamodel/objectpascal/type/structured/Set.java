/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal.type.structured;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.Type;

public class Set extends StructuredType {

	private Type baseType;

	public Set(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}

	public Type getBaseType() {
		return baseType;
	}

	public void setBaseType(Type baseType) {
		this.baseType = baseType;
	}
}
