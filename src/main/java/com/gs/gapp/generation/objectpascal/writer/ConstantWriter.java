/*
 * Writes one constant declaration, 'Name = expression;', inside a developer area keyed by the
 * constant, with both documentation hooks left empty. getType and getConstantExpression are
 * extension points. getType returns an empty string here, so no type appears, while a subclass
 * returning ': Integer' would produce 'Name: Integer = expression;'.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.Constant;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterException;

public class ConstantWriter extends DelphiWriter {
	
	@ModelElement
	private Constant constant;
	
	@Override
	protected void wDeveloperDocumentationHeader(TargetSection ts) {
		// nothing to do here
	}
	
	@Override
	protected void wDeveloperDocumentation(TargetSection ts) {
		// nothing to do here
	}

	@Override
	public void transform(TargetSection ts) throws WriterException {
		super.transform(ts);
		
		this.bDA(this.constant.getDeveloperAreaKey());
		this.wNL(this.constant.getName(), this.getType(), " = ", this.getConstantExpression(ts), ";");
		this.eDA();
	}
	
	protected String getConstantExpression(TargetSection ts) {
		return this.constant.getExpression(); 
	}
	
	protected String getType() {
		return "";
	}
}
