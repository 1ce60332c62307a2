/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal.type;

import com.gs.gapp.metamodel.objectpascal.Unit;

public interface InterfaceTypeI {

	Unit getDeclaringUnit();

	String getTypeAsString();
}
