/*
 * Generates one unit that holds an element of each kind the Object Pascal writers handle and
 * checks the produced text piece by piece. buildUnit builds the model, which GenerationOptionsTest
 * also uses. generate runs once before all tests and splits the text at the implementation keyword
 * into interfacePart and implementationPart, which most tests search for exact lines. Two tests
 * work apart from that shared text: one drives a UnitTarget and its DelphiWriter by hand to write
 * into named sections, and one generates a unit with a faulty Set to check the error.
 */
package com.gs.gapp.generation.objectpascal.writer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gs.gapp.generation.objectpascal.Generation;
import com.gs.gapp.generation.objectpascal.GenerationGroupDelphiProvider;
import com.gs.gapp.generation.objectpascal.target.DelphiTargetSectionEnum;
import com.gs.gapp.generation.objectpascal.target.UnitTarget;
import com.gs.gapp.metamodel.objectpascal.AttributeUsage;
import com.gs.gapp.metamodel.objectpascal.Constant;
import com.gs.gapp.metamodel.objectpascal.MethodDirective;
import com.gs.gapp.metamodel.objectpascal.PseudoType;
import com.gs.gapp.metamodel.objectpascal.PseudoUnitUsage;
import com.gs.gapp.metamodel.objectpascal.ThreadLocalVariable;
import com.gs.gapp.metamodel.objectpascal.Unit;
import com.gs.gapp.metamodel.objectpascal.UnitUsage;
import com.gs.gapp.metamodel.objectpascal.Variable;
import com.gs.gapp.metamodel.objectpascal.VisibilityDirective;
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
import com.gs.gapp.metamodel.objectpascal.type.ForwardDeclaration;
import com.gs.gapp.metamodel.objectpascal.type.Pointer;
import com.gs.gapp.metamodel.objectpascal.type.Procedural;
import com.gs.gapp.metamodel.objectpascal.type.TypeDeclaration;
import com.gs.gapp.metamodel.objectpascal.type.TypeIdentifier;
import com.gs.gapp.metamodel.objectpascal.type.simple.Enumeration;
import com.gs.gapp.metamodel.objectpascal.type.simple.OrdinalType;
import com.gs.gapp.metamodel.objectpascal.type.simple.OrdinalTypeValue;
import com.gs.gapp.metamodel.objectpascal.type.structured.Array;
import com.gs.gapp.metamodel.objectpascal.type.structured.ClassReference;
import com.gs.gapp.metamodel.objectpascal.type.structured.Clazz;
import com.gs.gapp.metamodel.objectpascal.type.structured.File;
import com.gs.gapp.metamodel.objectpascal.type.structured.Interface;
import com.gs.gapp.metamodel.objectpascal.type.structured.Record;
import com.gs.gapp.metamodel.objectpascal.type.structured.Set;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.jenerateit.writer.WriterException;
import org.junit.BeforeClass;
import org.junit.Test;

public class UnitGenerationTest {

	private static final String NL = System.lineSeparator();

	/**
	 * Written once by generate before any test and only read afterwards.
	 */
	private static String pas;
	private static String interfacePart;
	/**
	 * Starts with the line separator in front of implementation, because the split point lies just
	 * before it.
	 */
	private static String implementationPart;

	/** A unit with an element of each kind that has a writer. */
	public static Unit buildUnit() {
		// Integer, string and IInterface are made without an owning unit.
		OrdinalType integer = new OrdinalType("Integer", null);
		PseudoType string = new PseudoType("string", null);
		// TPersistent and TStream come from System.Classes, which the interface uses clause lists.
		Unit classes = new Unit("System.Classes");
		Clazz persistent = new Clazz("TPersistent", classes);
		Clazz stream = new Clazz("TStream", classes);
		Interface iInterface = new Interface("IInterface", null);

		Unit unit = new Unit("App.Shapes");
		// System is declared as used but appears in no uses clause, while System.SysUtils goes
		// into the interface clause.
		new PseudoUnitUsage("System", unit);
		new PseudoUnitUsage("System.SysUtils", unit);
		// A private unit usage, which lands in the implementation uses clause.
		new UnitUsage(new Unit("App.Log"), unit).setVisibility(VisibilityDirective.PRIVATE);

		Interface shapeInterface = new Interface("IShape", unit);
		shapeInterface.setParent(iInterface);
		shapeInterface.setGuid("['{8F5D1C2A-3B4E-4F60-9A7B-1C2D3E4F5A6B}']");
		new Function("Area", shapeInterface).setReturnType(integer);
		// Gives the forward line IShape = interface; ahead of the full declaration.
		new ForwardDeclaration(shapeInterface, unit);
		// A TypeIdentifier is written as a plain alias, TSize = Integer, while the TypeDeclaration
		// below gets the type keyword, TWidth = type Integer.
		new TypeIdentifier("TSize", unit).setDenotedType(integer);

		Enumeration kind = new Enumeration("TShapeKind", unit);
		new OrdinalTypeValue("skCircle", kind);
		// Only skSquare has an explicit ordinal, written as skSquare = 4, while skCircle is
		// written without one.
		new OrdinalTypeValue("skSquare", kind).setExplicitOrdinality(4);
		Set kinds = new Set("TShapeKinds", unit);
		kinds.setBaseType(kind);
		Array names = new Array("TNames", unit);
		// The array definition is raw text and appears unchanged after TNames =.
		names.setArrayDef("array of string");
		new TypeDeclaration("TWidth", unit).setDenotedType(integer);

		Clazz shape = new Clazz("TShape", unit);
		// The parent class and the interface share one list: TShape = class(TPersistent, IShape).
		shape.setParent(persistent);
		shape.getInterfaces().add(shapeInterface);
		Pointer shapePointer = new Pointer("PShape", unit);
		shapePointer.setReferencedType(shape);
		ClassReference shapeClass = new ClassReference("TShapeClass", unit);
		shapeClass.setReferencedClass(shape);
		Procedural notify = new Procedural("TNotifyShape", unit);
		// Makes the procedural type a method pointer, written with of object.
		notify.setOfObject(true);
		new Parameter("Sender", notify).setType(shape);
		File shapeFile = new File("TShapeFile", unit);
		shapeFile.setTypeStoredInFile(integer);

		// FKind is plain private and carries the [Stored] attribute, while FName is strict
		// private, so the two land in different visibility sections.
		Field kindField = new Field("FKind", shape);
		kindField.setType(kind);
		kindField.setVisibility(VisibilityDirective.PRIVATE);
		new AttributeUsage("Stored", kindField);
		Field nameField = new Field("FName", shape);
		nameField.setType(string);
		nameField.setVisibility(VisibilityDirective.PRIVATE);
		nameField.setStrict(true);
		// GetName and GetItem are protected and SetName is strict protected; GetName, GetItem and
		// the field FName serve below as property accessors.
		Function getName = new Function("GetName", shape);
		getName.setReturnType(string);
		getName.setVisibility(VisibilityDirective.PROTECTED);
		Procedure setName = new Procedure("SetName", shape);
		setName.setVisibility(VisibilityDirective.PROTECTED);
		setName.setStrict(true);
		new Parameter("Value", setName).setType(string);
		Function getItem = new Function("GetItem", shape);
		getItem.setReturnType(string);
		getItem.setVisibility(VisibilityDirective.PROTECTED);
		new Parameter("Index", getItem).setType(integer);

		// The destructor carries override, written after its declaration.
		new Constructor("Create", shape);
		new Destructor("Destroy", shape).getDirectives().add(MethodDirective.OVERRIDE);
		Function area = new Function("Area", shape);
		area.setReturnType(integer);
		// Area is virtual and returns Integer; its generated body sets Result := Null.
		area.getDirectives().add(MethodDirective.VIRTUAL);
		Procedure draw = new Procedure("Draw", shape);
		// ABSTRACT is added before VIRTUAL, yet the declaration reads virtual; abstract;, and no
		// body is written for Draw.
		draw.getDirectives().addAll(List.of(MethodDirective.ABSTRACT, MethodDirective.VIRTUAL));
		// First Move overload: DX is var, DY is const with default 0 and Moved is out; modifiers
		// and default appear in both the declaration and the implementation header.
		Procedure move = new Procedure("Move", shape);
		move.getDirectives().add(MethodDirective.OVERLOAD);
		Parameter dx = new Parameter("DX", move);
		dx.setType(integer);
		dx.setVar(true);
		Parameter dy = new Parameter("DY", move);
		dy.setType(integer);
		dy.setConst(true);
		dy.setDefaultValue("0");
		Parameter moved = new Parameter("Moved", move);
		moved.setType(integer);
		moved.setOut(true);
		// Second Move overload, same name, one TShape parameter.
		Procedure moveTo = new Procedure("Move", shape);
		moveTo.getDirectives().add(MethodDirective.OVERLOAD);
		new Parameter("Target", moveTo).setType(shape);
		// The predefined Boolean type, whose body gets Result := False; Clone, returning a class,
		// gets Result := Nil.
		new Function("IsEmpty", shape).setReturnType(com.gs.vd.metamodel.delphi.predef.system.Boolean.TYPE);
		new Function("Clone", shape).setReturnType(shape);
		// Class-level function and procedure, written with the class keyword in front.
		new ClazzFunction("Count", shape).setReturnType(integer);
		new ClazzProcedure("Reset", shape);
		// Kind reads and writes the field FKind directly.
		Property kindProperty = new Property("Kind", shape);
		kindProperty.setType(kind);
		kindProperty.setFieldOrMethodForRead(kindField);
		kindProperty.setFieldOrMethodForWrite(kindField);
		// Name reads through GetName, writes FName and is the one published member, so it forms
		// the published section.
		Property nameProperty = new Property("Name", shape);
		nameProperty.setType(string);
		nameProperty.setFieldOrMethodForRead(getName);
		nameProperty.setFieldOrMethodForWrite(nameField);
		nameProperty.setVisibility(VisibilityDirective.PUBLISHED);
		// The Index parameter turns Items into an indexed property, Items[Index: Integer], with a
		// read accessor only.
		Property items = new Property("Items", shape);
		items.setType(string);
		new Parameter("Index", items).setType(integer);
		items.setFieldOrMethodForRead(getItem);
		// The class property reads a class function made on the spot; its return type is set
		// afterwards through the property's getter, since no variable holds it.
		ClazzProperty instances = new ClazzProperty("Instances", shape);
		instances.setType(integer);
		instances.setFieldOrMethodForRead(new ClazzFunction("GetInstances", shape));
		((Function) instances.getFieldOrMethodForRead()).setReturnType(integer);

		// TPoint has a fixed field X and a variant part; the tag and case fields are made without
		// an owner and reach the record only through the variant part.
		Record point = new Record("TPoint", unit);
		Field x = new Field("X", point);
		x.setType(integer);
		Field tag = new Field("Kind", null);
		tag.setType(kind);
		Record.VariantPart variantPart = new Record.VariantPart(tag);
		Field radius = new Field("Radius", null);
		radius.setType(integer);
		Field side = new Field("Side", null);
		side.setType(integer);
		// Keys are the case labels, each with a set of one field, which gives skCircle: (Radius:
		// Integer;) and skSquare: (Side: Integer;).
		variantPart.getFieldMap().put("skCircle", new LinkedHashSet<>(List.of(radius)));
		variantPart.getFieldMap().put("skSquare", new LinkedHashSet<>(List.of(side)));
		point.setVariantPart(variantPart);

		// A private class, written only into the implementation part together with its field
		// FStream.
		Clazz reader = new Clazz("TShapeReader", unit);
		reader.setVisibility(VisibilityDirective.PRIVATE);
		Field readerStream = new Field("FStream", reader);
		readerStream.setType(stream);
		readerStream.setVisibility(VisibilityDirective.PRIVATE);

		// Public constants, resource strings, variables and threadvars go to the interface part
		// and the private ones to the implementation part; setResourceString moves a constant
		// under resourcestring.
		Constant maxShapes = new Constant("MaxShapes", unit);
		maxShapes.setExpression("100");
		Constant defaultName = new Constant("DefaultName", unit);
		defaultName.setExpression("'Shape'");
		defaultName.setVisibility(VisibilityDirective.PRIVATE);
		Constant title = new Constant("STitle", unit);
		title.setExpression("'Shapes'");
		title.setResourceString(true);
		Constant error = new Constant("SError", unit);
		error.setExpression("'Error'");
		error.setResourceString(true);
		error.setVisibility(VisibilityDirective.PRIVATE);
		Variable count = new Variable("ShapeCount", unit);
		count.setType(integer);
		// The initialization is written inline as ShapeCount: Integer = 0.
		count.setInitialization("0");
		new Variable("LastShape", unit).setType(shape);
		Variable defaultReader = new Variable("DefaultReader", unit);
		defaultReader.setType(reader);
		defaultReader.setVisibility(VisibilityDirective.PRIVATE);
		new ThreadLocalVariable("CurrentShape", unit).setType(shape);
		Variable lock = new ThreadLocalVariable("Lock", unit);
		lock.setType(integer);
		lock.setVisibility(VisibilityDirective.PRIVATE);

		// Describe is a unit-level function: its local declaration becomes a var section, and its
		// default statements follow begin after the DA-START:Describe() marker.
		Function describe = new Function("Describe", unit);
		describe.setReturnType(string);
		describe.getLocalDeclarations().add("S: string;");
		describe.getDefaultImplementation().addAll(List.of("S := STitle;", "Result := S;"));
		// Private unit procedure, so it appears in the implementation part only.
		Procedure log = new Procedure("Log", unit);
		log.setVisibility(VisibilityDirective.PRIVATE);
		new Parameter("Text", log).setType(string);

		// Statements for the initialization and finalization sections at the end of the unit.
		unit.getInitializationStatements().add("ShapeCount := 1;");
		unit.getFinalizationStatements().add("ShapeCount := 0;");
		return unit;
	}

	@BeforeClass
	public static void generate() {
		pas = Generation.generate(buildUnit());
		interfacePart = pas.substring(0, pas.indexOf(NL + "implementation" + NL));
		implementationPart = pas.substring(interfacePart.length());
	}

	@Test
	public void writesEachElementInItsSection() {
		for (String line : new String[] {"unit App.Shapes;", "  IShape = interface;", "  TSize = Integer;",
				"  IShape = interface(IInterface)", "    ['{8F5D1C2A-3B4E-4F60-9A7B-1C2D3E4F5A6B}']", "    function Area: Integer;",
				"  TShapeKind = (skCircle, ", "skSquare = 4);", "  TShapeKinds = set of TShapeKind;", "  TNames = array of string;",
				"  TWidth = type Integer;", "  TShape = class(TPersistent, IShape)", "      [Stored]", "      FKind: TShapeKind;",
				"      constructor Create;", "      destructor Destroy; override;", "      class function Count: Integer;",
				"      class procedure Reset;", "      property Kind: TShapeKind read FKind write FKind;",
				"      property Items[Index: Integer]: string read GetItem;", "      class property Instances: Integer read GetInstances;",
				"  PShape = ^TShape;", "  TShapeClass = class of TShape;", "  TNotifyShape = procedure(Sender: TShape) of object;",
				"  TShapeFile = file of Integer;", "  TPoint = record", "      case Kind: TShapeKind of",
				"        skCircle: (Radius: Integer;);", "  MaxShapes = 100;", "resourcestring", "  STitle = 'Shapes';",
				"  ShapeCount: Integer = 0;", "threadvar", "  CurrentShape: TShape;", "function Describe: string;"}) {
			// Each expected line must be followed by the separator, so each match ends at a line
			// end; the enumeration spans two lines, hence its two fragments.
			assertTrue(line, interfacePart.contains(line + NL));
		}
		// The multi-line entry fixes the order in Describe's body: developer area marker, then
		// var, then begin.
		for (String line : new String[] {"  TShapeReader = class", "      FStream: TStream;", "  DefaultName = 'Shape';",
				"  SError = 'Error';", "  DefaultReader: TShapeReader;", "  Lock: Integer;", "function Describe: string;" + NL
				+ "// DA-START:Describe()" + NL + "var" + NL + "  S: string;" + NL + "begin" + NL + "  S := STitle;",
				"procedure Log(Text: string);", "function TShape.GetName: string;", "  Result := FName;",
				"constructor TShape.Create;", "class procedure TShape.Reset;", "initialization", "  ShapeCount := 1;",
				"finalization", "  ShapeCount := 0;"}) {
			assertTrue(line, implementationPart.contains(line + NL));
		}
		// The unit must close with end. and a final separator.
		assertTrue(pas.endsWith(NL + "end." + NL));
	}

	@Test
	public void usesSkipSystemTheUnitItselfAndUnitsOfTheInterfacePart() {
		// System and the unit's own name are left out, and a blank line separates the clause from
		// type.
		assertTrue(interfacePart.contains("uses" + NL + "  System.SysUtils," + NL + "  System.Classes;" + NL + NL + "type"));
		// Units already used in the interface part are not repeated, and System.Variants appears
		// although the model does not name it.
		assertTrue(implementationPart.contains("uses" + NL + "  App.Log," + NL + "  System.Variants;" + NL + NL + "type"));
	}

	@Test
	public void writesUsesAndBlockCommentsIntoTheSectionTheyAreGiven() {
		UnitTarget target = new UnitTarget();
		target.init(buildUnit(), new GenerationGroupDelphiProvider().getGenerationGroupConfig().getWriterLocator(), Map.of());
		// transform runs first so the sections exist; the writes below append to the generated
		// text.
		target.transform();
		DelphiWriter writer = (DelphiWriter) target.getBaseWriter();
		// A directive goes through wUse like a unit name.
		writer.wUse("{$IFDEF DEBUG}", DelphiTargetSectionEnum.INTERFACE_USES);
		writer.wUse("Debug.Trace", DelphiTargetSectionEnum.IMPLEMENTATION_USES);
		writer.wUse("Debug.Log", DelphiTargetSectionEnum.INTERFACE_USES);
		writer.wBlockCommentForDocumentation(DelphiTargetSectionEnum.INITIALIZATION.getTargetSection(), "documentation");
		writer.wBlockCommentForDeveloper(DelphiTargetSectionEnum.FINALIZATION.getTargetSection(), "note");

		// Expected endings: the directive on its own indented line without a comma; a comma
		// closing the former last entry before Debug.Trace; the documentation comment in (* *);
		// the developer comment in braces.
		String[] endings = {"  {$IFDEF DEBUG}" + NL + "  Debug.Log", "," + NL + "  Debug.Trace", "(*   documentation" + NL + " *)" + NL, "{   note" + NL + " }" + NL};
		DelphiTargetSectionEnum[] sections = {DelphiTargetSectionEnum.INTERFACE_USES, DelphiTargetSectionEnum.IMPLEMENTATION_USES, DelphiTargetSectionEnum.INITIALIZATION, DelphiTargetSectionEnum.FINALIZATION};
		for (int i = 0; i < sections.length; i++) {
			// new String decodes the section's bytes with the platform charset.
			String section = new String(target.getNewTargetDocument().toByte(sections[i].getTargetSection()));
			assertTrue(section, section.endsWith(endings[i]));
		}
	}

	@Test
	public void writesMethodDirectivesInDeclarationOrderAndNoBodyForAbstractMethods() {
		assertTrue(interfacePart.contains("      procedure Draw; virtual; abstract;" + NL));
		assertTrue(interfacePart.contains("      procedure Move(Target: TShape); overload;" + NL));
		// Abstract Draw gets no implementation.
		assertFalse(implementationPart.contains("TShape.Draw;"));
	}

	@Test
	public void writesAResultByTheFunctionsReturnType() {
		// The default Result follows the return type: False for Boolean, Nil for a class and Null
		// for Integer.
		assertTrue(implementationPart.contains("function TShape.IsEmpty: Boolean;" + NL + "// DA-START:TShape.IsEmpty()" + NL + "begin" + NL + "  Result := False;"));
		assertTrue(implementationPart.contains("function TShape.Clone: TShape;" + NL + "// DA-START:TShape.Clone()" + NL + "begin" + NL + "  Result := Nil;"));
		assertTrue(implementationPart.contains("function TShape.Area: Integer;" + NL + "// DA-START:TShape.Area()" + NL + "begin" + NL + "  Result := Null;"));
	}

	@Test
	public void writesParameterModifiersAndDefaultValues() {
		// The declaration keeps overload, while the implementation header drops it.
		assertTrue(interfacePart.contains("      procedure Move(var DX: Integer; const DY: Integer = 0; out Moved: Integer); overload;" + NL));
		assertTrue(implementationPart.contains("procedure TShape.Move(var DX: Integer; const DY: Integer = 0; out Moved: Integer);" + NL));
	}

	@Test
	public void writesTheVisibilitySectionsOfAClassInOrder() {
		// Cuts out TShape's declaration, from its header up to the next type, PShape.
		String shape = interfacePart.substring(interfacePart.indexOf("  TShape = class"), interfacePart.indexOf("  PShape"));
		String[] sections = {"    private" + NL, "    strict private" + NL + "      FName: string;", "    protected" + NL + "      function GetName: string;",
				"    strict protected" + NL + "      procedure SetName(Value: string);", "    public" + NL + "      constructor Create;",
				"    published" + NL + "      property Name: string read GetName write FName;", "  end;" + NL};
		// Each section is searched from where the previous one was found, so the array order must
		// match the text; a -1 from indexOf fails the >= check.
		int position = 0;
		for (String section : sections) {
			assertTrue(section, shape.indexOf(section, position) >= position);
			position = shape.indexOf(section, position);
		}
	}

	@Test
	public void refusesASetWithoutBaseType() {
		// A Set without a base type, for which generation must stop with a WriterException naming
		// TFlags.
		Unit unit = new Unit("App.Sets");
		new Set("TFlags", unit);
		try {
			Generation.generate(unit);
			fail();
		} catch (WriterException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("base type of a Set must not be null (Set:TFlags)"));
		}
	}
}
