/*
 * Writes a file type declaration such as 'TData = file of TRec;', or '= file;' when no stored type
 * is set, without calling the inherited transform.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.type.structured.File;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

public class FileWriter extends StructuredTypeWriter {

	@ModelElement
	private File fileType;

	public FileWriter() {

	}

	@Override
	public void transform(TargetSection ts) {

		this.wTypeName();

		this.w(" = file");
		if (fileType.getTypeStoredInFile() != null) {
			// The stored type is written by its plain name, and no uses entry is added for it.
			this.w(" of ", fileType.getTypeStoredInFile().getName());
		}

		this.wNL(";");
	}

}
