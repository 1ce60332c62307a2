package com.gs.gapp.generation.objectpascal.target;

import java.util.SortedSet;
import java.util.TreeSet;

import org.jenerateit.target.TargetSection;

/**
 * The sections of a Delphi unit, in the order they stand in the file. Each constant holds its
 * target section, whose code is the constant's name.
 */
public enum DelphiTargetSectionEnum {
	UNIT,
	INTERFACE_USES,
	INTERFACE_TYPE,
	INTERFACE_CONSTANT,
	INTERFACE_VAR,
	INTERFACE_METHOD,
	IMPLEMENTATION_USES,
	IMPLEMENTATION_TYPE,
	IMPLEMENTATION_CONSTANT,
	IMPLEMENTATION_VAR,
	IMPLEMENTATION_METHOD,
	INITIALIZATION,
	FINALIZATION,
	END_OF_UNIT;
	
	private final TargetSection targetSection = new TargetSection(name(), ordinal());

	public TargetSection getTargetSection() {
		return targetSection;
	}
	
	/**
	 * @return the constant holding the given target section, or null for a section of another kind of target
	 */
	public static DelphiTargetSectionEnum get(TargetSection ts) {
		for (DelphiTargetSectionEnum tsEnumEntry : values()) {
			if (tsEnumEntry.targetSection == ts) {
				return tsEnumEntry;
			}
		}
		return null;
	}
	
	public static SortedSet<TargetSection> getTargetSections() {
		SortedSet<TargetSection> result = new TreeSet<>();
		for (DelphiTargetSectionEnum tsEnumEntry : values()) {
			result.add(tsEnumEntry.targetSection);
		}
		return result;
	}
	
	/**
	 * @return the uses section that takes the units a section needs: INTERFACE_USES for the interface
	 * sections, IMPLEMENTATION_USES for the implementation sections, initialization and
	 * finalization, null for UNIT and END_OF_UNIT
	 */
	public static DelphiTargetSectionEnum getUsesSection(TargetSection ts) {
		DelphiTargetSectionEnum tsEnumEntry = get(ts);
		
		if (tsEnumEntry == null || tsEnumEntry == UNIT || tsEnumEntry == END_OF_UNIT) {
			return null;
		}
		return isInterfaceSection(ts) ? INTERFACE_USES : IMPLEMENTATION_USES;
	}
	
	public static boolean isSectionForUses(TargetSection ts) {
		return ts == INTERFACE_USES.targetSection || ts == IMPLEMENTATION_USES.targetSection;
	}
	
	public static boolean isInterfaceSection(TargetSection ts) {
		DelphiTargetSectionEnum tsEnumEntry = get(ts);
		
		return tsEnumEntry != null && tsEnumEntry.compareTo(INTERFACE_USES) >= 0 && tsEnumEntry.compareTo(INTERFACE_METHOD) <= 0;
	}
}
