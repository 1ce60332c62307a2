package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.type.ForwardDeclaration;
import com.gs.gapp.metamodel.objectpascal.type.InterfaceTypeI;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

/**
 * Writes the forward declaration of a class or an interface, e.g. "TFoo = class;" or "IFoo =
 * interface;". It writes no documentation, the declared type writes its own.
 */
public class ForwardDeclarationWriter extends TypeWriter {

	@ModelElement
	private ForwardDeclaration forwardDeclaration;

	@Override
	public void transform(TargetSection ts) {
		wTypeName().wNL(" = ", this.forwardDeclaration.getDeclaredType() instanceof InterfaceTypeI ? "interface" : "class", ";");
	}
}
