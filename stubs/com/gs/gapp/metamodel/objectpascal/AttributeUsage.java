/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 * An attribute on a member, e.g. [Stored].
 */
package com.gs.gapp.metamodel.objectpascal;

import com.gs.gapp.metamodel.objectpascal.type.structured.Member;

public class AttributeUsage extends ObjectPascalModelElement {

	public AttributeUsage(String name, Member owner) {
		super(name, owner);
	}
}
