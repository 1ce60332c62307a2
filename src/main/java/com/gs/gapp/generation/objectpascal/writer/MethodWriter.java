package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.generation.objectpascal.target.DelphiTargetSectionEnum;
import com.gs.gapp.metamodel.objectpascal.MethodDirective;
import com.gs.gapp.metamodel.objectpascal.member.Field;
import com.gs.gapp.metamodel.objectpascal.member.Method;
import com.gs.gapp.metamodel.objectpascal.member.Parameter;
import com.gs.gapp.metamodel.objectpascal.member.Property;

import java.util.Iterator;
import java.util.Set;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterException;

/**
 * Writes one Object Pascal method: its declaration in the interface sections and, unless it is
 * abstract, its qualified signature and body in the implementation sections. Subclasses supply
 * only the keyword.
 */
public abstract class MethodWriter extends MemberWriter {
	
	@ModelElement
	private Method method;

	@Override
	public void transform(TargetSection ts) {
		super.transform(ts);
		
		// Interface sections get only the declaration. Implementation sections get signature and
		// body. Any other section gets nothing here beyond what super.transform wrote.
		if (ts == DelphiTargetSectionEnum.INTERFACE_TYPE.getTargetSection() ||
			ts == DelphiTargetSectionEnum.INTERFACE_METHOD.getTargetSection()) { 
			
			writeMethodInterface();
			
		} else {
			
			if (ts == DelphiTargetSectionEnum.IMPLEMENTATION_TYPE.getTargetSection() || 
				ts == DelphiTargetSectionEnum.IMPLEMENTATION_METHOD.getTargetSection()) {
			
				// Abstract methods have no body in Object Pascal, so nothing is written for them
				// in implementation sections.
				if (!this.method.getDirectives().contains(MethodDirective.ABSTRACT)) {

	                writeMethodSignatureForImplementation();
	                
	                // Indent and outdent use the same option value, so the level after the body
	                // equals the level before it.
	                indent(this.getGenerationGroupOptions().getIndentationBeforeBegin());
	                writeMethodImplementationWithOwnDeveloperAreas();
                    outdent(this.getGenerationGroupOptions().getIndentationBeforeBegin());
				}

			}
		}
	}
	
	
	/*
	 * Wraps the method implementation into a developer area that is keyed by the method.
	 */
    protected void writeMethodImplementationWithOwnDeveloperAreas() {
        bDA(method.getDeveloperAreaKey());
        
        writeMethodImplementation();
        
        eDA();
    }
	
	
	@Override
	protected DelphiWriter wDocumentation(TargetSection ts) {
	    if (ts == DelphiTargetSectionEnum.INTERFACE_METHOD.getTargetSection() ||
	        ts == DelphiTargetSectionEnum.INTERFACE_TYPE.getTargetSection()) { 
	        // documentation is only written for interface section
	        
	        String xmlDocumentation = this.method.getXmlDocumentation();
	        
	        // Null or empty documentation writes nothing; otherwise the text is written as-is on
	        // its own line.
	        if (xmlDocumentation != null && xmlDocumentation.length() > 0) {
	            wNL(xmlDocumentation);
	        }
	        
	    }
	    
	    return this;
	}
	
	
	protected void writeMethodInterface() {
		wMethodKeyword();
		w(getName());
	
		/*
		 * write parameters
		 */
		wMethodParameters(this.method.getParameters()); 
	
		// At least the ";" is written before the directives, so each directive follows as "
		// name;", e.g. "procedure Foo(A: Integer); virtual; abstract;".
		wReturnType();
		/*
		 * write directives for method
		 */
		wDirectives();
		
		wNL();
	}

	
	/**
	 * Writes the terminating semicolon of the signature; subclasses may override this to write a return type.
	 */
	protected void wReturnType() {
		w(";");
	}

	
	/**
	 * Unlike the interface declaration, the implementation signature carries no directives.
	 */
	protected void writeMethodSignatureForImplementation() {
		String methodTypeQualifier = getMethodTypeQualifier();
		
		wMethodKeyword();
		
		/*
		 * write method type qualifier if needed
		 * e.g., MaintainPE.MaintainPE (where MaintainPE is a class)
		 */
		w(methodTypeQualifier != null ? methodTypeQualifier + "." : "");
		
		w(getName());
			
		/*
		 * write parameters
		 */
		wMethodParameters(this.method.getParameters());
		
		wReturnType();
		
			
		wNL();
	}
	
		
	/*
	 * This method writes the implementation of a method, i.e., the local declarations
	 * followed by the "begin" ... "end" block of the method.
	 */
	protected void writeMethodImplementation() {
	    wLocalDeclarations();
	    wBegin();
        // write method implementation
        wMethodBody();
        
        wEnd();
	}

	
	private String getMethodTypeQualifier() {
	    String result = null;
	    
	    if (this.method.getOwner() != null) { 
		    result = this.method.getOwner().getQualifiedTypeName();
		}
	    
	    return result;
	}


    protected void wLocalDeclarations() {
        // The "var" block appears only when there are local declarations. Each declaration is
        // written verbatim on its own line, indented by IndentationAfterBegin.
        if (this.method.getLocalDeclarations().size() > 0) {
            wNL("var");
            this.indent(this.getGenerationGroupOptions().getIndentationAfterBegin().intValue());
            for (String localDeclaration : method.getLocalDeclarations()) {
                wNL(localDeclaration);
            }
            this.outdent(this.getGenerationGroupOptions().getIndentationAfterBegin().intValue());
        }
    }

    
	protected abstract void wMethodKeyword();

	
	protected void wDefaultImplementation() {
		for (String lineOfCode : this.method.getDefaultImplementation()) {
			wNL(lineOfCode);
		}
	}

	
	protected void wMethodBody() {
	    // Default implementation lines take precedence. Otherwise a body is generated only for a
	    // property accessor whose other side is a Field, e.g. "Result := FName;" or "FName :=
	    // Value;".
	    if (this.method.getDefaultImplementation().size() > 0) {
	        this.wDefaultImplementation();
	    } else {
	        if (this.method.getRelatedProperty() != null) {
                Property property = this.method.getRelatedProperty();
                
                // Identity comparison: the method must be the very object the property refers to.
                // Read is checked first, so a method used for both read and write gets the getter
                // body.
                if (property.getFieldOrMethodForRead() == this.method) {
                    if (property.getFieldOrMethodForWrite() != null 
                            && property.getFieldOrMethodForWrite() instanceof Field) {

                        Field field = (Field) property.getFieldOrMethodForWrite();

                        wNL("Result := ", field.getName(),  ";");
                    }
                } else if (property.getFieldOrMethodForWrite() == this.method) {
                    if (property.getFieldOrMethodForRead() != null 
                            && property.getFieldOrMethodForRead() instanceof Field) {

                        Field field = (Field) property.getFieldOrMethodForRead();

                        // The setter body assigns parameter 0, so the write method is expected to
                        // have at least one parameter.
                        wNL(field.getName(), " := ", this.method.getParameter(0).getName(), ";");
                    }                   
                }
	        }
	    }	    
	}

	
	/**
	 * Parentheses are omitted for an empty set. Parameters appear in the set's iteration order,
	 * joined by "; ", each written by its own ParameterWriter.
	 */
	protected MethodWriter wMethodParameters(Set<Parameter> params) {
		if (!params.isEmpty()) {
			ParameterWriter pw = null;
			w("(");
			
			Parameter parameter = null;
			for (Iterator<Parameter> iterator = params.iterator(); iterator.hasNext();) {
				parameter = iterator.next();
				pw = (ParameterWriter)getTransformationTarget().getWriterInstance(parameter,ParameterWriter.class);
				pw.wParameter();
				if (iterator.hasNext()) {
					w("; ");
				}
			}
			
			w(")");
		}
		
		return this;
	}

	/**
	 * Depending on the type it writes out the single directive if it is part of the directives of the 
	 * method writer's member and side by side with other directives.
	 * However, if the directive is not part of this element the writer does nothing with the current 
	 * directive and continues until all existing directives are handled.
	 * 
	 * @return the method writer itself in order to preserve the call sequence
	 */
	protected MethodWriter wDirectives() {
	    Set<MethodDirective> directives = this.method.getDirectives();
	
	    
	    // Output order follows the MethodDirective declaration order, not the order of the set. A
	    // constant without a case here throws WriterException, so each new directive needs a case.
	    for (MethodDirective directive : MethodDirective.values()) {
	        switch (directive) {
	        case ABSTRACT:
	        case OVERLOAD:
	        case OVERRIDE:
	        case VIRTUAL:
	        case REGISTER:
	        case PASCAL:
	        case CDECL:
	        case STDCALL:
	        case SAFECALL:
	        case VARARGS:
	            if (directives.contains(directive))  w(" ", directive.getDirective().getName(), ";");
	            break;
	        case EXTERNAL:
                if (directives.contains(directive))  w(" ", directive.getDirective().getName(), ";");
                break;
	        case DEPRECATED:
	            if (directives.contains(directive))  w(" ", directive.getDirective().getName(), ";");	                
	            break;
	        default:
	            throw new WriterException("found a directive that is not yet handled in the method writer:" + directive);
	        }
	    }
	    
	    return this;  
	}
}
