/*
 * Writes a distinct type declaration such as "TName = type Integer;" after the inherited
 * TypeWriter output, using the denoted type's plain name.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.type.TypeDeclaration;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

public class TypeDeclarationWriter extends TypeWriter {

	@ModelElement
	private TypeDeclaration typeDeclaration;
	
	
	@Override
	public void transform(TargetSection ts) {
		super.transform(ts);

		wTypeName().wNL(" = type ", this.typeDeclaration.getDenotedType().getName(), ";");
	}

}
