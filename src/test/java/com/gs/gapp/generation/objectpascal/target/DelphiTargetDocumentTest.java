/*
 * Loads hand-written Pascal text into a DelphiTargetDocument, analyzes it and checks what the
 * getters extract. The getters cover uses entries with compiler directives as entries of their
 * own, the directive block between the unit line and the interface keyword, interface GUID lines
 * keyed by interface name, and developer documentation under starred headers.
 */
package com.gs.gapp.generation.objectpascal.target;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DelphiTargetDocumentTest {

	private static DelphiTargetDocument analyze(String... lines) {
		DelphiTargetDocument document = new DelphiTargetDocument();
		// Every line, the last one included, ends with the platform separator; analyzeDocument
		// must run after load and before any getter is read.
		document.load((String.join(System.lineSeparator(), lines) + System.lineSeparator()).getBytes());
		document.analyzeDocument();
		return document;
	}

	@Test
	public void splitsUsesAroundCompilerDirectives() {
		DelphiTargetDocument document = analyze("unit U;", "interface", "uses A, {$IFDEF X}B, C;", "type", "implementation", "uses", "  D,", "  {$ENDIF}", "  E;");

		assertEquals(List.of("A", "{$IFDEF X}", "B", "C"), List.copyOf(document.getUses(DelphiTargetSectionEnum.INTERFACE_USES)));
		assertEquals(List.of("D", "{$ENDIF}", "E"), List.copyOf(document.getUses(DelphiTargetSectionEnum.IMPLEMENTATION_USES)));
	}

	@Test
	public void keepsTheLinesBetweenTwoDirectivesAndDropsThoseAfterTheLast() {
		DelphiTargetDocument document = analyze("unit U;", "// x", "{$A+}", "", "  // y", "{$B-}", "", "// z", "interface", "{$C+}");

		// The comment before the first directive, the lines after the last directive, and the
		// directive below interface are all left out.
		assertEquals(List.of("{$A+}", "", "  // y", "{$B-}"), document.getDirectivesBetweenUnitAndInterfaceSection());
	}

	@Test
	public void keysGuidLinesByTheInterfaceName() {
		DelphiTargetDocument document = analyze("interface", "type", "  IFoo = interface;", "  IBar = interface(IFoo)", "    ['{B}']",
				"  IFoo=interface", "    function X: Integer;", "    [ '{F}' ]", "    ['{NONE}']");

		// The forward declaration adds no entry, and for IFoo the first bracket line after its
		// full declaration wins over the later one.
		assertEquals(Map.of("IBar", "['{B}']", "IFoo", "[ '{F}' ]"), document.getInterfaceGuids());
	}

	@Test
	public void collectsDocumentationBlocksWithTheirBlankLinesAndWithoutTheHint() {
		DelphiTargetDocument document = analyze("unit U;", "// ********** [U] **********", "// unit", "", "interface", "type",
				"  // ********** [TFoo] **********", "  " + DelphiTargetDocument.DEVDOC_HINT, "  // one", "", "", "  // two", "",
				"  TFoo = class", "  // code comment", "implementation", "// ********** [TFoo.Bar()] **********", "/// xml", "// not kept");

		assertEquals(List.of("// unit"), document.getDeveloperDocumentation());
		// Keys are lower-cased and lines lose their indent; the hint, the trailing blank line, the
		// comment after the class and the block under the method header are not collected.
		assertEquals(Map.of("tfoo", List.of("// one", "", "", "// two")), document.getDeveloperDocumentationForElement());
	}
}
