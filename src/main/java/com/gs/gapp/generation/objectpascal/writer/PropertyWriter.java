/*
 * Writes one property declaration line: "property Name[index parameters]: Type read Getter write
 * Setter;". Index parameters are written by transforming each parameter's writer with the current
 * section. The read and write parts use the names from the writers of the referenced members. A
 * member without a writer leaves out its read or write clause and raises no error.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.member.Parameter;
import com.gs.gapp.metamodel.objectpascal.member.Property;
import com.gs.gapp.metamodel.objectpascal.type.structured.Member;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterI;

public class PropertyWriter extends MemberWriter {

	@ModelElement
	private Property property;
	
	
	@Override
	public void transform(TargetSection ts) {
		super.transform(ts);
		
		wProperty(ts);
	}
	
	
	public PropertyWriter wProperty(TargetSection ts) {
		TypeWriter tw = (TypeWriter)getTransformationTarget().getWriterInstance(property.getType(), TypeWriter.class);
		
		// Registers the property's type for the uses list before the type name is written.
		wUse(property.getType());

		wKeyword();
		w(property.getName()); // only the name of the property is printed
		
		if (property.getIndexParameters().size()>0) {
			WriterI writer;
			String comma= "";
			w("[");
			for (Parameter parameter:property.getIndexParameters()) {
				// If this writer is a ParameterWriter, its transform writes only in the
				// INTERFACE_TYPE and IMPLEMENTATION_METHOD sections, so in other sections the
				// brackets may stay empty.
				writer = getTransformationTarget().getWriterInstance(parameter);
				if (writer!=null) {
					// if there is a parameter writer write a delimiter for the parameter
					// and write the parameter
					w(comma);
					writer.transform(ts);
					// The delimiter is set only after the first written parameter, so two
					// parameters become "[A: Integer; B: string]" with no leading separator.
					comma ="; ";
				} 
			}
			w("]");
		}
		
		w(": ", tw.getTypeName());
		
		Member memberForReadAccess = property.getFieldOrMethodForRead();
		
		if (memberForReadAccess != null) {
			// The accessor name comes from the member's writer rather than the model, so it
			// matches how that field or method is named elsewhere in the output.
			MemberWriter memberWriter = (MemberWriter) getTransformationTarget().getWriterInstance(memberForReadAccess, MemberWriter.class);
			
			if (memberWriter != null) {
				w(" read ", memberWriter.getName());
			}
		}
		
		Member memberForWriteAccess = property.getFieldOrMethodForWrite();
		
		if (memberForWriteAccess != null) {
			MemberWriter memberWriter = (MemberWriter) getTransformationTarget().getWriterInstance(memberForWriteAccess, MemberWriter.class);
			
			if (memberWriter != null) {
				w(" write ", memberWriter.getName());
			}
		}

		wNL(";");
		
		return this;
	}


	/**
	 * This is protected so that a subclass can write a different keyword before the name.
	 */
	protected void wKeyword() {
	    w("property ");
	}
	
}
