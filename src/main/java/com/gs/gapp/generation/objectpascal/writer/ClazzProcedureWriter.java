/*
 * Reuses the procedure writer's output and overrides only the leading keyword, so the declaration
 * starts with 'class procedure'.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.member.ClazzProcedure;

import org.jenerateit.annotation.ModelElement;

public class ClazzProcedureWriter extends ProcedureWriter {
	
	@ModelElement
	private ClazzProcedure clazzProcedure;

	@Override
	protected void wMethodKeyword() {
		this.w("class procedure ");
	}
}
