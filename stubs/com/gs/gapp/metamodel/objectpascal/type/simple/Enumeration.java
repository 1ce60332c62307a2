/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal.type.simple;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;

import java.util.ArrayList;
import java.util.List;

public class Enumeration extends OrdinalType {

	private final List<OrdinalTypeValue> values = new ArrayList<>();

	public Enumeration(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}

	@Override
	protected void addChild(ObjectPascalModelElement child) {
		if (child instanceof OrdinalTypeValue) {
			values.add((OrdinalTypeValue) child);
		} else {
			super.addChild(child);
		}
	}

	public List<OrdinalTypeValue> getValues() {
		return values;
	}
}
