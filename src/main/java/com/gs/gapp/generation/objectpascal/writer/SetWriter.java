package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.type.structured.Set;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterException;

public class SetWriter extends StructuredTypeWriter {

	@ModelElement
	private Set set;

	
	@Override
	public void transform(TargetSection ts) {
		super.transform(ts);
		
		// A null base type throws before anything is written.
		if (this.set.getBaseType() == null) {
		    throw new WriterException("base type of a Set must not be null (Set:" + this.set.getName() + ")");
		}
		
		// Writes e.g. "TColors = set of TColor;" and ends the line. wUse is not called for the base
		// type.
		w(getTypeName(), 
				" = set of ", 
				this.set.getBaseType().getTypeAsString(), // no 'wUse()' as we don't want to trigger the import statement in Delphi at this time
				";");
		wNL();
	}
}
