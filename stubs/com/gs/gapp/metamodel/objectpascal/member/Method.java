/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 * A method of a structured type, or a routine of a unit.
 */
package com.gs.gapp.metamodel.objectpascal.member;

import com.gs.gapp.metamodel.objectpascal.MethodDirective;
import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.type.structured.Member;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.StringJoiner;

public abstract class Method extends Member {

	private final Set<Parameter> parameters = new LinkedHashSet<>();
	private final Set<MethodDirective> directives = new LinkedHashSet<>();
	private final List<String> defaultImplementation = new ArrayList<>();
	private final List<String> localDeclarations = new ArrayList<>();
	private String xmlDocumentation;

	protected Method(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}

	@Override
	protected void addChild(ObjectPascalModelElement child) {
		if (child instanceof Parameter) {
			parameters.add((Parameter) child);
		} else {
			super.addChild(child);
		}
	}

	public Set<Parameter> getParameters() {
		return parameters;
	}

	public Parameter getParameter(int index) {
		return new ArrayList<>(parameters).get(index);
	}

	public Set<MethodDirective> getDirectives() {
		return directives;
	}

	/** @return the lines of the body; empty for a generated body */
	public List<String> getDefaultImplementation() {
		return defaultImplementation;
	}

	/** @return the lines of the var block before begin */
	public List<String> getLocalDeclarations() {
		return localDeclarations;
	}

	public String getXmlDocumentation() {
		return xmlDocumentation;
	}

	public void setXmlDocumentation(String xmlDocumentation) {
		this.xmlDocumentation = xmlDocumentation;
	}

	/** @return the property of the owner type that reads or writes through this method, or null */
	public Property getRelatedProperty() {
		if (getOwner() != null) {
			for (Member member : getOwner().getMembers()) {
				if (member instanceof Property && (((Property) member).getFieldOrMethodForRead() == this || ((Property) member).getFieldOrMethodForWrite() == this)) {
					return (Property) member;
				}
			}
		}
		return null;
	}

	/** @return e.g. "TFoo.Add(Integer, string)": the parameter types tell overloads apart */
	public String getDeveloperAreaKey() {
		StringJoiner parameterTypes = new StringJoiner(", ", "(", ")");
		for (Parameter parameter : parameters) {
			parameterTypes.add(parameter.getType().getTypeAsString());
		}
		return super.getDeveloperDocumentationHeader() + parameterTypes;
	}

	@Override
	public String getDeveloperDocumentationHeader() {
		return getDeveloperAreaKey();
	}
}
