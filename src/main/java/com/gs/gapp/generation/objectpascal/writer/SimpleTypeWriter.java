/*
 * Binds a SimpleType model element to the inherited TypeWriter behaviour and adds no output of its
 * own.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.type.simple.SimpleType;

import org.jenerateit.annotation.ModelElement;

public class SimpleTypeWriter extends TypeWriter {

	@ModelElement
	private SimpleType type;
}
