/*
 * Renders one parameter as Object Pascal text: an optional modifier, the name, a colon, the type
 * name and, where allowed, a default value. MethodWriter and ProceduralWriter call wParameter
 * directly while building a parenthesised list, whereas transform writes it only for the
 * INTERFACE_TYPE and IMPLEMENTATION_METHOD sections.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.generation.objectpascal.target.DelphiTargetSectionEnum;
import com.gs.gapp.metamodel.objectpascal.member.Parameter;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

public class ParameterWriter extends DelphiWriter {
	
	@ModelElement
	private Parameter parameter;

	
	@Override
	public void transform(TargetSection ts) {
		if (ts == DelphiTargetSectionEnum.INTERFACE_TYPE.getTargetSection() ||
				ts == DelphiTargetSectionEnum.IMPLEMENTATION_METHOD.getTargetSection()) {
			wParameter();
		}
	}
	
	public ParameterWriter wParameter() {
	    // Only var and out parameters lose the default value; const and plain parameters keep it.
	    boolean canUseDefaultValue = true;
	    
        // Modifiers are tested in the order var, const, out, so at most one is written even if the
        // model sets several.
        if (this.parameter.isVar()) {
            canUseDefaultValue = false;
            w("var ");
        } else if (this.parameter.isConst()) {
            // A const parameter that is also marked ref gets the attribute in front, giving "[ref]
            // const ".
            w(this.parameter.isRef() ? "[ref] " : "",
                              "const ");
        } else if (this.parameter.isOut()) {
            canUseDefaultValue = false;
            w("out ");
        }

	    w(getParameterName(), ": ");
        wUse(this.parameter.getType());

        TypeWriter tw = (TypeWriter)getTransformationTarget().getWriterInstance(this.parameter.getType(),TypeWriter.class);
        tw.wTypeName();
        
        
        // The default is appended only when it is non-empty, so a plain "Count: Integer" with
        // default "0" becomes "Count: Integer = 0", while a var parameter with the same default
        // stays "var Count: Integer".
        if (canUseDefaultValue && this.parameter.getDefaultValue() != null && this.parameter.getDefaultValue().length() > 0) {
        	 w(" = ", this.parameter.getDefaultValue());
	    }
	    
		return this;
	}
	
	public ParameterWriter wParameterName() {
		w(getParameterName());
		return this;
	}
	
	public String getParameterName() {
		return this.parameter.getName();
	}

    /**
     * Empty method, no developer documentation is written for method parameters.
     */
    @Override
    protected void wDeveloperDocumentation(TargetSection ts) {
    }
    
    
   /**
    * Empty method, no developer documentation header is written for method parameters.
    */
    @Override
    protected void wDeveloperDocumentationHeader(TargetSection ts) {
    }
}
