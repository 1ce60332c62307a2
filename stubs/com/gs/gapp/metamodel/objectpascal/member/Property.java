/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal.member;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.Type;
import com.gs.gapp.metamodel.objectpascal.type.structured.Member;

import java.util.ArrayList;
import java.util.List;

public class Property extends Member {

	private Type type;
	private final List<Parameter> indexParameters = new ArrayList<>();
	private Member fieldOrMethodForRead;
	private Member fieldOrMethodForWrite;

	public Property(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}

	@Override
	protected void addChild(ObjectPascalModelElement child) {
		if (child instanceof Parameter) {
			indexParameters.add((Parameter) child);
		} else {
			super.addChild(child);
		}
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public List<Parameter> getIndexParameters() {
		return indexParameters;
	}

	public Member getFieldOrMethodForRead() {
		return fieldOrMethodForRead;
	}

	public void setFieldOrMethodForRead(Member fieldOrMethodForRead) {
		this.fieldOrMethodForRead = fieldOrMethodForRead;
	}

	public Member getFieldOrMethodForWrite() {
		return fieldOrMethodForWrite;
	}

	public void setFieldOrMethodForWrite(Member fieldOrMethodForWrite) {
		this.fieldOrMethodForWrite = fieldOrMethodForWrite;
	}
}
