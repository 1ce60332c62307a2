/*
 * Stand-in for the predefined Delphi types (com.gs.vd.metamodel.delphi.predef), which can't be had here.
 */
package com.gs.vd.metamodel.delphi.predef.system;

import com.gs.gapp.metamodel.objectpascal.type.simple.OrdinalType;

public final class LongBool {

	/** the predefined type LongBool of the unit System, which needs no uses entry */
	public static final OrdinalType TYPE = new OrdinalType("LongBool", null);

	private LongBool() {
	}
}
