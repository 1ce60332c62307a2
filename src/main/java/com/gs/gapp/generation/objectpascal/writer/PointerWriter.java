/*
 * Writes a pointer type declaration of the form "Name = ^Target;" after the inherited TypeWriter
 * output, using the referenced type's plain name.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.type.Pointer;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

public class PointerWriter extends TypeWriter {

	@ModelElement
	private Pointer pointer;

	
	@Override
	public void transform(TargetSection ts) {
		super.transform(ts);
		
		wTypeName().wNL(" = ^", this.pointer.getReferencedType().getName(), ";");
				
	}	
}
