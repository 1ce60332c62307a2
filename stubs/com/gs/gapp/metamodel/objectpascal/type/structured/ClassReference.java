/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal.type.structured;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;

public class ClassReference extends StructuredType {

	private Clazz referencedClass;

	public ClassReference(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}

	public Clazz getReferencedClass() {
		return referencedClass;
	}

	public void setReferencedClass(Clazz referencedClass) {
		this.referencedClass = referencedClass;
	}
}
