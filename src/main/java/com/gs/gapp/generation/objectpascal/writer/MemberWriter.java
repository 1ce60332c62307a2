/*
 * Writes the common part of a class member: after the inherited header, developer documentation
 * and body comment, it asks the target for a writer for each attribute usage and lets it write
 * into the same section. In interface sections the developer documentation header and entries are
 * left out, so only the body comment and attributes appear there.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.generation.objectpascal.target.DelphiTargetSectionEnum;
import com.gs.gapp.metamodel.objectpascal.AttributeUsage;
import com.gs.gapp.metamodel.objectpascal.type.structured.Member;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterException;
import org.jenerateit.writer.WriterI;

public class MemberWriter extends DelphiWriter {

	@ModelElement
    private Member member;
	
	@Override
	public void transform(TargetSection ts) throws WriterException {
		
		super.transform(ts);

		if (member.getAttributeUsages().size() > 0) {
			for (AttributeUsage attributeUsage : member.getAttributeUsages()) {
				WriterI writer = this.getTransformationTarget().getWriterInstance(attributeUsage);
				// Attribute usages without a registered writer are skipped without error.
				if (writer != null) {
					writer.transform(ts);
				}
			}
		}
	}
	
	@Override
	protected void wDeveloperDocumentation(TargetSection ts) {
		if (DelphiTargetSectionEnum.isInterfaceSection(ts)) {
			// Developer documentation is not written in the interface part
		} else {
			super.wDeveloperDocumentation(ts);
		}
	}

	@Override
	protected void wDeveloperDocumentationHeader(TargetSection ts) {
		if (DelphiTargetSectionEnum.isInterfaceSection(ts)) {
			// Developer documentation is not written in the interface part
		} else {
			super.wDeveloperDocumentationHeader(ts);
		}
	}

}
