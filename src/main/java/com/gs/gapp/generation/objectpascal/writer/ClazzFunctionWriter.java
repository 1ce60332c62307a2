/*
 * Reuses the function writer's output and overrides only the leading keyword, so the declaration
 * starts with 'class function'.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.member.ClazzFunction;

import org.jenerateit.annotation.ModelElement;

public class ClazzFunctionWriter extends FunctionWriter {
	
	@ModelElement
	private ClazzFunction clazzFunction;
	
	@Override
	protected void wMethodKeyword() {
		this.w("class function ");
	}
}
