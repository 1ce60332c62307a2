/*
 * Writes a procedural type declaration in one line: the type name, " = ", the keyword, the
 * parameter list, the return type, an optional " of object" and a closing semicolon. Whether a
 * return type is set decides both the keyword and whether ": Type" appears. For example, a type
 * with one Integer parameter, an Integer return type and isOfObject set yields "TName =
 * function(A: Integer): Integer of object;".
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.member.Parameter;
import com.gs.gapp.metamodel.objectpascal.type.Procedural;

import java.util.Iterator;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterException;

public class ProceduralWriter extends TypeWriter {
	
	@ModelElement
	private Procedural procedural;

	
	@Override
	public void transform(TargetSection ts) {
		super.transform(ts);
		
		// write the declaration
		wTypeName();
		w(" = ");
		wMethodKeyword();
		wMethodParameters();
		wReturnType();
		w(this.procedural.isOfObject() ? " of object" : "");
		wNL(";");
	}
	
	
	private void wReturnType() {
	    if (this.procedural.getReturnType() != null) {
	        // The return type is registered through wUse before its name is written, so the
	        // declaration cannot refer to a unit missing from the uses list.
	        wUse(this.procedural.getReturnType()); // make sure that the unit that has been put into the return type is added to the uses list
	        TypeWriter tw = (TypeWriter) getTransformationTarget().getWriterInstance(this.procedural.getReturnType(), TypeWriter.class);
	        if (tw != null) {
	            w(": ", tw.getTypeName());
	        } else {
	            // A return type without a writer stops generation instead of writing a declaration
	            // without a result type.
	            throw new WriterException("procedural type " + this.procedural.getName() + " has return type '" + this.procedural.getReturnType().getName() + "', but no writer could be found for the return type");
	        }
	    }
    }


    private void wMethodParameters() {
		// With no parameters, no parentheses are written at all, giving e.g. "TName = procedure;".
		if (!this.procedural.getParameters().isEmpty()) {
			ParameterWriter pw = null;
			w("(");
			
			Parameter parameter = null;
			for (Iterator<Parameter> iterator = this.procedural.getParameters().iterator(); iterator.hasNext();) {
				parameter = iterator.next();
				pw = (ParameterWriter)getTransformationTarget().getWriterInstance(parameter,ParameterWriter.class);
				pw.wParameter();
				if (iterator.hasNext()) {
					// The separator is written only between parameters, so three parameters
					// produce two "; " separators.
					w("; ");
				}
			}
			
			w(")");
		} 
	}


	/**
	 * No trailing space is written, so the parameter list follows directly, as in "procedure(".
	 */
	private void wMethodKeyword() {
	    if (procedural.getReturnType() == null) {
	        w("procedure");
	    } else {
	        w("function");
	    }
	}
}
