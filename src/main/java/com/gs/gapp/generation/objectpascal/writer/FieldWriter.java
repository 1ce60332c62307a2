/*
 * Writes a field declaration as 'Name: TypeName;' after the member documentation and attribute
 * usages written by the parent transform.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.member.Field;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

public class FieldWriter extends MemberWriter {

	@ModelElement
    private Field field;

	public FieldWriter() {

	}
	
	@Override
	public void transform(TargetSection ts) {
		
		super.transform(ts);
		
		wField();
	}

	public FieldWriter wField() {
		// Adds the unit declaring the field type to the uses clause of the current section before
		// the type name is written.
		wUse(this.field.getType());
		TypeWriter tw = (TypeWriter) this.getTransformationTarget().getWriterInstance(this.field.getType(), TypeWriter.class); 
	
		this.wNL(this.field.getName(), ": ", tw.getTypeName(), ";");
		
		return this;
	}

}
