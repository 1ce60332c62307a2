/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal.type.structured;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.Type;

public class File extends StructuredType {

	private Type typeStoredInFile;

	public File(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}

	/** @return the type of the records in the file, null for an untyped file */
	public Type getTypeStoredInFile() {
		return typeStoredInFile;
	}

	public void setTypeStoredInFile(Type typeStoredInFile) {
		this.typeStoredInFile = typeStoredInFile;
	}
}
