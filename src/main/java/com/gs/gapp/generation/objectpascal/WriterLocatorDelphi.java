/*
 * Maps Delphi model element classes to the writer classes that render them, for a fixed set of
 * target classes. The constructor fills a table with one entry per registered element class.
 * getWriterClass first rejects any target class outside the set. It then walks the element's class
 * and its superclasses and returns the first writer it finds. A class with no entry of its own is
 * therefore written by the writer of its nearest registered superclass, and an element whose chain
 * meets no entry gets null.
 */
package com.gs.gapp.generation.objectpascal;

import com.gs.gapp.generation.objectpascal.writer.ArrayWriter;
import com.gs.gapp.generation.objectpascal.writer.AttributeUsageWriter;
import com.gs.gapp.generation.objectpascal.writer.ClassReferenceWriter;
import com.gs.gapp.generation.objectpascal.writer.ClazzConstructorWriter;
import com.gs.gapp.generation.objectpascal.writer.ClazzDestructorWriter;
import com.gs.gapp.generation.objectpascal.writer.ClazzFunctionWriter;
import com.gs.gapp.generation.objectpascal.writer.ClazzProcedureWriter;
import com.gs.gapp.generation.objectpascal.writer.ClazzPropertyWriter;
import com.gs.gapp.generation.objectpascal.writer.ClazzWriter;
import com.gs.gapp.generation.objectpascal.writer.ConstantWriter;
import com.gs.gapp.generation.objectpascal.writer.ConstructorWriter;
import com.gs.gapp.generation.objectpascal.writer.DestructorWriter;
import com.gs.gapp.generation.objectpascal.writer.EnumerationWriter;
import com.gs.gapp.generation.objectpascal.writer.FieldWriter;
import com.gs.gapp.generation.objectpascal.writer.FileWriter;
import com.gs.gapp.generation.objectpascal.writer.ForwardDeclarationWriter;
import com.gs.gapp.generation.objectpascal.writer.FunctionWriter;
import com.gs.gapp.generation.objectpascal.writer.InterfaceWriter;
import com.gs.gapp.generation.objectpascal.writer.OrdinalTypeWriter;
import com.gs.gapp.generation.objectpascal.writer.ParameterWriter;
import com.gs.gapp.generation.objectpascal.writer.PointerWriter;
import com.gs.gapp.generation.objectpascal.writer.ProceduralWriter;
import com.gs.gapp.generation.objectpascal.writer.ProcedureWriter;
import com.gs.gapp.generation.objectpascal.writer.PropertyWriter;
import com.gs.gapp.generation.objectpascal.writer.PseudoTypeWriter;
import com.gs.gapp.generation.objectpascal.writer.PseudoUnitUsageWriter;
import com.gs.gapp.generation.objectpascal.writer.RecordWriter;
import com.gs.gapp.generation.objectpascal.writer.SetWriter;
import com.gs.gapp.generation.objectpascal.writer.SimpleTypeWriter;
import com.gs.gapp.generation.objectpascal.writer.TypeDeclarationWriter;
import com.gs.gapp.generation.objectpascal.writer.TypeIdentifierWriter;
import com.gs.gapp.generation.objectpascal.writer.TypeWriter;
import com.gs.gapp.generation.objectpascal.writer.UnitUsageWriter;
import com.gs.gapp.generation.objectpascal.writer.UnitWriter;
import com.gs.gapp.generation.objectpascal.writer.VariableWriter;
import com.gs.gapp.metamodel.objectpascal.AttributeUsage;
import com.gs.gapp.metamodel.objectpascal.Constant;
import com.gs.gapp.metamodel.objectpascal.PseudoType;
import com.gs.gapp.metamodel.objectpascal.PseudoUnitUsage;
import com.gs.gapp.metamodel.objectpascal.Unit;
import com.gs.gapp.metamodel.objectpascal.UnitUsage;
import com.gs.gapp.metamodel.objectpascal.Variable;
import com.gs.gapp.metamodel.objectpascal.member.ClazzConstructor;
import com.gs.gapp.metamodel.objectpascal.member.ClazzDestructor;
import com.gs.gapp.metamodel.objectpascal.member.ClazzFunction;
import com.gs.gapp.metamodel.objectpascal.member.ClazzProcedure;
import com.gs.gapp.metamodel.objectpascal.member.ClazzProperty;
import com.gs.gapp.metamodel.objectpascal.member.Constructor;
import com.gs.gapp.metamodel.objectpascal.member.Destructor;
import com.gs.gapp.metamodel.objectpascal.member.Field;
import com.gs.gapp.metamodel.objectpascal.member.Function;
import com.gs.gapp.metamodel.objectpascal.member.Parameter;
import com.gs.gapp.metamodel.objectpascal.member.Procedure;
import com.gs.gapp.metamodel.objectpascal.member.Property;
import com.gs.gapp.metamodel.objectpascal.type.ConstructedType;
import com.gs.gapp.metamodel.objectpascal.type.ForwardDeclaration;
import com.gs.gapp.metamodel.objectpascal.type.Pointer;
import com.gs.gapp.metamodel.objectpascal.type.Procedural;
import com.gs.gapp.metamodel.objectpascal.type.TypeDeclaration;
import com.gs.gapp.metamodel.objectpascal.type.TypeIdentifier;
import com.gs.gapp.metamodel.objectpascal.type.simple.Enumeration;
import com.gs.gapp.metamodel.objectpascal.type.simple.OrdinalType;
import com.gs.gapp.metamodel.objectpascal.type.simple.SimpleType;
import com.gs.gapp.metamodel.objectpascal.type.structured.Array;
import com.gs.gapp.metamodel.objectpascal.type.structured.ClassReference;
import com.gs.gapp.metamodel.objectpascal.type.structured.Clazz;
import com.gs.gapp.metamodel.objectpascal.type.structured.File;
import com.gs.gapp.metamodel.objectpascal.type.structured.Interface;
import com.gs.gapp.metamodel.objectpascal.type.structured.Record;
import com.gs.gapp.metamodel.objectpascal.type.structured.Set;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jenerateit.generationgroup.WriterLocatorI;
import org.jenerateit.target.TargetI;
import org.jenerateit.writer.WriterI;

/**
 * Names the writer for a model element: the writer registered for the element's class, or else for
 * the nearest of its superclasses. Targets that the locator was not built for get no writer.
 */
public class WriterLocatorDelphi implements WriterLocatorI {
	
	/**
	 * Declared as java.util.Set because the metamodel Set type is imported under that simple name.
	 * The set passed in is kept, not copied, so later changes by the caller change which targets
	 * get writers.
	 */
	private final java.util.Set<Class<? extends TargetI<?>>> targets;
	
	/**
	 * Keyed by exact class. A lookup matches only the element's class or one of its superclasses,
	 * never an implemented interface, because the walk follows getSuperclass. Insertion order
	 * plays no part in lookup, and putting the same key twice keeps only the later writer.
	 */
	private final Map<Class<?>, Class<? extends WriterI>> writers = new LinkedHashMap<>();

	/**
	 * targets must not be null, since getWriterClass calls contains on it.
	 */
	public WriterLocatorDelphi(java.util.Set<Class<? extends TargetI<?>>> targets) {
		this.targets = targets;
		
		writers.put(Unit.class, UnitWriter.class);
		writers.put(UnitUsage.class, UnitUsageWriter.class);
		writers.put(PseudoUnitUsage.class, PseudoUnitUsageWriter.class);
		writers.put(Constant.class, ConstantWriter.class);
		writers.put(Variable.class, VariableWriter.class);
		writers.put(Parameter.class, ParameterWriter.class);
		writers.put(AttributeUsage.class, AttributeUsageWriter.class);
		
		// types
		writers.put(Clazz.class, ClazzWriter.class);
		writers.put(Record.class, RecordWriter.class);
		writers.put(Interface.class, InterfaceWriter.class);
		writers.put(Array.class, ArrayWriter.class);
		// Set and File here are the metamodel types, not java.util.Set or java.io.File.
		writers.put(Set.class, SetWriter.class);
		writers.put(File.class, FileWriter.class);
		writers.put(ClassReference.class, ClassReferenceWriter.class);
		writers.put(Enumeration.class, EnumerationWriter.class);
		writers.put(OrdinalType.class, OrdinalTypeWriter.class);
		writers.put(SimpleType.class, SimpleTypeWriter.class);
		writers.put(PseudoType.class, PseudoTypeWriter.class);
		// ConstructedType maps to the general TypeWriter, which only writes a type's name. Any
		// element under ConstructedType with no closer entry gets that writer.
		writers.put(ConstructedType.class, TypeWriter.class);
		writers.put(Pointer.class, PointerWriter.class);
		writers.put(Procedural.class, ProceduralWriter.class);
		writers.put(TypeDeclaration.class, TypeDeclarationWriter.class);
		writers.put(TypeIdentifier.class, TypeIdentifierWriter.class);
		writers.put(ForwardDeclaration.class, ForwardDeclarationWriter.class);
		
		// members
		writers.put(Field.class, FieldWriter.class);
		writers.put(Property.class, PropertyWriter.class);
		// ClazzProperty has its own entry, so a ClazzProperty element gets ClazzPropertyWriter
		// whatever its superclasses map to, because the walk checks the element's own class first
		// and stops at the first match.
		writers.put(ClazzProperty.class, ClazzPropertyWriter.class);
		writers.put(Procedure.class, ProcedureWriter.class);
		writers.put(Function.class, FunctionWriter.class);
		writers.put(Constructor.class, ConstructorWriter.class);
		writers.put(Destructor.class, DestructorWriter.class);
		// The class-level procedure, function, constructor and destructor each have a separate
		// entry, which is found before any superclass entry.
		writers.put(ClazzProcedure.class, ClazzProcedureWriter.class);
		writers.put(ClazzFunction.class, ClazzFunctionWriter.class);
		writers.put(ClazzConstructor.class, ClazzConstructorWriter.class);
		writers.put(ClazzDestructor.class, ClazzDestructorWriter.class);
	}

	/* (non-Javadoc)
	 * @see org.jenerateit.generationgroup.WriterLocatorI#getWriterClass(java.lang.Object, java.lang.Class)
	 */
	@Override
	public Class<? extends WriterI> getWriterClass(Object element, Class<? extends TargetI<?>> targetClass) {
		// Class equality is identity, so a subclass of a listed target class is not accepted.
		if (!targets.contains(targetClass)) {
			return null;
		}
		
		// element must not be null, since getClass is called on it. For example, an element whose
		// class has no entry but whose direct superclass is Clazz misses on the first step and
		// gets ClazzWriter on the second. The loop ends after Object, whose superclass is null.
		for (Class<?> elementClass = element.getClass(); elementClass != null; elementClass = elementClass.getSuperclass()) {
			Class<? extends WriterI> writerClass = writers.get(elementClass);
			if (writerClass != null) {
				return writerClass;
			}
		}
		
		// Reached only when no class in the chain, up to Object, is registered.
		return null;
	}
}
