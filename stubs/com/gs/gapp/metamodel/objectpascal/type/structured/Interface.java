/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal.type.structured;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.type.InterfaceTypeI;

public class Interface extends StructuredType implements InterfaceTypeI {

	private Interface parent;
	private String guid;

	public Interface(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}

	public Interface getParent() {
		return parent;
	}

	public void setParent(Interface parent) {
		this.parent = parent;
	}

	/** @return the GUID line, e.g. ['{6A1E...}'], as written under the interface heading */
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
