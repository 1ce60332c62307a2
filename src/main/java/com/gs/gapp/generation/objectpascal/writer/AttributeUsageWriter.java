package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.AttributeUsage;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

/**
 * Writes an attribute on its own line before the member it is used on, e.g. "[Stored]".
 */
public class AttributeUsageWriter extends DelphiWriter {

	@ModelElement
	private AttributeUsage attributeUsage;

	@Override
	public void transform(TargetSection ts) {
		wNL("[", this.attributeUsage.getName(), "]");
	}
}
