/*
 * Binds a PseudoType model element to the inherited TypeWriter behaviour and adds no output of its
 * own.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.PseudoType;

import org.jenerateit.annotation.ModelElement;

public class PseudoTypeWriter extends TypeWriter {
	
	@ModelElement
	private PseudoType pseudoType;

}
