/*
 * Writes an Object Pascal class declaration: a type clause with an optional packed keyword,
 * directive, parent and interfaces, then one section per visibility, then 'end;'. transform fixes
 * the section order: private, strict private, protected, strict protected, public, published. In
 * each section, a writer for each member or nested type is fetched from the transformation target
 * and writes into the same target section. Strict sections are written only when the configured
 * Delphi version is newer than Delphi 7; otherwise their members are folded into the plain private
 * and protected sections. Each section can end with a developer area whose id is the class name, a
 * dot and the area type id.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.generation.objectpascal.DeveloperAreaTypeEnum;
import com.gs.gapp.metamodel.objectpascal.DelphiVersionEnum;
import com.gs.gapp.metamodel.objectpascal.Directive;
import com.gs.gapp.metamodel.objectpascal.Keyword;
import com.gs.gapp.metamodel.objectpascal.Type;
import com.gs.gapp.metamodel.objectpascal.VisibilityDirective;
import com.gs.gapp.metamodel.objectpascal.type.InterfaceTypeI;
import com.gs.gapp.metamodel.objectpascal.type.structured.Clazz;
import com.gs.gapp.metamodel.objectpascal.type.structured.Member;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterI;

public class ClazzWriter extends StructuredTypeWriter {
	
	@ModelElement
	private Clazz clazz;
	
	/**
	 * Writes nothing for Delphi 7 and older, because wProtectedMembers already writes these
	 * members for those versions. For newer versions the 'strict protected' header is written even
	 * when the class has no such members.
	 */
	private void wStrictProtectedMembers(TargetSection ts) {
		if (this.getGenerationGroupOptions().getDelphiVersion().isNewerVersionThan(DelphiVersionEnum.DELPHI_07)) {
			this.wNL(Directive.STRICT.getName(), " ", VisibilityDirective.PROTECTED.getName())
			      .indent(this.getGenerationGroupOptions().getIndentationBeforeMembers().intValue());

			for (Member member : this.clazz.getStrictProtectedMembers()) {
				WriterI writer = this.getTransformationTarget().getWriterInstance(member);
				// A member for which the target provides no writer is skipped instead of stopping
				// the whole class.
				if (writer != null) {
					writer.transform(ts);
				}
			}

			if (this.isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ADDITIONAL_STRICT_PROTECTED_MEMBERS_IN_CLASS)) {
				// The id combines the class name and the area type id, so for two classes in one
				// unit each keeps its own hand-written block under a distinct key.
				this.bDA(new StringBuffer(this.clazz.getName()).append(".").append(DeveloperAreaTypeEnum.ADDITIONAL_STRICT_PROTECTED_MEMBERS_IN_CLASS.getId()).toString());
				this.wComment("add additional code in the above developer area");
				this.eDA();
			}
			
			// Outdents by the same option value used after the header so the indentation is
			// balanced for the next section; the trailing wNL leaves a blank line between
			// sections.
			this.outdent(this.getGenerationGroupOptions().getIndentationBeforeMembers().intValue()).wNL();
		}
	}
	
	/**
	 * Same version rule as wStrictProtectedMembers: for Delphi 7 and older nothing is written
	 * here, and wPrivateMembers writes these members instead.
	 */
	private void wStrictPrivateMembers(TargetSection ts) {
		if (this.getGenerationGroupOptions().getDelphiVersion().isNewerVersionThan(DelphiVersionEnum.DELPHI_07)) {
			this.wNL(Directive.STRICT.getName(), " ", VisibilityDirective.PRIVATE.getName())
			      .indent(this.getGenerationGroupOptions().getIndentationBeforeMembers().intValue());

			for (Member member : this.clazz.getStrictPrivateMembers()) {
				WriterI writer = this.getTransformationTarget().getWriterInstance(member);
				if (writer != null) {
					writer.transform(ts);
				}
			}

			if (this.isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ADDITIONAL_STRICT_PRIVATE_MEMBERS_IN_CLASS)) {
				this.bDA(new StringBuffer(this.clazz.getName()).append(".").append(DeveloperAreaTypeEnum.ADDITIONAL_STRICT_PRIVATE_MEMBERS_IN_CLASS.getId()).toString());
				this.eDA();
			}

			this.outdent(this.getGenerationGroupOptions().getIndentationBeforeMembers().intValue()).wNL();
		}
	}
	
	/**
	 * Unlike the other sections, the 'published' header is written only when the class has
	 * published members. With none, an active developer area is still written, preceded by a hint
	 * comment, so a published section can be added by hand. The id is built up front because both
	 * branches use it.
	 */
	private void wPublishedMembers(TargetSection ts) {
		
		String developerAreaId = new StringBuffer(this.clazz.getName()).append(".").append(DeveloperAreaTypeEnum.ADDITIONAL_PUBLISHED_MEMBERS_IN_CLASS.getId()).toString();

		if (this.clazz.getPublishedMembers().size() > 0) {
			this.wNL(VisibilityDirective.PUBLISHED.getName())
			     .indent(this.getGenerationGroupOptions().getIndentationBeforeMembers().intValue());

			for (Member member : this.clazz.getPublishedMembers()) {
				WriterI writer = this.getTransformationTarget().getWriterInstance(member);
				if (writer != null) {
					writer.transform(ts);
				}
			}

			if (this.isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ADDITIONAL_PUBLISHED_MEMBERS_IN_CLASS)) {
				this.bDA(developerAreaId);
				this.eDA();
			}
			
			this.outdent(this.getGenerationGroupOptions().getIndentationBeforeMembers().intValue()).wNL();
		} else {
			if (this.isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ADDITIONAL_PUBLISHED_MEMBERS_IN_CLASS)) {
				this.wComment(new StringBuilder("in this developer area you can manually add a '").append(VisibilityDirective.PUBLISHED.getName()).append("' section").toString());
				this.bDA(developerAreaId);
				this.eDA();
			}
		}
	}

	/**
	 * The 'public' header is always written, even for a class without public members. Nested types
	 * are written before members, which places type declarations ahead of any member that refers
	 * to them.
	 */
	private void wPublicMembers(TargetSection ts) {
		this.wNL(VisibilityDirective.PUBLIC.getName())
		     .indent(this.getGenerationGroupOptions().getIndentationBeforeMembers().intValue());
		
		// nested types
		for (Type type : this.clazz.getPublicNestedTypes()) {
			WriterI writer = this.getTransformationTarget().getWriterInstance(type);
			if (writer != null) {
				writer.transform(ts);
			}
		}
		
		// members
		for (Member member : this.clazz.getPublicMembers()) {
			WriterI writer = this.getTransformationTarget().getWriterInstance(member);
			if (writer != null) {
				writer.transform(ts);
			}
		}
		
		if (this.isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ADDITIONAL_PUBLIC_MEMBERS_IN_CLASS)) {
			this.bDA(new StringBuffer(this.clazz.getName()).append(".").append(DeveloperAreaTypeEnum.ADDITIONAL_PUBLIC_MEMBERS_IN_CLASS.getId()).toString());
			this.eDA();
		}
		
		this.outdent(this.getGenerationGroupOptions().getIndentationBeforeMembers().intValue()).wNL();
	}

	/**
	 * For Delphi 7 and older the strict protected members are appended after the ordinary
	 * protected members, because wStrictProtectedMembers writes nothing for those versions. They
	 * therefore still appear, with plain protected visibility.
	 */
	private void wProtectedMembers(TargetSection ts) {
		this.wNL(VisibilityDirective.PROTECTED.getName())
		     .indent(this.getGenerationGroupOptions().getIndentationBeforeMembers().intValue());
		
		// nested types
		for (Type type : this.clazz.getProtectedNestedTypes()) {
			WriterI writer = this.getTransformationTarget().getWriterInstance(type);
			if (writer != null) {
				writer.transform(ts);
			}
		}
		
		// members
		for (Member member : this.clazz.getProtectedMembers()) {
			WriterI writer = this.getTransformationTarget().getWriterInstance(member);
			if (writer != null) {
				writer.transform(ts);
			}
		}

		// older Delphi versions have no 'strict', so strict protected members go here
		if (!this.getGenerationGroupOptions().getDelphiVersion().isNewerVersionThan(DelphiVersionEnum.DELPHI_07)) {
			for (Member member : this.clazz.getStrictProtectedMembers()) {
				WriterI writer = this.getTransformationTarget().getWriterInstance(member);
				if (writer != null) {
					writer.transform(ts);
				}
			}
		}

		if (this.isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ADDITIONAL_PROTECTED_MEMBERS_IN_CLASS)) {
			this.bDA(new StringBuffer(this.clazz.getName()).append(".").append(DeveloperAreaTypeEnum.ADDITIONAL_PROTECTED_MEMBERS_IN_CLASS.getId()).toString());
			this.eDA();
		}
		
		this.outdent(this.getGenerationGroupOptions().getIndentationBeforeMembers().intValue()).wNL();
	}

	/**
	 * For Delphi 7 and older the strict private members are appended here after the ordinary
	 * private members, mirroring wProtectedMembers, so they are not lost when no strict section is
	 * written.
	 */
	private void wPrivateMembers(TargetSection ts) {
		this.wNL(VisibilityDirective.PRIVATE.getName())
		     .indent(this.getGenerationGroupOptions().getIndentationBeforeMembers().intValue());

		// nested types
		for (Type type : this.clazz.getPrivateNestedTypes()) {
			WriterI writer = this.getTransformationTarget().getWriterInstance(type);
			if (writer != null) {
				writer.transform(ts);
			}
		}

		// members
		for (Member member : this.clazz.getPrivateMembers()) {
			WriterI writer = this.getTransformationTarget().getWriterInstance(member);
			if (writer != null) {
				writer.transform(ts);
			}
		}

		// older Delphi versions have no 'strict', so strict private members go here
		if (!this.getGenerationGroupOptions().getDelphiVersion().isNewerVersionThan(DelphiVersionEnum.DELPHI_07)) {
			for (Member member : this.clazz.getStrictPrivateMembers()) {
				WriterI writer = this.getTransformationTarget().getWriterInstance(member);
				if (writer != null) {
					writer.transform(ts);
				}
			}
		}

		if (this.isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ADDITIONAL_PRIVATE_MEMBERS_IN_CLASS)) {
			this.bDA(new StringBuffer(this.clazz.getName()).append(".").append(DeveloperAreaTypeEnum.ADDITIONAL_PRIVATE_MEMBERS_IN_CLASS.getId()).toString());
			this.eDA();
		}

		this.outdent(this.getGenerationGroupOptions().getIndentationBeforeMembers().intValue()).wNL();
	}

	/**
	 * Writes the first line in which this class or record is declared, i.e. 'TMyClass = class(TMyOtherClass, IPersistent)'
	 * 
	 * @param ts
	 */
	protected void wTypeClause(TargetSection ts) {
		// A null packed flag counts as not packed; when it is set, the keyword plus a trailing
		// space goes before 'class'.
		String packed = "";
		if (this.clazz.getPacked() != null && this.clazz.getPacked().booleanValue()) {
			packed = Keyword.PACKED.getName() +" ";
		}

		// No newline is written here, because the optional heritage list must follow on the same
		// line; transform adds the newline. The type-parameter string is appended directly to the
		// name.
		this.w(this.getTypeName(), clazz.getTypeParametersAsString(), " = ", packed, "class");

		// if there is a directive found we need to write it here
		if (this.clazz.getDirective() != null) {
			// The directive is surrounded by spaces, so a class with a directive and parent TBar
			// reads 'TFoo = class <directive> (TBar)'.
			this.w(" ", this.clazz.getDirective().getDirective().getName(), " ");
		}

		StringBuilder parentString = new StringBuilder();

		if (this.clazz.getParent() != null) {
			// The declaring unit of each referenced type is passed to wUse by its qualified name
			// before the type name is added to the heritage text.
			this.wUse(this.clazz.getParent().getDeclaringUnit().getQualifiedName());

			parentString.append(this.clazz.getParent().getTypeAsString())
			      .append(this.clazz.getParent().getTypeParametersAsString());
		}

		StringBuilder interfacesString = new StringBuilder();

		if (this.clazz.getInterfaces().size() > 0) {
			// comma starts empty and becomes ', ' after the first interface, so interfaces IA and
			// IB produce 'IA, IB'.
			String comma = "";
			for (InterfaceTypeI interfaceType : this.clazz.getInterfaces()) {
				this.wUse(interfaceType.getDeclaringUnit().getQualifiedName());

				interfacesString.append(comma)
				    .append(interfaceType.getTypeAsString());
				comma = ", ";
			}
		}

		// A separator is added only when both parts exist. For example, parent TBar with
		// interfaces IA, IB gives '(TBar, IA, IB)', interfaces alone give '(IA, IB)', and with
		// neither no parentheses are written.
		String commaBeforeInterfaces = (parentString.length() > 0 && interfacesString.length() > 0) ? ", " : "";

		if (parentString.length() > 0 || interfacesString.length() > 0) {
			this.w("(", parentString, commaBeforeInterfaces, interfacesString, ")");
		}
	}

	/**
	 * Workhorse of the class/record-writer
	 * 
	 * @param ts
	 */
	@Override
	public void transform(TargetSection ts) {
		// The inherited transform runs first, then the type clause and its newline. The section
		// order below sets the order of visibility blocks in the generated declaration.
		super.transform(ts);
		
		this.wTypeClause(ts);
		this.wNL();
		
		// Indents every visibility header by the configured amount. The matching outdent before
		// 'end;' must use the same value so that 'end;' lines up with the type clause.
		this.indent(this.getGenerationGroupOptions().getIndentationBeforeVisibilityDirective().intValue());
		
		// private members
		this.wPrivateMembers(ts);
		this.wStrictPrivateMembers(ts);

		// protected members
		this.wProtectedMembers(ts);
		this.wStrictProtectedMembers(ts);
		
		// public members
		this.wPublicMembers(ts);

		// published members
		this.wPublishedMembers(ts);
		
		this.outdent(this.getGenerationGroupOptions().getIndentationBeforeVisibilityDirective().intValue());

		// write the 'end;' to end the class-declaration
		this.wNL("end;");
		this.wNL();
	}
	
	/**
	 * The type name comes from the class model's type string, and wTypeClause uses it as the left
	 * side of the declaration.
	 */
	@Override
	public String getTypeName() {
		return this.clazz.getTypeAsString();
	}
}
