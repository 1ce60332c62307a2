package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.UnitUsage;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

/**
 * Adds the used unit to the uses clause of the section; no documentation is written for it.
 */
public class UnitUsageWriter extends DelphiWriter {

	@ModelElement
	private UnitUsage unitUsage;

	@Override
	public void transform(TargetSection ts) {
		wUse(this.unitUsage);
	}
}
