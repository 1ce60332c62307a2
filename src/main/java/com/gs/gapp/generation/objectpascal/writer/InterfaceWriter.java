package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.type.structured.Interface;
import com.gs.gapp.metamodel.objectpascal.type.structured.Member;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.util.StringTools;
import org.jenerateit.writer.WriterI;

/**
 * Writes an interface declaration: "IFoo = interface(IParent)", the GUID line when the interface
 * has one, its methods and properties indented, then "end;".
 */
public class InterfaceWriter extends StructuredTypeWriter {

	@ModelElement
	private Interface interf;

	@Override
	public void transform(TargetSection ts) {
		super.transform(ts);
		
		w(getTypeName(), " = interface");
		if (this.interf.getParent() != null) {
			wUse(this.interf.getParent());
			w("(", this.interf.getParent().getTypeAsString(), ")");
		}
		wNL().indent();
		
		// The GUID is written as the model holds it, i.e. the whole line, e.g. "['{...}']".
		if (StringTools.isText(this.interf.getGuid())) {
			wNL(this.interf.getGuid());
		}
		
		for (Member member : this.interf.getMembers()) {
			WriterI writer = getTransformationTarget().getWriterInstance(member);
			if (writer != null) {
				writer.transform(ts);
			}
		}
		
		wONL("end;");
		wNL();
	}
}
