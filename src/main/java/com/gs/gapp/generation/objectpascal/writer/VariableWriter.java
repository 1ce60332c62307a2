/*
 * Writes one Delphi variable declaration of the form "name: Type = init;" and passes the
 * variable's type to wUse. The type part is omitted when the type is null, and " = init" appears
 * only when an initialization applies.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.Variable;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterException;

public class VariableWriter extends DelphiWriter {

	@ModelElement
	private Variable variable;

	@Override
	public void transform(TargetSection ts) throws WriterException {
		wUse(this.variable.getType());
		
		wNL(this.variable.getName(),
			this.variable.getType() != null ? ": " + this.variable.getType().getTypeAsString() : "",
			hasInitialization() ? " = " : "", 
			getInitialization(),
			";");
	}
	
	private String getInitialization() {
		// A variable without a declaring unit yields "", so hasInitialization is false. Example:
		// variable Count, type string Integer, initialization "0" in a unit gives "Count: Integer
		// = 0;".
		return this.variable.getDeclaringUnit() != null ? this.variable.getInitialization() : "";
	}
	
	private boolean hasInitialization() {
		if (getInitialization() != null && getInitialization().length() > 0) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Empty overrides, so no developer documentation is written for a variable.
	 */
	protected @Override void wDeveloperDocumentation(TargetSection ts) {}
	protected @Override void wDeveloperDocumentationHeader(TargetSection ts) {}
}
