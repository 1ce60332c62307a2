/*
 * Binds a PseudoUnitUsage model element to the inherited UnitUsageWriter behaviour and adds no
 * output of its own.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.PseudoUnitUsage;

import org.jenerateit.annotation.ModelElement;

public class PseudoUnitUsageWriter extends UnitUsageWriter {

	@ModelElement
	private PseudoUnitUsage pseudoUsage;
	
}
