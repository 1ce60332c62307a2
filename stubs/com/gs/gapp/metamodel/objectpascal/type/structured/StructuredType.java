/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 * Keeps its members and nested types in the order they were made.
 */
package com.gs.gapp.metamodel.objectpascal.type.structured;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.Type;
import com.gs.gapp.metamodel.objectpascal.VisibilityDirective;
import com.gs.gapp.metamodel.objectpascal.member.Method;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class StructuredType extends Type {

	private final Set<Member> members = new LinkedHashSet<>();
	private final Set<Type> nestedTypes = new LinkedHashSet<>();
	private Boolean packed;

	protected StructuredType(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}

	@Override
	protected void addChild(ObjectPascalModelElement child) {
		if (child instanceof Member) {
			members.add((Member) child);
		} else if (child instanceof Type) {
			nestedTypes.add((Type) child);
		} else {
			super.addChild(child);
		}
	}

	public Set<Member> getMembers() {
		return members;
	}

	public Set<Method> getMethods() {
		return getMembers(Method.class, null, null);
	}

	public Set<Type> getNestedTypes() {
		return nestedTypes;
	}

	public <T extends Type> Set<T> getNestedTypes(Class<T> kind) {
		Set<T> result = new LinkedHashSet<>();
		for (Type type : nestedTypes) {
			if (kind.isInstance(type)) {
				result.add(kind.cast(type));
			}
		}
		return result;
	}

	protected Set<Type> getNestedTypes(VisibilityDirective visibility) {
		Set<Type> result = getNestedTypes(Type.class);
		result.removeIf(type -> type.getVisibility() != visibility);
		return result;
	}

	/** @param visibility null for all; strict null for both strict and not strict members */
	protected <T extends Member> Set<T> getMembers(Class<T> kind, VisibilityDirective visibility, Boolean strict) {
		Set<T> result = new LinkedHashSet<>();
		for (Member member : members) {
			if (kind.isInstance(member) && (visibility == null || member.getVisibility() == visibility) && (strict == null || member.isStrict() == strict)) {
				result.add(kind.cast(member));
			}
		}
		return result;
	}

	public Boolean getPacked() {
		return packed;
	}

	public void setPacked(Boolean packed) {
		this.packed = packed;
	}
}
