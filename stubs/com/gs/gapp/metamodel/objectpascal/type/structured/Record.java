/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 */
package com.gs.gapp.metamodel.objectpascal.type.structured;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.OuterTypeI;
import com.gs.gapp.metamodel.objectpascal.member.Field;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Record extends StructuredType implements OuterTypeI {

	private VariantPart variantPart;

	public Record(String name, ObjectPascalModelElement owner) {
		super(name, owner);
	}

	public VariantPart getVariantPart() {
		return variantPart;
	}

	public void setVariantPart(VariantPart variantPart) {
		this.variantPart = variantPart;
	}

	/** The variant part of a record: its tag field, and for each case label its fields (a LinkedHashSet). */
	public static class VariantPart {

		private final Field field;
		private final Map<String, Set<Field>> fieldMap = new LinkedHashMap<>();

		public VariantPart(Field field) {
			this.field = field;
		}

		public Field getField() {
			return field;
		}

		public Map<String, Set<Field>> getFieldMap() {
			return fieldMap;
		}
	}
}
