/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal.type;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.Type;
import com.gs.gapp.metamodel.objectpascal.member.Parameter;

import java.util.LinkedHashSet;
import java.util.Set;

public class Procedural extends Type {

	private final Set<Parameter> parameters = new LinkedHashSet<>();
	private Type returnType;
	private boolean ofObject;

	public Procedural(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}

	@Override
	protected void addChild(ObjectPascalModelElement child) {
		if (child instanceof Parameter) {
			parameters.add((Parameter) child);
		} else {
			super.addChild(child);
		}
	}

	public Set<Parameter> getParameters() {
		return parameters;
	}

	public Type getReturnType() {
		return returnType;
	}

	public void setReturnType(Type returnType) {
		this.returnType = returnType;
	}

	public boolean isOfObject() {
		return ofObject;
	}

	public void setOfObject(boolean ofObject) {
		this.ofObject = ofObject;
	}
}
