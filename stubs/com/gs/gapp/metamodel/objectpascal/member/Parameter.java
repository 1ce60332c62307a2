/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 * A parameter of a method or procedural type, or an index parameter of a property.
 */
package com.gs.gapp.metamodel.objectpascal.member;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.Type;

public class Parameter extends ObjectPascalModelElement {

	private Type type;
	private boolean var;
	private boolean constant;
	private boolean out;
	private boolean ref;
	private String defaultValue;

	public Parameter(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public boolean isVar() {
		return var;
	}

	public void setVar(boolean var) {
		this.var = var;
	}

	public boolean isConst() {
		return constant;
	}

	public void setConst(boolean constant) {
		this.constant = constant;
	}

	public boolean isOut() {
		return out;
	}

	public void setOut(boolean out) {
		this.out = out;
	}

	/** @return true for a const parameter passed by reference ([ref] const) */
	public boolean isRef() {
		return ref;
	}

	public void setRef(boolean ref) {
		this.ref = ref;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
}
