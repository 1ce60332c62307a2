/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal;

/** A unit in the uses clause of its owner. */
public class UnitUsage extends ObjectPascalModelElement {

	private final Unit unit;

	public UnitUsage(Unit unit, Unit owner) {
		this(unit.getQualifiedName(), unit, owner);
	}

	protected UnitUsage(String qualifiedName, Unit unit, Unit owner) {
		super(qualifiedName, owner);
		this.unit = unit;
	}

	public Unit getUnit() {
		return unit;
	}

	public String getQualifiedName() {
		return getName();
	}
}
