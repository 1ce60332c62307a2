/*
 * Writes one Delphi unit one target section at a time. Each call to transform switches on the
 * section and writes what belongs there: the unit heading, uses clauses, types, constants,
 * variables, method declarations or bodies, initialization, finalization and the closing "end.".
 * Each model element (type, constant, variable, method, unit usage) is written by fetching that
 * element's own writer from the transformation target and calling its transform with the same
 * section, and an element with no writer is skipped. Developer areas (bDA/eDA pairs) are opened
 * with ids built from the unit name, an area id and sometimes the section code. Uses clauses also
 * repeat the uses read from a previous target document when one exists.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.generation.objectpascal.DeveloperAreaTypeEnum;
import com.gs.gapp.generation.objectpascal.target.DelphiTarget;
import com.gs.gapp.generation.objectpascal.target.DelphiTargetDocument;
import com.gs.gapp.generation.objectpascal.target.DelphiTargetSectionEnum;
import com.gs.gapp.metamodel.objectpascal.Constant;
import com.gs.gapp.metamodel.objectpascal.OuterTypeI;
import com.gs.gapp.metamodel.objectpascal.ThreadLocalVariable;
import com.gs.gapp.metamodel.objectpascal.Type;
import com.gs.gapp.metamodel.objectpascal.TypeVisibility;
import com.gs.gapp.metamodel.objectpascal.Unit;
import com.gs.gapp.metamodel.objectpascal.UnitUsage;
import com.gs.gapp.metamodel.objectpascal.Variable;
import com.gs.gapp.metamodel.objectpascal.member.Method;
import com.gs.gapp.metamodel.objectpascal.type.ForwardDeclaration;
import com.gs.gapp.metamodel.objectpascal.type.TypeIdentifier;

import java.util.Set;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterI;

public class UnitWriter extends DelphiWriter {
	
	/**
	 * The unit model element this writer renders; every method reads from it.
	 */
	@ModelElement
	private Unit unit;

	protected void writeInterfaceHeader(TargetSection ts) {
    	wNL();
        wNL("{================================================================}");
    	wNL("interface");
    	wNL("{================================================================}");
    	wNL();
	}

	protected void writeImplementationHeader(TargetSection ts) {
		wNL();
    	wNL();
        wNL("{================================================================}");
    	wNL("implementation");
    	wNL("{================================================================}");
    	wNL();
	}
	
	protected void transformTypes(TargetSection ts) {
		// The same method serves both type sections: the interface type section takes GLOBAL types
		// and any other section takes LOCAL types.
		TypeVisibility typeVisibility = ts == DelphiTargetSectionEnum.INTERFACE_TYPE.getTargetSection() ? TypeVisibility.GLOBAL : TypeVisibility.LOCAL;
		
		// With no types of this visibility, nothing is written here, not even the "type" keyword
		// or the additional-types developer area.
		if (this.unit.getTypes(Type.class, typeVisibility).size() == 0) return;
		
		wNL();
    	wNL("type");
    	indent(getGenerationGroupOptions().getIndentationAfterType().intValue());
		
    	/*
    	 * We first transform all forward declarations, followed by the type identifiers and the remaining types.
    	 */
    	if (ts == DelphiTargetSectionEnum.INTERFACE_TYPE.getTargetSection()) {
    		// Set only when a forward declaration actually had a writer, so that the blank line
    		// after the forward declarations is written only when some were written.
    		boolean wasForwardWritten = false;
    		
			for (Type type : unit.getTypes(ForwardDeclaration.class, typeVisibility)) {
				// Types not marked as generated are skipped in each of the three loops.
				if (!type.isGenerated()) continue;
				
				WriterI writer = getTransformationTarget().getWriterInstance(type);
				if (writer != null) {
					writer.transform(ts);
					wasForwardWritten = true;
				}
			}

			if (wasForwardWritten) {
				wNL();
			}
			
			// The id is unit name, area id and section code, with underscores and hyphens in the
			// code turned into dots (a code such as "a_b-c" becomes "a.b.c"). The area is
			// therefore distinct per unit and per section.
			String developerAreaIdForTypeIdentifiers = new StringBuffer(unit.getName())
					.append(".").append(DeveloperAreaTypeEnum.TYPE_IDENTIFIERS.getId())
					.append(".").append(ts.getCode().replace("_", ".").replace("-", ".")).toString();
			
			// The type identifiers are written inside this developer area, between bDA and eDA.
			bDA(developerAreaIdForTypeIdentifiers);
			
			for (Type type : unit.getTypes(TypeIdentifier.class, typeVisibility)) {
				if (!type.isGenerated()) continue;

				WriterI writer = getTransformationTarget().getWriterInstance(type);
				if (writer != null) {
					writer.transform(ts);
				}
			}
			
			eDA();
			wNL();
    	}
				
		// Forward declarations and type identifiers are skipped here because the interface branch
		// above already wrote them. In the implementation type section, local types of those two
		// kinds are therefore not written at all.
		for (Type type : unit.getTypes(Type.class, typeVisibility)) {
			if (!type.isGenerated()) continue;
			
			if (type instanceof TypeIdentifier || type instanceof ForwardDeclaration) continue;

			WriterI writer = getTransformationTarget().getWriterInstance(type);
			if (writer != null) {
				writer.transform(ts);
			}
		}
		
		// Opens an empty developer area after all types, with an id that includes the section
		// code, so the interface and implementation sections each get their own.
		String developerAreaId = new StringBuffer(unit.getName()).append(".").append(DeveloperAreaTypeEnum.ADDITIONAL_TYPES_IN_UNIT.getId())
				.append(".").append(ts.getCode().replace("_", ".").replace("-", ".")).toString();
        bDA(developerAreaId);
        eDA();
    }
	
	protected void transformPublicVariables(TargetSection ts) {
		// Public variables go under "var" and public thread-local variables under "threadvar".
		// Each block is written only when its set is non-empty, and each indent is matched by an
		// outdent.
		Set<Variable> globalVariables = unit.getVariablesWithPublicVisibility();
    	if (globalVariables.isEmpty() == false) {
    		wNL();
    		wNL("var");
    		indent(getGenerationGroupOptions().getIndentationAfterVar().intValue());
    		for (Variable variable : globalVariables) {
    			WriterI writer = getTransformationTarget().getWriterInstance(variable);
    			if (writer != null) {
    				writer.transform(ts);
    			}
    		}
    		outdent(getGenerationGroupOptions().getIndentationAfterVar().intValue());
    	}
    	
    	Set<ThreadLocalVariable> threadLocalVariables = unit.getThreadLocalVariablesWithPublicVisibility();
    	if (threadLocalVariables.isEmpty() == false) {
    		wNL();
    		wNL("threadvar");
    		indent(getGenerationGroupOptions().getIndentationAfterVar().intValue());
    		for (Variable variable : threadLocalVariables) {
    			WriterI writer = getTransformationTarget().getWriterInstance(variable);
    			if (writer != null) {
    				writer.transform(ts);
    			}
    		}
    		outdent(getGenerationGroupOptions().getIndentationAfterVar().intValue());
    	}
	}

	
	protected void transformPublicConstants(TargetSection ts) {
		// Plain constants come first under "const", then resource strings under "resourcestring".
		// Both are sets of Constant, so the variable is reused for the second set.
		Set<Constant> constants = unit.getConstantsWithPublicVisibility();
    	if (constants.size() > 0) {
    		wNL();
    		wNL("const");
    		indent(getGenerationGroupOptions().getIndentationAfterConst().intValue());
    		for (Constant constant : constants) {
    			WriterI writer = getTransformationTarget().getWriterInstance(constant);
    			if (writer != null) {
    				writer.transform(ts);
    			}
    		}
    		outdent(getGenerationGroupOptions().getIndentationAfterConst().intValue());
    	}
    	
    	constants = unit.getResourceStringsWithPublicVisibility();
    	if (constants.size() > 0) {
    		wNL();
    		wNL("resourcestring");
    		indent(getGenerationGroupOptions().getIndentationAfterConst().intValue());
    		for (Constant constant : constants) {
    			WriterI writer = getTransformationTarget().getWriterInstance(constant);
    			if (writer != null) {
    				writer.transform(ts);
    			}
    		}
    		outdent(getGenerationGroupOptions().getIndentationAfterConst().intValue());
    	}
	}
	
    protected void transformPublicMethods(TargetSection ts) {
    	// No keyword is written here; each method's own writer produces its declaration in this
    	// section.
    	Set<Method> methods = unit.getMethodsWithPublicVisibility();
    	if (methods.size() > 0) {
    		wNL();
    		for (Method method : methods) {
    			WriterI writer = getTransformationTarget().getWriterInstance(method);
    			if (writer != null) {
    				writer.transform(ts);
    			}
    		}
    	}
    }
    
	protected void transformMethodImplementations(TargetSection ts) {
		// Unit-level methods are written first, then the methods of every OuterTypeI type in the
		// unit, recursing into nested types.
		Set<Method> methods = unit.getMethods();
		Set<Method> classMethods = unit.getMethodsOfAllClasses();
		
    	// The class-method set is used only in this test, so that the leading blank line is
    	// written when either the unit or its classes have methods.
    	if (methods.size() > 0 || classMethods.size() > 0) {
    		wNL();
    		
    		for (Method method : methods) {
    			WriterI writer = getTransformationTarget().getWriterInstance(method);
    			if (writer != null) {
    				writer.transform(ts);
    			}
    		}
    		
    		// Only types implementing OuterTypeI have methods to walk; other types are passed
    		// over.
    		for (Type cls : unit.getTypes(Type.class)) {
    			if (cls instanceof OuterTypeI) {
    				transformMethodImplementationsForTypesWithMethods(ts, (OuterTypeI)cls);
    			}
    		}
    		
    	}
    	
		// This developer area is written only when its area type is active. Its id has no section
		// code, because there is only one implementation section.
		if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ADDITIONAL_METHOD_IMPLEMENTATIONS)) {
			String developerAreaId = new StringBuffer(unit.getName()).append(".").append(DeveloperAreaTypeEnum.ADDITIONAL_METHOD_IMPLEMENTATIONS.getId()).toString();

			bDA(developerAreaId);
		    eDA();
		}
    }
	
	/**
	 * Depth-first: an outer type's own methods are written before those of its nested types, and
	 * each nested OuterTypeI is handled the same way at any depth.
	 */
	private void transformMethodImplementationsForTypesWithMethods(TargetSection ts, OuterTypeI outerType) {
		for (Method method : outerType.getMethods()) {
			WriterI writer = getTransformationTarget().getWriterInstance(method);
			if (writer != null) {
				writer.transform(ts);
			}
		}
		
		for (Type nestedType : outerType.getNestedTypes(Type.class)) {
			if (nestedType instanceof OuterTypeI) {
				transformMethodImplementationsForTypesWithMethods(ts, (OuterTypeI)nestedType);
			}
		}
	}
	

	protected void transformPrivateConstants(TargetSection ts) {
		Set<Constant> constants = unit.getConstantsWithPrivateVisibility();
    	if (constants.size() > 0) {
    		wNL();
    		wNL("const");
    		indent(getGenerationGroupOptions().getIndentationAfterConst().intValue());
    		for (Constant constant : constants) {
    			WriterI writer = getTransformationTarget().getWriterInstance(constant);
    			if (writer != null) {
    				writer.transform(ts);
    			}
    		}
    		outdent(getGenerationGroupOptions().getIndentationAfterConst().intValue());
    	}
    	
    	constants = unit.getResourceStringsWithPrivateVisibility();
    	if (constants.size() > 0) {
    		wNL();
    		wNL("resourcestring");
    		indent(getGenerationGroupOptions().getIndentationAfterConst().intValue());
    		for (Constant constant : constants) {
    			WriterI writer = getTransformationTarget().getWriterInstance(constant);
    			if (writer != null) {
    				writer.transform(ts);
    			}
    		}
    		outdent(getGenerationGroupOptions().getIndentationAfterConst().intValue());
    	}
	}
	
	@Override
	public void transform(TargetSection ts) {
        // The framework decides the order of sections. This switch only maps each section to its
        // writing code.
        DelphiTargetSectionEnum tsEnumEntry = DelphiTargetSectionEnum.get(ts);
        
        switch (tsEnumEntry) {
		case UNIT:
			wUnitHeading(ts);
			wDeveloperDocumentationHeader(ts);
			wDeveloperDocumentation(ts);
			wUnitComment(ts);
			wDirectivesBetweenUnitAndInterfaceSection(ts);
			break;
		case INTERFACE_USES:
			// The "interface" banner is written in the uses section, so it precedes the uses
			// clause. Uses from the previous document come before the uses taken from the model.
			writeInterfaceHeader(ts);
			transformPreviousUsesForInterface(ts);
			transformUsesForInterface(ts);
			break;
		case INTERFACE_TYPE:
			transformTypes(ts);
			break;
		case INTERFACE_CONSTANT:
			transformPublicConstants(ts);
			break;
		case INTERFACE_VAR:
			transformPublicVariables(ts);
			break;
		case INTERFACE_METHOD:
			transformPublicMethods(ts);
			break;
		case IMPLEMENTATION_USES:
			// Like the interface case, the "implementation" banner is written before any
			// implementation uses.
			writeImplementationHeader(ts);
			
			transformPreviousUsesForImplementation(ts);
			transformUsesForImplementation(ts);
			break;
		case IMPLEMENTATION_TYPE:
			transformTypes(ts);
			break;
		case IMPLEMENTATION_CONSTANT:
			transformPrivateConstants(ts);
			break;
		case IMPLEMENTATION_VAR:
			transformPrivateVariables(ts);
			break;
		case IMPLEMENTATION_METHOD:
			transformMethodImplementations(ts);
			break;
		case INITIALIZATION:
			transformInitialization(ts);
			break;
		case FINALIZATION:
			transformFinalization(ts);
			break;
		case END_OF_UNIT:
			// Closes the unit; nothing else in this writer writes "end.".
			wNL("end.");
			break;
		default:
			// Any enum entry not listed above ends generation with this exception.
			throw new RuntimeException("cannot handle this, unexpected target section found:" + ts);
		}
	}
	
	protected void transformPreviousUsesForImplementation(TargetSection ts) {
		// The cast throws a ClassCastException if the transformation target is not a DelphiTarget.
		DelphiTarget dt = DelphiTarget.class.cast(getTransformationTarget());
		DelphiTargetDocument previousDocument = dt.getPreviousTargetDocument();
		
		// With no previous document, uses is null and nothing is written. Otherwise each unit name
		// from that document's implementation uses is passed to wUse.
		Set<String> uses = previousDocument != null ? previousDocument.getUses(DelphiTargetSectionEnum.IMPLEMENTATION_USES, false) : null;
		
		if(uses != null && !uses.isEmpty()) {
			for (String usedUnit : uses) {
				wUse(usedUnit);
			}
		}
	}
	
	protected void wDirectivesBetweenUnitAndInterfaceSection(TargetSection ts) {
        if(unit.getDirectivesBetweenUnitAndInterfaceSection().size() > 0) {
            wNL();
            for(String directive : this.unit.getDirectivesBetweenUnitAndInterfaceSection()) {
                wNL(directive);
            }
        }
    }
	
	private void transformUsesForImplementation(TargetSection ts){
		for (UnitUsage usage : unit.getUsesForImplementation()){
			// Reference comparison drops a usage of this unit itself, so the unit does not list
			// itself in its own uses clause.
			if(unit == usage.getUnit())
				continue;
			WriterI writer = getTransformationTarget().getWriterInstance(usage);
			if(writer != null)
				writer.transform(ts);
		}
	}

	private void transformUsesForInterface(TargetSection ts){
		for (UnitUsage usage : unit.getUsesForInterface()){
			if(unit == usage.getUnit())
				continue;
			WriterI writer = getTransformationTarget().getWriterInstance(usage);
			if(writer != null)
				writer.transform(ts);
		}
	}

	protected void transformPreviousUsesForInterface(TargetSection ts) {
		DelphiTarget dt = DelphiTarget.class.cast(getTransformationTarget());
		DelphiTargetDocument previousDocument = dt.getPreviousTargetDocument();
		
		// Same as the implementation variant, but reads the interface uses of the previous
		// document.
		Set<String> uses = previousDocument != null ? previousDocument.getUses(DelphiTargetSectionEnum.INTERFACE_USES, false) : null;
		
		if(uses != null && !uses.isEmpty()) {
			for (String usedUnit : uses) {
				wUse(usedUnit);
			}
		}
	}
	
	protected void transformFinalization(TargetSection ts) {
    	// The "finalization" keyword is written whenever this section is transformed, even with no
    	// statements. The model's statements are placed inside the developer area.
    	wNL("finalization");
    	indent(getGenerationGroupOptions().getIndentationAfterFinalization().intValue());
    	String developerAreaId = new StringBuffer(unit.getName()).append(".").append(DeveloperAreaTypeEnum.ADDITIONAL_FINALIZATIONS_IN_UNIT.getId()).toString();
    	bDA(developerAreaId);
		
    	for (String finalization : unit.getFinalizationStatements()) {
    		wNL(finalization);
    	}

    	eDA();
    	outdent(getGenerationGroupOptions().getIndentationAfterFinalization().intValue());
	}

	protected void transformInitialization(TargetSection ts) {
    	// Mirrors transformFinalization: the keyword is written unconditionally, and the model's
    	// initialization statements go inside the developer area.
    	wNL("initialization");
    	indent(getGenerationGroupOptions().getIndentationAfterInitialization().intValue());
    	String developerAreaId = new StringBuffer(unit.getName()).append(".").append(DeveloperAreaTypeEnum.ADDITIONAL_INITIALIZATIONS_IN_UNIT.getId()).toString();
    	bDA(developerAreaId);
		
    	for (String initialization : unit.getInitializationStatements()) {
    		wNL(initialization);
    	}

    	eDA();
    	outdent(getGenerationGroupOptions().getIndentationAfterInitialization().intValue());
	}
	
	private void transformPrivateVariables(TargetSection ts) {
		// Same layout as transformPublicVariables, using the private-visibility sets for the
		// implementation section.
		Set<Variable> variables = unit.getVariablesWithPrivateVisibility();
    	if (variables.isEmpty() == false) {
    		wNL();
    		wNL("var");
    		indent(getGenerationGroupOptions().getIndentationAfterVar().intValue());
    		for (Variable variable : variables) {
    			WriterI writer = getTransformationTarget().getWriterInstance(variable);
    			if (writer != null) {
    				writer.transform(ts);
    			}
    		}
    		outdent(getGenerationGroupOptions().getIndentationAfterVar().intValue());
    	}
    	
    	Set<ThreadLocalVariable> threadLocalVariables = unit.getThreadLocalVariablesWithPrivateVisibility();
    	if (threadLocalVariables.isEmpty() == false) {
    		wNL();
    		wNL("threadvar");
    		indent(getGenerationGroupOptions().getIndentationAfterVar().intValue());
    		for (ThreadLocalVariable variable : threadLocalVariables) {
    			WriterI writer = getTransformationTarget().getWriterInstance(variable);
    			if (writer != null) {
    				writer.transform(ts);
    			}
    		}
    		outdent(getGenerationGroupOptions().getIndentationAfterVar().intValue());
    	}
	}

	public UnitWriter wUnitHeading(TargetSection ts) {
		// For example, a unit whose qualified name is "App.Model" yields the line "unit
		// App.Model;".
		wNL(ts, "unit ", this.unit.getQualifiedName(), ";");
		return this;
	}

    public UnitWriter wUnitComment(TargetSection ts) {
    	wDocumentation(ts);
        return this;
    }

	/**
	 * Exposes the same qualified name that wUnitHeading writes.
	 */
	public String getQualifiedUnitName() {
		return this.unit.getQualifiedName();
	}	

	@Override
	public String getDescription() {
		return "Writer for a Delphi unit";
	}
}
