/*
 * Checks how the Delphi generation options change the unit that UnitGenerationTest.buildUnit
 * describes. Each test generates that unit with a single option and compares the text with the
 * output of a run without options. The version option drops strict visibility and dotted unit
 * names for Delphi 7 and keeps a developer's uses edits on regeneration. The developer area rule
 * removes or keeps the optional areas, the indentation option sets the indent inside begin blocks,
 * and an unknown rule value ends in a WriterException.
 */
package com.gs.gapp.generation.objectpascal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gs.gapp.generation.objectpascal.writer.UnitGenerationTest;

import java.util.Map;

import org.jenerateit.writer.WriterException;
import org.junit.Test;

public class GenerationOptionsTest {

	private static final String NL = System.lineSeparator();

	/**
	 * Passes null as the previous file, so nothing from an earlier run is merged in.
	 */
	private static String generate(String option, String value) {
		return Generation.generate(UnitGenerationTest.buildUnit(), null, Map.of(option, value));
	}

	@Test
	public void delphi7GetsNoStrictSectionsAndNoUnitNamePrefixes() {
		String pas = generate(GenerationGroupDelphiOptions.OPTION_DELPHI_VERSION, "DELPHI_07");
		String newest = Generation.generate(UnitGenerationTest.buildUnit());

		assertFalse(pas, pas.contains("strict"));
		// FName, strict private in the model, shares the plain private section with FKind here.
		assertTrue(pas, pas.contains("    private" + NL + "      [Stored]" + NL + "      FKind: TShapeKind;" + NL + "      FName: string;" + NL));
		assertTrue(pas, pas.contains("uses" + NL + "  SysUtils," + NL + "  Classes;" + NL));
		String usesInDelphi7 = "uses" + NL + "  SysUtils," + NL + "  Classes," + NL + "  {$IF CompilerVersion >= 14.0}" + NL + "  Variants," + NL + "  {$IFEND}" + NL + "  DB;" + NL;
		// Regenerates over the Delphi 7 output after editing its uses list to end with a
		// conditional block and two more units, so the edit must come back unchanged and in place.
		pas = Generation.generate(UnitGenerationTest.buildUnit(), pas.replace("  Classes;" + NL, usesInDelphi7.substring(usesInDelphi7.indexOf("  Classes"))), Map.of(GenerationGroupDelphiOptions.OPTION_DELPHI_VERSION, "DELPHI_07"));
		assertTrue(pas, pas.contains(usesInDelphi7));
		assertTrue(newest, newest.contains("    strict private" + NL + "      FName: string;" + NL));
		assertTrue(newest, newest.contains("uses" + NL + "  System.SysUtils," + NL + "  System.Classes;" + NL));
	}

	@Test
	public void developerAreaRuleDecidesOnTheOptionalAreas() {
		// Without the option, as with ALL, all three optional areas are written.
		String none = generate(GenerationGroupDelphiOptions.OPTION_DEVELOPER_AREA_RULE, "NONE");

		for (String area : new String[] {"additionalPublicMembersInClass", "additionalMembersInRecord", "additionalMethodImplementations"}) {
			assertFalse(area, none.contains(area));
			assertTrue(area, generate(GenerationGroupDelphiOptions.OPTION_DEVELOPER_AREA_RULE, "ALL").contains(area));
			assertTrue(area, Generation.generate(UnitGenerationTest.buildUnit()).contains(area));
		}
		assertTrue(none, none.contains("// DA-START:TShape.Area()"));
		// With NONE the record closes right after its variant part, but the body area of
		// TShape.Area() is still written.
		assertTrue(none, none.contains("        skSquare: (Side: Integer;);" + NL + "  end;"));
	}

	@Test
	public void indentationOptionChangesTheIndentationItNames() {
		String pas = generate(GenerationGroupDelphiOptions.OPTION_INDENTATION_AFTER_BEGIN, "4");

		assertTrue(pas, pas.contains("begin" + NL + "    Result := False;" + NL + "end;"));
	}

	@Test
	public void refusesAnUnknownDeveloperAreaRule() {
		try {
			// The value is matched case-sensitively, so All is refused although ALL is valid.
			generate(GenerationGroupDelphiOptions.OPTION_DEVELOPER_AREA_RULE, "All");
			fail();
		} catch (WriterException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("'All' is not valid, the valid rules are [ALL, NONE, DEFAULT]"));
		}
	}
}
