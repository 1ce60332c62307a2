/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal;

/** A usage of a unit that the model does not hold, known by its qualified name only. */
public class PseudoUnitUsage extends UnitUsage {

	public PseudoUnitUsage(String qualifiedName, Unit owner) {
		super(qualifiedName, null, owner);
	}
}
