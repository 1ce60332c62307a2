/*
 * Reuses the property writer's output and overrides only the keyword hook, so the declaration
 * starts with 'class property'.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.member.ClazzProperty;

import org.jenerateit.annotation.ModelElement;

public class ClazzPropertyWriter extends PropertyWriter {
	
	@ModelElement
	private ClazzProperty clazzProperty;

	@Override
	protected void wKeyword() {
		this.w("class property ");
	}
}
