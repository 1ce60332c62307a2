/*
 * Writes an enumeration type declaration after the inherited documentation: the type name, then
 * its values in parentheses, each followed by ' = n' when an explicit ordinal is set.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.type.simple.Enumeration;
import com.gs.gapp.metamodel.objectpascal.type.simple.OrdinalTypeValue;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

public class EnumerationWriter extends TypeWriter {

	@ModelElement
    private Enumeration enumeration;

	public EnumerationWriter() {

	}
	
	@Override
	public void transform(TargetSection ts) {
		
		super.transform(ts);
		
		this.wTypeName().w(" = (");

		String comma = "";
		// The first value stays on the type line; each later value is preceded by ', ' and a new
		// line, and the 26-column indent added after the first value is removed only when at least
		// one value was written.
		for (OrdinalTypeValue value : this.enumeration.getValues()) {
			this.w(comma);
			if (comma.length() > 0) {
				this.wNL();
			}
			this.w(value.getName(), value.getExplicitOrdinality() != null ? " = " + value.getExplicitOrdinality() : "");
			if (comma.length() == 0) {
				comma = ", ";
				this.indent(26);
			}
		}
		if (comma.length() > 0) {
			this.outdent(26);
		}

		this.wNL(");");
	}

}
