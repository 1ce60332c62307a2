/*
 * Stand-in for the predefined Delphi types (com.gs.vd.metamodel.delphi.predef), which can't be had here.
 */
package com.gs.vd.metamodel.delphi.predef;

import com.gs.gapp.metamodel.objectpascal.Unit;

public final class System_Variants_Unit {

	/** the unit System.Variants */
	public static final Unit UNIT = new Unit("System.Variants");

	private System_Variants_Unit() {
	}
}
