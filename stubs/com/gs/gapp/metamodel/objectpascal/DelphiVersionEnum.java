/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal;

/** Delphi versions in release order. */
public enum DelphiVersionEnum {
	DELPHI_05, DELPHI_07, DELPHI_2005, DELPHI_2010, DELPHI_XE2, DELPHI_10_4, DELPHI_11, DELPHI_12;

	public boolean isNewerVersionThan(DelphiVersionEnum other) {
		return compareTo(other) > 0;
	}

	public boolean isSameOrOlderVersionThan(DelphiVersionEnum other) {
		return compareTo(other) <= 0;
	}
}
