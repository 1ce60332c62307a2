/*
 * Reuses the procedure writer's output and overrides only the leading keyword, so the declaration
 * starts with 'class destructor'.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.member.ClazzDestructor;

import org.jenerateit.annotation.ModelElement;

public class ClazzDestructorWriter extends ProcedureWriter {
	
	@ModelElement
	private ClazzDestructor clazzDestructor;

	@Override
	protected void wMethodKeyword() {
		this.w("class destructor ");
	}
}
