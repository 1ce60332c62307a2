/*
 * Checks that generating over a generated and then hand-edited unit keeps the developer's edits:
 * uses entries, directives after the unit header, interface GUIDs, documentation under element
 * headers and developer area contents. Most tests build the small App.Core unit with buildUnit and
 * generate it. They then edit the text by string replacement and pass it back to
 * Generation.generate as the previous file with no options. Finally they look for the edit in the
 * new output.
 */
package com.gs.gapp.generation.objectpascal.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gs.gapp.generation.objectpascal.Generation;
import com.gs.gapp.generation.objectpascal.GenerationGroupDelphiProvider;
import com.gs.gapp.metamodel.objectpascal.PseudoUnitUsage;
import com.gs.gapp.metamodel.objectpascal.Unit;
import com.gs.gapp.metamodel.objectpascal.member.Function;
import com.gs.gapp.metamodel.objectpascal.type.simple.OrdinalType;
import com.gs.gapp.metamodel.objectpascal.type.structured.Clazz;
import com.gs.gapp.metamodel.objectpascal.type.structured.Interface;

import java.util.List;
import java.util.Map;

import org.jenerateit.target.TargetLifecycleListenerI;
import org.junit.Test;

/**
 * Generates a unit, edits the file as a developer would, and generates again over it.
 */
public class RegenerationTest {

	private static final String NL = System.lineSeparator();
	private static final String HINT = DelphiTargetDocument.DEVDOC_HINT + NL;

	/**
	 * The guid is set on IFoo as given; null leaves the model without a GUID for it.
	 */
	private static Unit buildUnit(String guid) {
		OrdinalType integer = new OrdinalType("Integer", null);
		Unit unit = new Unit("App.Core");
		new PseudoUnitUsage("System.SysUtils", unit);
		new Interface("IFoo", unit).setGuid(guid);
		Function area = new Function("Area", new Clazz("TFoo", unit));
		area.setReturnType(integer);
		// Area's default body, which keepsTheContentOfDeveloperAreas replaces.
		area.getDefaultImplementation().add("Result := 0;");
		return unit;
	}

	private static String regenerate(String from, String to) {
		String edited = Generation.generate(buildUnit(null)).replace(from, to);
		// Fails when from is missing in the generated text, so a changed generator output cannot
		// leave a test checking an unedited file.
		assertTrue(from, edited.contains(to));
		return Generation.generate(buildUnit(null), edited, Map.of());
	}

	@Test
	public void generatingOverAnUnchangedFileGivesTheSameFile() {
		String first = Generation.generate(buildUnit(null));

		// An unedited file must come back identical.
		assertEquals(first, Generation.generate(buildUnit(null), first, Map.of()));
	}

	@Test
	public void keepsTheUsesOfBothPartsOnceEach() {
		String interfaceUses = "uses" + NL + "  System.SysUtils," + NL + "  Winapi.Windows," + NL + "  {$IFDEF DEBUG}" + NL + "  Debug.Log," + NL + "  {$ENDIF}" + NL + "  Data.DB;" + NL;
		// Puts Debug.Log and its directives on one line and adds a unit before and after it.
		String pas = regenerate("uses" + NL + "  System.SysUtils;" + NL,
				"uses" + NL + "  System.SysUtils," + NL + "  Winapi.Windows," + NL + "  {$IFDEF DEBUG}Debug.Log,{$ENDIF}" + NL + "  Data.DB;" + NL);
		// Adds a one-line implementation uses clause directly under the implementation keyword,
		// above the line that starts with a brace.
		pas = Generation.generate(buildUnit(null), pas.replace("implementation" + NL + "{", "implementation" + NL + "uses {$IFDEF DEBUG}Debug.Trace,{$ENDIF} Math;" + NL + "{"), Map.of());

		// Each directive and unit ends on its own line, and System.SysUtils, given both by the
		// model and by the file, appears once.
		assertTrue(pas, pas.contains(NL + NL + interfaceUses + NL + "type" + NL));
		// The implementation clause is split up the same way and keeps the developer's order.
		assertTrue(pas, pas.contains(NL + "uses" + NL + "  {$IFDEF DEBUG}" + NL + "  Debug.Trace," + NL + "  {$ENDIF}" + NL + "  Math;" + NL + NL));
	}

	@Test
	public void mergersTakeATargetThatHasNoPreviousDocument() {
		UnitTarget target = new UnitTarget();
		// init gets no previous document, so each merger's preTransform must run without one; the
		// unit's directive list then stays empty.
		target.init(buildUnit(null), new GenerationGroupDelphiProvider().getGenerationGroupConfig().getWriterLocator(), Map.of());
		for (TargetLifecycleListenerI merger : List.of(new DirectivesMerger(), new InterfaceGuidsMerger(), new DeveloperDocumentationMerger())) {
			merger.preTransform(target);
		}

		assertTrue(target.getUnit().getDirectivesBetweenUnitAndInterfaceSection().isEmpty());
	}

	@Test
	public void keepsTheDirectivesBetweenUnitAndInterface() {
		// Inserts two directives, each followed by a blank line, right after the hint under the
		// unit header.
		String pas = regenerate(HINT + NL, HINT + NL + "{$I App.inc}" + NL + NL + "{$R *.res}" + NL + NL);

		// The header names the unit Core rather than App.Core, and the kept directives stand
		// before the generated text that starts with {===.
		assertTrue(pas, pas.startsWith("unit App.Core;" + NL + "// ********** [Core] **********" + NL + HINT + NL + "{$I App.inc}" + NL + NL + "{$R *.res}" + NL + NL + "{==="));
	}

	@Test
	public void keepsTheGuidOfAnInterfaceThatTheModelGivesNone() {
		String guidLine = "    ['{0B8C2F4E-1D3A-4B5C-8E6F-7A9B0C1D2E3F}']" + NL;
		// The model gives IFoo no GUID, so the line the developer added is kept as written.
		String pas = regenerate("  IFoo = interface" + NL, "  IFoo = interface" + NL + guidLine);

		assertTrue(pas, pas.contains("  IFoo = interface" + NL + guidLine + "  end;"));
		// Once the model gives a GUID, that GUID replaces the one in the file.
		assertTrue(Generation.generate(buildUnit("['{1}']"), pas, Map.of()).contains("  IFoo = interface" + NL + "    ['{1}']" + NL + "  end;"));
	}

	@Test
	public void keepsTheDeveloperDocumentationOfTheUnitATypeAndAMethod() {
		String unitDocumentation = "// ********** [Core] **********" + NL + HINT + "// The core." + NL;
		String typeDocumentation = "  // ********** [TFoo] **********" + NL + "  // A foo." + NL + NL + "  // More on foo." + NL;
		String methodDocumentation = "// ********** [TFoo.Area()] **********" + NL + "// The area." + NL;
		String pas = Generation.generate(buildUnit(null));
		// Replaces the hint under each header with developer text: the unit keeps the hint, the
		// type and method lose it, and the type's text has a blank line inside.
		pas = pas.replace("// ********** [Core] **********" + NL + HINT, unitDocumentation)
				.replace("  // ********** [TFoo] **********" + NL + "  " + HINT, typeDocumentation)
				.replace("// ********** [TFoo.Area()] **********" + NL + HINT, methodDocumentation);
		pas = Generation.generate(buildUnit(null), pas, Map.of());

		// Each block must come back unchanged, blank line included, directly above the declaration
		// it documents.
		assertTrue(pas, pas.contains(unitDocumentation) && pas.contains(typeDocumentation + "  TFoo = class") && pas.contains(methodDocumentation + "function TFoo.Area"));
	}

	@Test
	public void keepsTheContentOfDeveloperAreas() {
		// First round edits Area's generated body; the second round adds a member inside the
		// class's public developer area.
		String pas = regenerate("  Result := 0;" + NL, "  Result := 42;" + NL);
		pas = Generation.generate(buildUnit(null), pas.replace("// DA-START:TFoo.additionalPublicMembersInClass" + NL,
				"// DA-START:TFoo.additionalPublicMembersInClass" + NL + "      procedure Extra;" + NL), Map.of());

		assertTrue(pas, pas.contains("begin" + NL + "  Result := 42;" + NL + "end;" + NL));
		// The added member stays between the DA-START marker and the DA-END marker.
		assertTrue(pas, pas.contains("// DA-START:TFoo.additionalPublicMembersInClass" + NL + "      procedure Extra;" + NL + "      // DA-END"));
	}
}
