/*
 * Reuses the procedure writer's output and overrides only the leading keyword, so the declaration
 * starts with 'class constructor'.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.member.ClazzConstructor;

import org.jenerateit.annotation.ModelElement;

public class ClazzConstructorWriter extends ProcedureWriter {
	
	@ModelElement
	private ClazzConstructor clazzConstructor;

	@Override
	protected void wMethodKeyword() {
		this.w("class constructor ");
	}
}
