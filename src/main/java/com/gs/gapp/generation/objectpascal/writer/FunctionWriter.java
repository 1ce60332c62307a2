/*
 * Writes a function: the 'function ' keyword, a ': TypeName;' return type taken from the return
 * type's writer, and a body. When there is no default implementation and no related property, the
 * body only assigns a placeholder result chosen from the return type; otherwise the default
 * implementation or the parent's body is written.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.member.Function;
import com.gs.gapp.metamodel.objectpascal.type.ConstructedType;
import com.gs.gapp.metamodel.objectpascal.type.Pointer;
import com.gs.gapp.metamodel.objectpascal.type.Procedural;
import com.gs.gapp.metamodel.objectpascal.type.structured.StructuredType;
import com.gs.vd.metamodel.delphi.predef.System_Variants_Unit;
import com.gs.vd.metamodel.delphi.predef.system.ByteBool;
import com.gs.vd.metamodel.delphi.predef.system.LongBool;
import com.gs.vd.metamodel.delphi.predef.system.WordBool;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.writer.WriterException;

public class FunctionWriter extends MethodWriter {

	@ModelElement
    private Function function;

	public FunctionWriter() {

	}

	@Override
	protected void wReturnType() {
		// Without a return type the parent's return-type output is used; with one, its unit goes
		// into uses, and a missing writer stops generation with an exception.
		if (function.getReturnType() != null) {
			wUse(function.getReturnType());
			TypeWriter tw = (TypeWriter) this.getTransformationTarget().getWriterInstance(function.getReturnType(), TypeWriter.class); 
			if (tw != null) {
				w(": ", tw.getTypeName(), ";");
			} else {
				throw new WriterException("function " + function.getName() + " has return type '" + function.getReturnType().getName() + "', but now writer could be found for the return type");
			}
		} else {
			super.wReturnType();
		}
	}

	@Override
	protected void wMethodKeyword() {
		this.w("function ");
	}

	@Override
	protected void wMethodBody() {
		
		if (function.getDefaultImplementation().size() > 0) {
			wDefaultImplementation();
		} else if (function.getRelatedProperty() == null) {
			
			// Predefined Boolean, ByteBool, WordBool and LongBool, and any model Boolean type,
			// start as False.
			if (function.getReturnType() == com.gs.vd.metamodel.delphi.predef.system.Boolean.TYPE ||
					function.getReturnType() == ByteBool.TYPE ||
					function.getReturnType() == WordBool.TYPE ||
					function.getReturnType() == LongBool.TYPE ||
					function.getReturnType() instanceof com.gs.gapp.metamodel.objectpascal.type.simple.Boolean) {
				wNL("Result := False;");
			} else if (function.getReturnType() instanceof StructuredType || 
					function.getReturnType() instanceof ConstructedType ||
					function.getReturnType() instanceof Pointer ||
					function.getReturnType() instanceof Procedural) {
				// Structured, constructed, pointer and procedural return types start as Nil.
				wNL("Result := Nil;");
			} else {
				// Every other case, including a missing return type, gets Null, so
				// System_Variants_Unit is added to uses, since Null is declared in Variants.
				this.wUse(System_Variants_Unit.UNIT);
				wNL("Result := Null;");
			}
			
		} else {
			super.wMethodBody();
		}
	}

}
