/*
 * Supplies the keyword "procedure ", with its trailing space, which MethodWriter writes directly
 * before the method name.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.member.Procedure;

import org.jenerateit.annotation.ModelElement;

public class ProcedureWriter extends MethodWriter {
	
	@ModelElement
	private Procedure procedure;

	@Override
	protected void wMethodKeyword() {
        w("procedure ");		
	}
}
