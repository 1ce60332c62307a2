/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 * A type that holds methods and nested types.
 */
package com.gs.gapp.metamodel.objectpascal;

import com.gs.gapp.metamodel.objectpascal.member.Method;

import java.util.Set;

public interface OuterTypeI {

	Set<Method> getMethods();

	<T extends Type> Set<T> getNestedTypes(Class<T> kind);
}
