package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.Type;

import org.jenerateit.annotation.ModelElement;

/**
 * Base of the type writers. Other writers use it to write the name of a type they refer to.
 */
public class TypeWriter extends DelphiWriter {

	@ModelElement
	private Type type;

	/**
	 * @return the name of the type; structured types give their type string
	 */
	public String getTypeName() {
		return this.type.getName();
	}

	public TypeWriter wTypeName() {
		w(getTypeName());
		return this;
	}
}
