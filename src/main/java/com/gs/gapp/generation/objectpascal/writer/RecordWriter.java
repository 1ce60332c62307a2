package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.generation.objectpascal.DeveloperAreaTypeEnum;
import com.gs.gapp.metamodel.objectpascal.Keyword;
import com.gs.gapp.metamodel.objectpascal.Type;
import com.gs.gapp.metamodel.objectpascal.member.Field;
import com.gs.gapp.metamodel.objectpascal.type.structured.Member;
import com.gs.gapp.metamodel.objectpascal.type.structured.Record;

import java.util.LinkedHashSet;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterI;

/**
 * Writes a record type: nested types, then members, then the optional variant part, then an
 * optional developer area, closed by "end;".
 */
public class RecordWriter extends StructuredTypeWriter {

	@ModelElement
	private Record record;

	
	protected void wMembers(TargetSection ts) {
		// members follow indented
		indent();
		
		// write nested types first (they should appear at the top of the structured type)
        for (Type type : record.getNestedTypes()) {
            WriterI writer = getTransformationTarget().getWriterInstance(type);
            if (writer != null) {
                writer.transform(ts);
            }
        }

        // write members
		for (Member member:record.getMembers()) {
			WriterI writer = getTransformationTarget().getWriterInstance(member);
			if (writer!=null) {
				writer.transform(ts);
			}
		}
		
        if (this.record.getVariantPart() != null) {
        	Record.VariantPart variantPart = this.record.getVariantPart();

        	// Writes "case Kind: TKind of", then one entry per key in map iteration order, e.g.
        	// "1: (X: Integer;" newline "Y: Integer;);".
        	wNLI("case ", variantPart.getField().getName(), ": ", variantPart.getField().getType().getTypeAsString(), " of"); // no 'wUse()' as we don't want to trigger the import statement in Delphi at this time
			boolean firstKey = true;

        	for (String key : variantPart.getFieldMap().keySet()) {
        		// The field map values are cast to LinkedHashSet<Field>; any other collection type
        		// fails with ClassCastException.
        		@SuppressWarnings("unchecked")
				LinkedHashSet<Field> fields = (LinkedHashSet<Field>) variantPart.getFieldMap().get(key);
        		
        		if (!firstKey) {
					wNL();
				}
        		
				w(key, ": (");
				boolean firstField = true;

				for (Field field : fields) {
					if (!firstField) {
						wNL();
					}

					w(field.getName(), ": ", field.getType().getTypeAsString(), ";"); // no 'wUse()' as we don't want to trigger the import statement in Delphi at this time
					firstField = false;
				}

				w(");");
				firstKey = false;
			}
			wNL();

			outdent();
		}

		// add a developer area for additional members of the record
		if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ADDITIONAL_MEMBERS_IN_RECORD)) {

			// The area key is the record name plus "." plus the area id, so each record gets its
			// own area.
			bDA(new StringBuffer(this.record.getName())
	                .append(".")
	                .append(DeveloperAreaTypeEnum.ADDITIONAL_MEMBERS_IN_RECORD.getId()).toString());
            eDA();

		}

		
		outdent();
	}


	protected void wTypeClause(TargetSection ts) {
		// according to the setting in the record model element, this one is wrapped by a
		// 'packed' modifier
		
		String packed = "";
		
		// A null packed flag is treated as not packed.
		if (this.record.getPacked() != null && this.record.getPacked().booleanValue()) {
			packed = Keyword.PACKED.getName() + " ";
		}
		
		w(getTypeName(), 
		  " = ", 
		  packed,
          "record");
	}
	
	@Override
	public void transform(TargetSection ts) {
		super.transform(ts);
		
		wTypeClause(ts);
		
		wNL().indent();
		
		wMembers(ts);
		
		wONL("end;");
			
		wNL();
	}
	
	
	@Override
	public String getTypeName() {
		return this.record.getTypeAsString();
	}

}
