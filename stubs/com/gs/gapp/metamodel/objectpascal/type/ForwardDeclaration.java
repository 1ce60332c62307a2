/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 * The forward declaration of a class or an interface of the same unit.
 */
package com.gs.gapp.metamodel.objectpascal.type;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.Type;

public class ForwardDeclaration extends Type {

	private final Type declaredType;

	public ForwardDeclaration(Type declaredType, ObjectPascalModelElement owner) {
		super(declaredType.getName(), owner);
		this.declaredType = declaredType;
	}

	public Type getDeclaredType() {
		return declaredType;
	}
}
