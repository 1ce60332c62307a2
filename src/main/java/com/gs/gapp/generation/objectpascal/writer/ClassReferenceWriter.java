/*
 * Emits an Object Pascal class-reference type declaration, 'Name = class of ReferencedClass;',
 * after whatever the inherited structured-type transform writes first.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.type.structured.ClassReference;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

public class ClassReferenceWriter extends StructuredTypeWriter {
	
	@ModelElement
	private ClassReference classReference;

	@Override
	public void transform(TargetSection ts) {
		super.transform(ts);
		
		this.wTypeName();
		this.w(" = class of ", this.classReference.getReferencedClass().getName());
		this.wNL(";");
	}
	
}
