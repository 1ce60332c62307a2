/*
 * Serves as the common base of structured type writers and takes the type name from the model
 * element's type string.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.type.structured.StructuredType;

import org.jenerateit.annotation.ModelElement;

public abstract class StructuredTypeWriter extends TypeWriter {

	@ModelElement
	private StructuredType structuredType;

	
	@Override
	public String getTypeName() {
		return this.structuredType.getTypeAsString();
	}
}
