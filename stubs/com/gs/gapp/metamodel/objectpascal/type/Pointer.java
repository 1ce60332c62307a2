/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal.type;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.Type;

public class Pointer extends Type {

	private Type referencedType;

	public Pointer(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}

	public Type getReferencedType() {
		return referencedType;
	}

	public void setReferencedType(Type referencedType) {
		this.referencedType = referencedType;
	}
}
