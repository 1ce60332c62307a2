/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 * A class function.
 */
package com.gs.gapp.metamodel.objectpascal.member;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;

public class ClazzFunction extends Function {

	public ClazzFunction(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}
}
