/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 * An instance of a generic type, named as it is written, e.g. TList<TFoo>.
 */
package com.gs.gapp.metamodel.objectpascal.type;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.Type;

public class ConstructedType extends Type {

	public ConstructedType(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}
}
