package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.generation.basic.writer.ModelElementWriter;
import com.gs.gapp.generation.objectpascal.DeveloperAreaTypeEnum;
import com.gs.gapp.generation.objectpascal.GenerationGroupDelphiOptions;
import com.gs.gapp.generation.objectpascal.target.DelphiTarget;
import com.gs.gapp.generation.objectpascal.target.DelphiTargetDocument;
import com.gs.gapp.generation.objectpascal.target.DelphiTargetSectionEnum;
import com.gs.gapp.metamodel.objectpascal.DelphiVersionEnum;
import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.Type;
import com.gs.gapp.metamodel.objectpascal.Unit;
import com.gs.gapp.metamodel.objectpascal.UnitUsage;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.target.TextTargetI;
import org.jenerateit.util.StringTools;
import org.jenerateit.writer.WriterException;

/**
 * Base writer for Object Pascal model elements. It writes the developer documentation header, the
 * kept developer comment lines and the model body. It also has helpers for Delphi blocks and uses
 * clauses.
 */
public abstract class DelphiWriter extends ModelElementWriter {

	/**
	 * the asterisks written around the developer documentation header
	 */
	public static String DEVELOPER_DOCUMENTATION_ASTERISKS = "**********";

	/**
	 * every delphi element may have a body, i.e. free text to be written
	 */
	@ModelElement
	private ObjectPascalModelElement modelElement;

	/**
	 * This is created lazily on first access, so read it through getGenerationGroupOptions()
	 * rather than this field.
	 */
	private GenerationGroupDelphiOptions generationGroupOptions;

	/**
	 * per uses section: true if the unit name last written in it was a compiler directive
	 * (ending with '}'), in which case the next unit is separated by a plain new line
	 */
	private final Map<DelphiTargetSectionEnum, Boolean> writtenCompilerDirectiveInUseSection = new EnumMap<>(DelphiTargetSectionEnum.class);

	/**
	 * Writes the body of the model element, if it has any text, as a developer block comment.
	 *
	 * @param ts
	 *             target section of the transformation text
	 * @return
	 */
	protected DelphiWriter wDocumentation(TargetSection ts) {

		if (StringTools.isText(modelElement.getBody())) {
			wBlockCommentForDeveloper(modelElement.getBody());
		}

		return this;
	}

	public DelphiWriter wBegin() {

		// The indent written after "begin" is the configured amount, and wEnd removes the same
		// amount. Every wBegin needs exactly one wEnd to keep the indentation balanced.
		wNL("begin").indent(getGenerationGroupOptions().getIndentationAfterBegin());

		return this;
	}

	public DelphiWriter wEnd() {

		// Outdents first so that "end;" lines up with its matching "begin".
		outdent(getGenerationGroupOptions().getIndentationAfterBegin())
		.wNL("end;");

		return this;
	}

	/**
	 * If the param text is set then this method expects this parameters
	 * the final content of the for loop statement, e.g. <code>I := 1 to 10</code>
	 *
	 * @param text
	 * @return
	 */
	public DelphiWriter wForLoop(CharSequence... text) {

		// The text parts are written back to back with no separator, so the caller adds any
		// spaces. The block opened here is closed by wEndForLoop.
		w("for ").w(text).wNL(" do");

		wBegin();

		return this;
	}

	public DelphiWriter wEndForLoop() {

		wEnd();

		return this;
	}

	/**
	 * If the param text is set then this method expects this parameters
	 * the final content of the if statement, e.g. <code>I = 10</code>
	 *
	 * @param text
	 * @return
	 */
	public DelphiWriter wIf(CharSequence... text) {

		// The condition is wrapped in parentheses. The block opened here is closed by wEndIf or
		// continued by wElseIf.
		w("if (").w(text).wNL(") then");

		wBegin();

		return this;
	}

	public DelphiWriter wElseIf(CharSequence... text) {

		// The previous branch is closed with "end" and no semicolon, because Pascal does not allow
		// a semicolon before "else".
		outdent(getGenerationGroupOptions().getIndentationAfterBegin()).wNL("end");
		w("else if (").w(text).wNL(") then");
		wBegin();

		return this;
	}

	public DelphiWriter wEndIf() {

		wEnd();

		return this;
	}

	public DelphiWriter wTry() {

		// wExcept and wFinally outdent and then indent again by one step, while wTryEnd only
		// outdents. One wTry therefore needs exactly one wTryEnd.
		wNL("try").indent();

		return this;
	}

	public DelphiWriter wExcept() {

		outdent().wNL("except").indent();

		return this;
	}

	public DelphiWriter wFinally() {

		outdent().wNL("finally").indent();

		return this;
	}

	public DelphiWriter wTryEnd() {

		outdent().wNL("end;");

		return this;
	}

	public DelphiWriter wUse(Type type) {

		// Uses the section that is currently being transformed. The overload taking a section enum
		// maps it to its uses section.
		TargetSection currentTargetSection = getDelphiTarget().getCurrentTransformationSection();

		return wUse(type, currentTargetSection);
	}

	public DelphiWriter wUse(Type type, DelphiTargetSectionEnum tsEnumEntry) {

		// Types without a declaring unit need no uses entry and are skipped.
		Unit declaringUnit = type.getDeclaringUnit();
		if (declaringUnit != null) {
			// Maps the given section to its uses section. A section without such a mapping is
			// rejected with a WriterException.
			DelphiTargetSectionEnum usesSectionEnumEntry = DelphiTargetSectionEnum.getUsesSection(tsEnumEntry.getTargetSection());
			if (usesSectionEnumEntry == null) {
				throw new WriterException("Transformtion section '" + tsEnumEntry.getTargetSection() + "' is not valid", this.getTransformationTarget(), this);
			}
			wUse(declaringUnit.getQualifiedName(), usesSectionEnumEntry);
		}

		return this;
	}

	public DelphiWriter wUse(Type type, TargetSection targetSection) {

		wUse(type, DelphiTargetSectionEnum.get(targetSection));

		return this;
	}

	public DelphiWriter wUse(UnitUsage unitUsage) {

		TargetSection currentTargetSection = getDelphiTarget().getCurrentTransformationSection();

		// getUsesSection may return null here, and the String overload rejects that with a
		// NullPointerException.
		wUse(unitUsage, DelphiTargetSectionEnum.getUsesSection(currentTargetSection));

		return this;
	}

	public DelphiWriter wUse(UnitUsage unitUsage, DelphiTargetSectionEnum tsEnumEntry) {

		wUse(unitUsage.getQualifiedName(), tsEnumEntry);

		return this;
	}

	public DelphiWriter wUse(Unit unit) {

		TargetSection currentTargetSection = getDelphiTarget().getCurrentTransformationSection();

		wUse(unit, DelphiTargetSectionEnum.getUsesSection(currentTargetSection));

		return this;
	}

	public DelphiWriter wUse(Unit unit, DelphiTargetSectionEnum tsEnumEntry) {

		wUse(unit.getQualifiedName(), tsEnumEntry);

		return this;
	}

	public DelphiWriter wUse(String unitName) {

		TargetSection currentTargetSection = getDelphiTarget().getCurrentTransformationSection();

		return wUse(unitName, DelphiTargetSectionEnum.getUsesSection(currentTargetSection));
	}

	/**
	 * Adds unitName to the uses clause of the given section. The first entry opens the clause with
	 * "uses", and later entries are separated by commas. System, the unit being generated and
	 * entries already present are skipped.
	 */
	public DelphiWriter wUse(String unitName, DelphiTargetSectionEnum tsEnumEntry) {

		if (tsEnumEntry == null) {
			throw new NullPointerException("parameter 'tsEnumEntry' must not be null");
		}

		if (!DelphiTargetSectionEnum.isSectionForUses(tsEnumEntry.getTargetSection())) {
			throw new IllegalArgumentException("target section enum entry '" + tsEnumEntry + "' cannot be used for writing a use statement");
		}

		if ("System".compareToIgnoreCase(unitName) == 0) {
			// 'uses System' is never written
			return this;
		}

		// This is decided on the full name before any prefix is stripped. A name ending in '}'
		// counts as a compiler directive and is not followed by a comma.
		boolean isCompilerDirective = unitName.trim().endsWith("}");

		// The comparison ignores case, as Pascal identifiers do, and takes the full name, before a
		// prefix is stripped below.
		if (Unit.class.isInstance(getTransformationTarget().getBaseElement()))  {
			Unit selfUnit = Unit.class.cast(getTransformationTarget().getBaseElement());
			if (selfUnit.getQualifiedName().compareToIgnoreCase(unitName) == 0) {
				// a unit does not use itself
				return this;
			}
		}

		// For Delphi 7 and older only the last dot-separated segment is written, e.g.
		// "System.SysUtils" becomes "SysUtils". A compiler directive is kept as it is.
		if (getGenerationGroupOptions().getDelphiVersion().isSameOrOlderVersionThan(DelphiVersionEnum.DELPHI_07)) {
			if (!isCompilerDirective && unitName.contains(".")) {
				unitName = unitName.substring(unitName.lastIndexOf(".") + 1);
			}
		}

		Set<String> newUses = null;

		DelphiTargetDocument previousTargetDocument = getDelphiTarget().getPreviousTargetDocument();
		if (previousTargetDocument != null) {
			// the uses of the previous target document are currently not evaluated
			previousTargetDocument.getUses(tsEnumEntry);
		}

		DelphiTargetDocument newTargetDocument = getDelphiTarget().getNewTargetDocument();
		if (newTargetDocument != null) {
			newUses = newTargetDocument.getUses(tsEnumEntry);
		}

		// A unit already listed in the interface uses is visible in the implementation part too,
		// so it is not listed again there. A compiler directive belongs to its own clause.
		if (tsEnumEntry == DelphiTargetSectionEnum.IMPLEMENTATION_USES && !isCompilerDirective) {
			if (newTargetDocument.getUses(DelphiTargetSectionEnum.INTERFACE_USES).contains(unitName)) {
				// We do not need to generate a unit usage in the implementation section if there is
				// already one in the interface section
				return this;
			}
		}

		getDelphiTarget().getTargetPath().toString();

		// For the first entry of a section, "uses" goes on its own line and the following unit
		// names are indented. The closing semicolon is not written here.
		if (newUses == null || newUses.isEmpty()) {

			wNL(tsEnumEntry.getTargetSection(), "uses");
			indent(tsEnumEntry.getTargetSection(), this.getGenerationGroupOptions().getIndentationAfterUses());
			w(tsEnumEntry.getTargetSection(), unitName.trim());

			writtenCompilerDirectiveInUseSection.put(tsEnumEntry, isCompilerDirective);

		} else if (!newUses.contains(unitName)) {
			// verify that a usage of the same unit doesn't exist in a different namespace
			boolean doWriteNewUse = true;
			for (String aUse : newUses) {
				// An existing entry that ends with the unit name after a space or a '/' counts as
				// the same unit.
				if (aUse.endsWith(" " + unitName) || aUse.endsWith("/" + unitName)) {
					// the use for this unit already exists (using different namespace)
					doWriteNewUse = false;
					break;
				}
			}

			if (doWriteNewUse) {

				// After a compiler directive no comma is written, and the next unit simply starts
				// on a new line.
				if (Boolean.TRUE.equals(writtenCompilerDirectiveInUseSection.get(tsEnumEntry))) {
					wNL(tsEnumEntry.getTargetSection());
				} else {
					wNL(tsEnumEntry.getTargetSection(), ",");
				}
				w(tsEnumEntry.getTargetSection(), unitName.trim());

				writtenCompilerDirectiveInUseSection.put(tsEnumEntry, isCompilerDirective);
			}
		}

		return this;
	}

	/**
	 * Every overload that resolves the current section depends on this. Targets other than
	 * DelphiTarget fail with a WriterException.
	 */
	private DelphiTarget getDelphiTarget() {

		TextTargetI textTransformationTarget = getTextTransformationTarget();

		if (DelphiTarget.class.isInstance(textTransformationTarget)) {
			return DelphiTarget.class.cast(textTransformationTarget);
		}

		throw new WriterException("The target used by this writer is not of type DelphiTarget", getTransformationTarget(), this);
	}

	/**
	 * If the String parameter is <code>null</code> an empty line is written.
	 * @param comments
	 * @return
	 */
	public DelphiWriter wBlockCommentForDocumentation(String... comments) {

		return wBlockCommentForDocumentation(null, comments);
	}

	/**
	 * If the String parameter is <code>null</code> an empty line is written.
	 * @param ts
	 * @param comments
	 * @return
	 */
	public DelphiWriter wBlockCommentForDocumentation(TargetSection ts, String... comments) {

		if (comments == null || comments.length <= 0) {
			// There is nothing to write, i.e. we can safely return.
			return this;
		}

		w(ts != null ? ts : getDelphiTarget().getCurrentTransformationSection(), "(* ");

		int commentIndex = 0;
		for (String comment : comments) {

			// Only the last element is dropped when it is null or blank, so a trailing empty
			// string adds no blank line.
			if (commentIndex == comments.length - 1) {
				if (comment == null || comment.trim().length() == 0) {
					// this is the last provided String in the values array and it evaluates to 'null' or an empty string
					continue;
				}
			}

			for (CharSequence line : getLines(comment)) {
				if (ts != null) {
					wNL(ts, "  ", line);
				} else {
					wNL("  ", line);
				}
			}

			++commentIndex;
		}
		wNL(ts != null ? ts : getDelphiTarget().getCurrentTransformationSection(), " *)");

		return this;
	}

	/**
	 * If the String parameter is <code>null</code> an empty line is written.
	 * @param comments
	 * @return
	 */
	public DelphiWriter wBlockCommentForDeveloper(String... comments) {

		return wBlockCommentForDeveloper(null, comments);
	}

	/**
	 * If the String parameter is <code>null</code> an empty line is written.
	 * @param ts
	 * @param comments
	 * @return
	 */
	public DelphiWriter wBlockCommentForDeveloper(TargetSection ts, String... comments) {

		if (comments == null || comments.length <= 0) {
			// There is nothing to write, i.e. we can safely return.
			return this;
		}

		w(ts != null ? ts : getDelphiTarget().getCurrentTransformationSection(), "{ ");

		int commentIndex = 0;
		for (String comment : comments) {

			if (commentIndex == comments.length - 1) {
				if (comment == null || comment.trim().length() == 0) {
					// this is the last provided String in the values array and it evaluates to 'null' or an empty string
					continue;
				}
			}

			for (CharSequence line : getLines(comment)) {
				if (ts != null) {
					wNL(ts, "  ", line);
				} else {
					wNL("  ", line);
				}
			}

			++commentIndex;
		}
		wNL(ts != null ? ts : getDelphiTarget().getCurrentTransformationSection(), " }");

		return this;
	}

	/**
	 * @return the generationGroupOptions
	 */
	@Override
	public GenerationGroupDelphiOptions getGenerationGroupOptions() {

		// Created on first use with this writer as its owner.
		if (generationGroupOptions == null) {
			generationGroupOptions = new GenerationGroupDelphiOptions(this);
		}

		return generationGroupOptions;
	}

	/**
	 * This method determines whether the given incoming <code>devAreaType</code> is active
	 * within the generation context, based on the developer area rule of the generation group options:
	 * all types, no type or only the types that are active for the Delphi target.
	 *
	 * @param devAreaType - cannot be <code>null</code>
	 * @return <code>true</code> if the incoming <code>devAreaType</code> is active, <code>false</code> otherwise
	 */
	protected boolean isDeveloperAreaTypeActive(DeveloperAreaTypeEnum devAreaType) {

		if (devAreaType == null)
			throw new java.lang.NullPointerException("parameter 'devArea' must not be null");

		boolean result = false;

		// ALL and NONE ignore the target. DEFAULT asks the DelphiTarget for its active types and
		// yields false for any other target.
		switch (getGenerationGroupOptions().getDeveloperAreaRule()) {
		case ALL:
			result = true;
			break;
		case NONE:
			result = false;
			break;
		case DEFAULT:
			// we do logic as usual
			if (this.getTransformationTarget() instanceof DelphiTarget) {
				DelphiTarget delphiTarget = (DelphiTarget)this.getTransformationTarget();

				result = delphiTarget.getActiveDeveloperAreaTypes().contains(devAreaType);
			}
			break;
		default:
			throw new WriterException("unhandled developer area rule '" + getGenerationGroupOptions().getDeveloperAreaRule() + "' found", this.getTransformationTarget(), this);
		}

		return result;
	}

	/* (non-Javadoc)
	 * @see com.gs.gapp.generation.basic.writer.ModelElementWriter#transform(org.jenerateit.target.TargetSection)
	 */
	@Override
	public void transform(TargetSection ts) throws WriterException {

		// The order is fixed: header line, then the kept developer comment lines, then the model
		// body.
		wDeveloperDocumentationHeader(ts);

		wDeveloperDocumentation(ts);

		wDocumentation(ts);

	}

	/**
	 * Generates the developer documentation code
	 *
	 * @param ts
	 */
	protected void wDeveloperDocumentation(TargetSection ts) {

		// Only lines that start with "//" or are blank are kept, trimmed. All other lines are
		// dropped. An empty list gets a placeholder line.
		if (modelElement.getDeveloperDocumentation().size() > 0) {
			for (String devDoc : modelElement.getDeveloperDocumentation()) {
				if (devDoc.trim().startsWith("//") || devDoc.trim().length() == 0) {
					wNL(devDoc.trim());
				}
			}
		} else {
			// write a default comment
			wNL(DelphiTargetDocument.DEVDOC_HINT);
		}
	}

	/**
	 * Generates the developer documentation header for the model element
	 *
	 * @param ts
	 */
	protected void wDeveloperDocumentationHeader(TargetSection ts) {

		// E.g. the header "Foo" gives "// ********** [Foo] **********".
		wNL("// ", DEVELOPER_DOCUMENTATION_ASTERISKS, " [", modelElement.getDeveloperDocumentationHeader(), "] ", DEVELOPER_DOCUMENTATION_ASTERISKS);
	}

	protected int getTabSize() {

		return 2;
	}
}
