/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 * Another name for a type, e.g. TAlias = TOther.
 */
package com.gs.gapp.metamodel.objectpascal.type;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.Type;

public class TypeIdentifier extends Type {

	private Type denotedType;

	public TypeIdentifier(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}

	public Type getDenotedType() {
		return denotedType;
	}

	public void setDenotedType(Type denotedType) {
		this.denotedType = denotedType;
	}
}
