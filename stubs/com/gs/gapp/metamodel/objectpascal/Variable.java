/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal;

public class Variable extends ObjectPascalModelElement {

	private final Unit declaringUnit;
	private Type type;
	private String initialization;

	public Variable(String name, Unit owner) {
		super(name, owner);
		this.declaringUnit = owner;
	}

	public Unit getDeclaringUnit() {
		return declaringUnit;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getInitialization() {
		return initialization;
	}

	public void setInitialization(String initialization) {
		this.initialization = initialization;
	}
}
