package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.Keyword;
import com.gs.gapp.metamodel.objectpascal.type.structured.Array;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

public class ArrayWriter extends StructuredTypeWriter {
	
	@ModelElement
	private Array array;
	
	/**
	 * Creates the declaration part of this array, i.e. for example: TNamesArray = array of string;
	 * 
	 * @param ts
	 */
	protected void wTypeClause(TargetSection ts) {
		
		String packed = "";
		// A null packed flag counts as not packed. The trailing space keeps the keyword apart from
		// the array definition, e.g. 'TNames = packed array of string;'.
		if (this.array.getPacked() != null && this.array.getPacked().booleanValue()) {
			packed = Keyword.PACKED.getName() +" ";
		}
		
		this.wNL(this.getTypeName(), " = ", packed, this.array.getArrayDef(), ";");
	}
	
	@Override
	public void transform(TargetSection ts) {
		super.transform(ts);
		
		this.wTypeClause(ts);
	}
}
