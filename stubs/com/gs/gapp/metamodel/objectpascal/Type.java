/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal;

public abstract class Type extends ObjectPascalModelElement {

	private final Type outerType;
	private final Unit declaringUnit;
	private boolean generated = true;

	/**
	 * @param owner the unit that declares the type, the type it is nested in, or null for a type
	 *              that needs no uses entry
	 */
	protected Type(String name, ObjectPascalModelElement owner) {
		super(name, owner);
		this.outerType = owner instanceof Type ? (Type) owner : null;
		this.declaringUnit = owner instanceof Unit ? (Unit) owner : outerType != null ? outerType.getDeclaringUnit() : null;
	}

	public Unit getDeclaringUnit() {
		return declaringUnit;
	}

	public boolean isGenerated() {
		return generated;
	}

	public void setGenerated(boolean generated) {
		this.generated = generated;
	}

	public String getTypeAsString() {
		return getName();
	}

	@Override
	public String getDeveloperDocumentationHeader() {
		return getQualifiedTypeName();
	}

	/** @return the name, prefixed with the names of the types it is nested in, e.g. "TOuter.TInner" */
	public String getQualifiedTypeName() {
		return outerType != null ? outerType.getQualifiedTypeName() + "." + getName() : getName();
	}
}
