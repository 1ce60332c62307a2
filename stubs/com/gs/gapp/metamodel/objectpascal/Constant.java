/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal;

public class Constant extends ObjectPascalModelElement {

	private String expression;
	private boolean resourceString;

	public Constant(String name, Unit owner) {
		super(name, owner);
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public boolean isResourceString() {
		return resourceString;
	}

	public void setResourceString(boolean resourceString) {
		this.resourceString = resourceString;
	}

	public String getDeveloperAreaKey() {
		return getName();
	}
}
