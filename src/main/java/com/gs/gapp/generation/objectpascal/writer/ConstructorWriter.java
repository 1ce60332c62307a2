/*
 * Reuses the procedure writer's output and overrides only the leading keyword, so the declaration
 * starts with 'constructor'.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.member.Constructor;

import org.jenerateit.annotation.ModelElement;

public class ConstructorWriter extends ProcedureWriter {
	
	@ModelElement
	private Constructor constructor;

	@Override
	protected void wMethodKeyword() {
		this.w("constructor ");
	}
}
