/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 * A value of an enumeration.
 */
package com.gs.gapp.metamodel.objectpascal.type.simple;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;

public class OrdinalTypeValue extends ObjectPascalModelElement {

	private Integer explicitOrdinality;

	public OrdinalTypeValue(String name, Enumeration owner) {
		super(name, owner);
	}

	public Integer getExplicitOrdinality() {
		return explicitOrdinality;
	}

	public void setExplicitOrdinality(Integer explicitOrdinality) {
		this.explicitOrdinality = explicitOrdinality;
	}
}
