package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.type.TypeIdentifier;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

/**
 * Writes another name for a type, e.g. "TAlias = TOther;", using the denoted type's plain name
 * without wUse.
 */
public class TypeIdentifierWriter extends TypeWriter {

	@ModelElement
	private TypeIdentifier typeIdentifier;

	@Override
	public void transform(TargetSection ts) {
		super.transform(ts);

		wTypeName().wNL(" = ", this.typeIdentifier.getDenotedType().getName(), ";");
	}
}
