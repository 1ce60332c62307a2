/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 * An element is made with its name and its owner, and the owner keeps it.
 */
package com.gs.gapp.metamodel.objectpascal;

import com.gs.gapp.metamodel.basic.ModelElementI;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectPascalModelElement implements ModelElementI {

	private final String name;
	private String body;
	private List<String> developerDocumentation = new ArrayList<>();
	/** for a member or nested type its section in the class; for an element of a unit PUBLIC means the interface part */
	private VisibilityDirective visibility = VisibilityDirective.PUBLIC;

	protected ObjectPascalModelElement(String name, ObjectPascalModelElement owner) {
		this.name = name;
		if (owner != null) {
			owner.addChild(this);
		}
	}

	/** Keeps an element that was made with this one as its owner. */
	protected void addChild(ObjectPascalModelElement child) {
		throw new IllegalArgumentException("'" + name + "' cannot own '" + child.getName() + "'");
	}

	@Override
	public String getName() {
		return name;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public List<String> getDeveloperDocumentation() {
		return developerDocumentation;
	}

	public void setDeveloperDocumentation(List<String> developerDocumentation) {
		this.developerDocumentation = new ArrayList<>(developerDocumentation);
	}

	/** @return the key of the developer documentation header, unique within a unit */
	public String getDeveloperDocumentationHeader() {
		return name;
	}

	public VisibilityDirective getVisibility() {
		return visibility;
	}

	public void setVisibility(VisibilityDirective visibility) {
		this.visibility = visibility;
	}
}
