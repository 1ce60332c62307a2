/*
 * Binds an OrdinalType model element to the inherited TypeWriter behaviour and adds no output of
 * its own.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.type.simple.OrdinalType;

import org.jenerateit.annotation.ModelElement;

public class OrdinalTypeWriter extends TypeWriter {

	@ModelElement
	private OrdinalType type;
}
