/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 * A member of a structured type, or a routine of a unit (then it has no owner type).
 */
package com.gs.gapp.metamodel.objectpascal.type.structured;

import com.gs.gapp.metamodel.objectpascal.AttributeUsage;
import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;

import java.util.ArrayList;
import java.util.List;

public abstract class Member extends ObjectPascalModelElement {

	private final StructuredType owner;
	private final List<AttributeUsage> attributeUsages = new ArrayList<>();
	private boolean strict;

	/** @param owner the structured type that holds the member, or the unit that holds the routine */
	protected Member(String name, ObjectPascalModelElement owner) {
		super(name, owner);
		this.owner = owner instanceof StructuredType ? (StructuredType) owner : null;
	}

	@Override
	protected void addChild(ObjectPascalModelElement child) {
		if (child instanceof AttributeUsage) {
			attributeUsages.add((AttributeUsage) child);
		} else {
			super.addChild(child);
		}
	}

	/** @return the structured type that holds the member, null for a routine of a unit */
	public StructuredType getOwner() {
		return owner;
	}

	/** @return the name, prefixed with the owner type's name */
	@Override
	public String getDeveloperDocumentationHeader() {
		return (owner != null ? owner.getQualifiedTypeName() + "." : "") + getName();
	}

	public List<AttributeUsage> getAttributeUsages() {
		return attributeUsages;
	}

	public boolean isStrict() {
		return strict;
	}

	/** Puts a private or protected member into the strict section. */
	public void setStrict(boolean strict) {
		this.strict = strict;
	}
}
