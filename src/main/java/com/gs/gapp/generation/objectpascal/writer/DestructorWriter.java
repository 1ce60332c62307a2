/*
 * Writes a destructor with its parent procedure writer's output, replacing only the method keyword
 * with 'destructor '.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.member.Destructor;

import org.jenerateit.annotation.ModelElement;

public class DestructorWriter extends ProcedureWriter {

	@ModelElement
    private Destructor destructor;

	public DestructorWriter() {

	}

	@Override
	protected void wMethodKeyword() {

		this.w("destructor ");
	}

}
