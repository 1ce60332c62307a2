/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal.type.structured;

import com.gs.gapp.metamodel.objectpascal.ClassDirective;
import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.OuterTypeI;
import com.gs.gapp.metamodel.objectpascal.Type;
import com.gs.gapp.metamodel.objectpascal.VisibilityDirective;
import com.gs.gapp.metamodel.objectpascal.type.InterfaceTypeI;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Clazz extends StructuredType implements OuterTypeI {

	private Clazz parent;
	private final Set<InterfaceTypeI> interfaces = new LinkedHashSet<>();
	private ClassDirective directive;
	private final List<String> typeParameters = new ArrayList<>();

	public Clazz(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}

	public Clazz getParent() {
		return parent;
	}

	public void setParent(Clazz parent) {
		this.parent = parent;
	}

	public Set<InterfaceTypeI> getInterfaces() {
		return interfaces;
	}

	public ClassDirective getDirective() {
		return directive;
	}

	public void setDirective(ClassDirective directive) {
		this.directive = directive;
	}

	public List<String> getTypeParameters() {
		return typeParameters;
	}

	/** @return e.g. "<T, U>", or an empty string for a class without type parameters */
	public String getTypeParametersAsString() {
		return typeParameters.isEmpty() ? "" : "<" + String.join(", ", typeParameters) + ">";
	}

	public Set<Member> getPrivateMembers() {
		return getMembers(Member.class, VisibilityDirective.PRIVATE, false);
	}

	public Set<Member> getStrictPrivateMembers() {
		return getMembers(Member.class, VisibilityDirective.PRIVATE, true);
	}

	public Set<Member> getProtectedMembers() {
		return getMembers(Member.class, VisibilityDirective.PROTECTED, false);
	}

	public Set<Member> getStrictProtectedMembers() {
		return getMembers(Member.class, VisibilityDirective.PROTECTED, true);
	}

	public Set<Member> getPublicMembers() {
		return getMembers(Member.class, VisibilityDirective.PUBLIC, null);
	}

	public Set<Member> getPublishedMembers() {
		return getMembers(Member.class, VisibilityDirective.PUBLISHED, null);
	}

	public Set<Type> getPrivateNestedTypes() {
		return getNestedTypes(VisibilityDirective.PRIVATE);
	}

	public Set<Type> getProtectedNestedTypes() {
		return getNestedTypes(VisibilityDirective.PROTECTED);
	}

	public Set<Type> getPublicNestedTypes() {
		return getNestedTypes(VisibilityDirective.PUBLIC);
	}
}
