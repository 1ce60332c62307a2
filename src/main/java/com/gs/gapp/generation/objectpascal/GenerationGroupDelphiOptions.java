package com.gs.gapp.generation.objectpascal;

import com.gs.gapp.generation.basic.GenerationGroupOptions;
import com.gs.gapp.generation.objectpascal.writer.DelphiWriter;
import com.gs.gapp.metamodel.objectpascal.DelphiVersionEnum;

import org.jenerateit.writer.WriterException;

/**
 * The generation options of the Delphi writers. Each getter reads the option of the same name that
 * the host handed to the target, and gives its default when there is none. Indentations are
 * numbers of characters.
 */
public class GenerationGroupDelphiOptions extends GenerationGroupOptions {
	
	public static final String OPTION_DELPHI_VERSION = "delphi-version";
	public static final String OPTION_DEVELOPER_AREA_RULE = "developer-area-rule";
	public static final String OPTION_INDENTATION_AFTER_BEGIN = "indentation-after-begin";
	public static final String OPTION_INDENTATION_AFTER_CONST = "indentation-after-const";
	public static final String OPTION_INDENTATION_AFTER_FINALIZATION = "indentation-after-finalization";
	public static final String OPTION_INDENTATION_AFTER_INITIALIZATION = "indentation-after-initialization";
	public static final String OPTION_INDENTATION_AFTER_TYPE = "indentation-after-type";
	public static final String OPTION_INDENTATION_AFTER_USES = "indentation-after-uses";
	public static final String OPTION_INDENTATION_AFTER_VAR = "indentation-after-var";
	public static final String OPTION_INDENTATION_BEFORE_BEGIN = "indentation-before-begin";
	public static final String OPTION_INDENTATION_BEFORE_MEMBERS = "indentation-before-members";
	public static final String OPTION_INDENTATION_BEFORE_VISIBILITY_DIRECTIVE = "indentation-before-visibility-directive";

	public GenerationGroupDelphiOptions(DelphiWriter writer) {
		super(writer);
	}

	/**
	 * @return the Delphi version the unit is written for, by default the newest one
	 */
	public DelphiVersionEnum getDelphiVersion() {
		String value = getOptionValue(OPTION_DELPHI_VERSION);
		
		if (value == null) {
			return DelphiVersionEnum.values()[DelphiVersionEnum.values().length - 1];
		}
		return DelphiVersionEnum.valueOf(value);
	}

	/**
	 * @return the rule for the optional developer areas, by default DEFAULT
	 * @throws WriterException for a name that is not one of {@link DeveloperAreaRule#getNames()}
	 */
	public DeveloperAreaRule getDeveloperAreaRule() {
		String value = getOptionValue(OPTION_DEVELOPER_AREA_RULE);
		
		if (value == null) {
			return DeveloperAreaRule.DEFAULT;
		}
		if (!DeveloperAreaRule.getNames().contains(value)) {
			throw new WriterException("the developer area rule '" + value + "' is not valid, the valid rules are " + DeveloperAreaRule.getNames());
		}
		return DeveloperAreaRule.valueOf(value);
	}

	public Integer getIndentationAfterBegin() {
		return getIndentation(OPTION_INDENTATION_AFTER_BEGIN, 2);
	}

	public Integer getIndentationAfterConst() {
		return getIndentation(OPTION_INDENTATION_AFTER_CONST, 2);
	}

	public Integer getIndentationAfterFinalization() {
		return getIndentation(OPTION_INDENTATION_AFTER_FINALIZATION, 2);
	}

	public Integer getIndentationAfterInitialization() {
		return getIndentation(OPTION_INDENTATION_AFTER_INITIALIZATION, 2);
	}

	public Integer getIndentationAfterType() {
		return getIndentation(OPTION_INDENTATION_AFTER_TYPE, 2);
	}

	public Integer getIndentationAfterUses() {
		return getIndentation(OPTION_INDENTATION_AFTER_USES, 2);
	}

	public Integer getIndentationAfterVar() {
		return getIndentation(OPTION_INDENTATION_AFTER_VAR, 2);
	}

	public Integer getIndentationBeforeBegin() {
		return getIndentation(OPTION_INDENTATION_BEFORE_BEGIN, 0);
	}

	public Integer getIndentationBeforeMembers() {
		return getIndentation(OPTION_INDENTATION_BEFORE_MEMBERS, 2);
	}

	public Integer getIndentationBeforeVisibilityDirective() {
		return getIndentation(OPTION_INDENTATION_BEFORE_VISIBILITY_DIRECTIVE, 2);
	}

	private Integer getIndentation(String option, int defaultValue) {
		String value = getOptionValue(option);
		
		return value == null ? defaultValue : Integer.valueOf(value);
	}
}
