/*
 * Reads an existing Delphi unit line by line through analyzeLine and records what a regeneration
 * carries over. It collects the raw text of the interface and implementation uses clauses, the
 * compiler directives between 'unit' and 'interface', the GUID line of each interface, and
 * developer documentation comments. Those comments are kept either for the unit head or under an
 * element key. A set of boolean flags tracks which region the current line is in, and
 * analyzeDocument clears every field before the base class analysis runs. getUses splits a uses
 * clause into entries, preferring a section's current content over the parsed text.
 */
package com.gs.gapp.generation.objectpascal.target;

import com.gs.gapp.generation.objectpascal.writer.DelphiWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import org.jenerateit.target.AbstractTextTargetDocument;
import org.jenerateit.target.TargetSection;

public class DelphiTargetDocument extends AbstractTextTargetDocument {
	private static final long serialVersionUID = -8845520671736296893L;
	
	/**
	 * Lines inside the interface or implementation part that equal this text exactly after
	 * trimming are skipped, not stored as developer documentation.
	 */
	public static final String DEVDOC_HINT = "// Here you can add comment lines (starting with '//') that will not be overwritten by the code generation.";
	
	/**
	 * Started is set on the first trimmed line beginning with "uses"; Ended is set once the clause
	 * ends; the content holds every raw line from the start up to and including the ending line.
	 */
	private boolean usesSectionInInterfaceStarted = false;
	private boolean usesSectionInInterfaceEnded = false;
	private StringBuilder usesSectionInInterfaceContent = new StringBuilder();

	private boolean usesSectionInImplementationStarted = false;
	private boolean usesSectionInImplementationEnded = false;
	private StringBuilder usesSectionInImplementationContent = new StringBuilder();
	
	private boolean insideInterfaceSection = false;
	private boolean insideImplementationSection = false;
	/**
	 * Holds directive lines, plus any lines that lie between two directives, in file order and
	 * without line breaks.
	 */
	private final ArrayList<String> directivesBetweenUnitAndInterfaceSection = new ArrayList<>();
	/**
	 * Lines seen after a directive; they move into the directive list only when another directive
	 * follows, so lines after the last directive are dropped.
	 */
	private final ArrayList<String> potentialLinesBeforeNextDirective = new ArrayList<>();
	private boolean sectionBetweenUnitAndInterfaceSectionStarted = false;
	private boolean sectionBetweenUnitAndInterfaceSectionEnded = false;
	
	/**
	 * Maps an interface name, with whitespace removed and case kept, to its trimmed GUID line, in
	 * the order the interfaces appear.
	 */
	private final LinkedHashMap<String,String> interfaceGuids = new LinkedHashMap<>();
	/**
	 * Set by an interface declaration line and cleared once that interface's GUID line is found.
	 */
	private String currentInterfaceType;
	
	// developer documentation -----------------
	private final List<String> developerDocumentation = new ArrayList<>();
	
	/**
	 * Null until a comment line appears between 'unit' and 'interface'; true after the first such
	 * line, false after any later one.
	 */
	private Boolean firstCommentAfterUnitKeyword = null;
	/**
	 * Counts blank lines inside a documentation block; they are replayed as empty strings only
	 * before the next documentation line, so blank lines ending a block are lost.
	 */
	private int numberOfEmptyLinesBetweenDeveloperDocumentation = 0;
	
	/**
	 * Keys are the bracketed element names in lower case.
	 */
	private final Map<String,List<String>> developerDocumentationForElement = new LinkedHashMap<>();
	/**
	 * Bracket text of the current documentation header; null while no documentation block is open.
	 */
	private String currentKeyForDeveloperDocumentation;
	// -----------------------------------------

	
	/* (non-Javadoc)
	 * @see org.jenerateit.target.AbstractTextTargetDocument#analyzeDocument()
	 */
	@Override
	protected void analyzeDocument() {
		// Reset comes first so that a second analysis does not add to the results of the previous
		// one.
		initializeVariables();
		
		super.analyzeDocument();
	}


	private void initializeVariables() {
		usesSectionInInterfaceStarted = false;
		usesSectionInInterfaceEnded = false;
		// New builders replace the old ones, so a builder obtained from a getter before
		// re-analysis keeps its old text and no longer changes.
		usesSectionInInterfaceContent = new StringBuilder();

		usesSectionInImplementationStarted = false;
		usesSectionInImplementationEnded = false;
		usesSectionInImplementationContent = new StringBuilder();
		
		insideInterfaceSection = false;
		insideImplementationSection = false;
		directivesBetweenUnitAndInterfaceSection.clear();
		potentialLinesBeforeNextDirective.clear();
		sectionBetweenUnitAndInterfaceSectionStarted = false;
		sectionBetweenUnitAndInterfaceSectionEnded = false;
		
		interfaceGuids.clear();
		currentInterfaceType = null;
		
		developerDocumentation.clear();
		
		firstCommentAfterUnitKeyword = null;
		numberOfEmptyLinesBetweenDeveloperDocumentation = 0;
		
		developerDocumentationForElement.clear();
		currentKeyForDeveloperDocumentation = null;
	}
	
	
	/* (non-Javadoc)
	 * @see org.jenerateit.target.AbstractTextTargetDocument#analyzeLine(int, java.lang.String, int, int)
	 */
	@Override
	protected void analyzeLine(int lineNumber, String line, int start, int end) {
		// The base class sees the line before this class updates its own state.
		super.analyzeLine(lineNumber, line, start, end);
		
		String trimmedLine = line.trim();
		String trimmedLineLowercase = trimmedLine.toLowerCase();
		// Only whitespace is removed here and letter case is kept, so the "=interface" test below
		// matches the keyword only in lower case.
		String trimmedLineLowercaseWithoutWhitespaces = trimmedLine.replaceAll("\\s", "");
		// Directive lines are stored without the platform line separator.
		String lineWithoutLineBreak = line.replace(System.lineSeparator(), "");
		
		
		// Checked before the 'unit' line sets the start flag, so the 'unit' line itself is never
		// counted here.
		if (sectionBetweenUnitAndInterfaceSectionStarted && !sectionBetweenUnitAndInterfaceSectionEnded) {
			if (trimmedLine.startsWith("//")) {
				if (firstCommentAfterUnitKeyword == null) {
					firstCommentAfterUnitKeyword = true;
				} else {
					firstCommentAfterUnitKeyword = false;
				}
			}
		}

		// The trailing space is required, so only a line holding the unit keyword followed by a
		// name matches.
		if (trimmedLine.startsWith("unit ")) {
			sectionBetweenUnitAndInterfaceSectionStarted = true;
		}
		
		if (trimmedLine.startsWith("interface")) {
			sectionBetweenUnitAndInterfaceSectionEnded = true;
			
			insideInterfaceSection = true;
		}
		
		// Clearing the interface flag stops interface uses collection and GUID tracking from
		// running on implementation lines.
		if (trimmedLine.startsWith("implementation")) {
			insideInterfaceSection = false;
			
			insideImplementationSection = true;
		}
		

		// 'uses'
		if (insideInterfaceSection) {
			if (!usesSectionInInterfaceEnded) {
				// Once a clause has ended, a later line starting with "uses" cannot restart it, so
				// only the first uses clause of each part is captured.
				if (trimmedLine.startsWith("uses")) {
					usesSectionInInterfaceStarted = true;
				}
			}

			if (usesSectionInInterfaceStarted && !usesSectionInInterfaceEnded) {
				// The line is appended before the end check, so the terminating line, e.g. "
				// Classes;", is part of the content.
				usesSectionInInterfaceContent.append(line);
			}

			// const and type are tested on the untrimmed line, so they end the clause only when
			// they begin in column one.
			if (usesSectionInInterfaceStarted && ((line.indexOf(";") >= 0) || line.startsWith("const") || line.startsWith("type"))) { // 'const' or 'type' also end the uses section
				usesSectionInInterfaceEnded = true;
			}
		}
		
		if (insideImplementationSection) {
			if (!usesSectionInImplementationEnded) {
				if (trimmedLine.startsWith("uses")) {
					usesSectionInImplementationStarted = true;
				}
			}

			if (usesSectionInImplementationStarted && !usesSectionInImplementationEnded) {
				usesSectionInImplementationContent.append(line);
			}

			// The implementation clause ends only at a line containing ';'.
			if (usesSectionInImplementationStarted && (line.indexOf(";") >= 0)) {
				usesSectionInImplementationEnded = true;
			}
		}
		
		
		// directives between 'unit' and 'interface'
		// lines between two directives are only kept when another directive follows them
		if (sectionBetweenUnitAndInterfaceSectionStarted && !sectionBetweenUnitAndInterfaceSectionEnded) {
			// Until the first "{$" line is seen, other lines in this region are ignored; the
			// 'unit' line itself passes through here but is never stored.
			if (getDirectivesBetweenUnitAndInterfaceSection().size() == 0) {
				if (trimmedLine.startsWith("{$")) {
					directivesBetweenUnitAndInterfaceSection.add(lineWithoutLineBreak);
				}
			} else {
				if (trimmedLine.startsWith("{$")) {
					// Example: "{$IFDEF X}", "", "{$ENDIF}" gives three entries, because the blank
					// line is flushed when "{$ENDIF}" arrives.
					directivesBetweenUnitAndInterfaceSection.addAll(potentialLinesBeforeNextDirective);
					potentialLinesBeforeNextDirective.clear();
					directivesBetweenUnitAndInterfaceSection.add(lineWithoutLineBreak);
				} else {
					potentialLinesBeforeNextDirective.add(lineWithoutLineBreak);
				}
			}
		}
		
		
		
		// interface guid
		if (insideInterfaceSection) {
			// Example: "IFoo = interface" becomes "IFoo=interface", the match index is above zero,
			// and tokens[0] yields "IFoo".
			if (trimmedLineLowercaseWithoutWhitespaces.indexOf("=interface") > 0) {
				String[] tokens = trimmedLineLowercaseWithoutWhitespaces.split("[=]");
				this.currentInterfaceType = tokens[0].trim();
			} else {
				if ((this.currentInterfaceType != null) && (this.currentInterfaceType.length() > 0)) { // reading interface currently
					// The first later line containing "['{" is stored whole as the GUID for the
					// pending interface, which then ends the wait.
					if (trimmedLineLowercaseWithoutWhitespaces.indexOf("['{") >= 0) { // this the line with the interface guid
						interfaceGuids.put(this.currentInterfaceType, trimmedLine);
						this.currentInterfaceType = null;
					}
				}
			}
		}
		
		
		
		// developer documentation -----------
		if (trimmedLine.startsWith("//") && !trimmedLine.startsWith("///") && !trimmedLine.contains("DA-START") && !trimmedLine.contains("DA-ELSE") && !trimmedLine.contains("DA-END")) {
			// Comments starting with "///" and lines containing the DA markers fall to the else
			// branch and close any open block. A header must have '[' and the asterisk marker
			// after the first character, and must also contain ']'.
			if (trimmedLine.indexOf("[") > 0 && trimmedLine.indexOf("]") > 0 && trimmedLine.indexOf(DelphiWriter.DEVELOPER_DOCUMENTATION_ASTERISKS) > 0) {
				int startIndex = trimmedLine.indexOf("[");
				int endIndex = trimmedLine.indexOf("]");
				
				// If ']' comes before '[', the previous key stays in effect.
				if (endIndex > startIndex) {
					currentKeyForDeveloperDocumentation = trimmedLine.substring(startIndex+1, endIndex).trim();
				}
			} else {
				// Comments outside any documentation block are not recorded.
				if (currentKeyForDeveloperDocumentation != null) {
					// Before 'interface' is seen, lines go to the unit-level list, not to the
					// per-element map.
					if (!this.insideInterfaceSection && !this.insideImplementationSection) {
						// first comment lines after 'unit' keyword
						
						if (numberOfEmptyLinesBetweenDeveloperDocumentation > 0) {
							for (int ii=0; ii < numberOfEmptyLinesBetweenDeveloperDocumentation; ii++) {
								developerDocumentation.add("");
							}
							numberOfEmptyLinesBetweenDeveloperDocumentation = 0;
						}
						
						developerDocumentation.add(trimmedLine);
					} else {
						// comments for interface and class definitions
						
						if (!trimmedLine.equals(DEVDOC_HINT)) {
							// ignore previously generated developer documentation hint
							
							String currentLowercaseKeyForDeveloperDocumentation = currentKeyForDeveloperDocumentation.toLowerCase();
							// The map entry is created lazily the first time a key gets a stored
							// line.
							List<String> documentationLines = developerDocumentationForElement.get(currentLowercaseKeyForDeveloperDocumentation);
							if (documentationLines == null) {
								documentationLines = new ArrayList<>();
								developerDocumentationForElement.put(currentLowercaseKeyForDeveloperDocumentation, documentationLines);
							}
							
							if (numberOfEmptyLinesBetweenDeveloperDocumentation > 0) {
								for (int ii=0; ii < numberOfEmptyLinesBetweenDeveloperDocumentation; ii++) {
									documentationLines.add("");
								}
								numberOfEmptyLinesBetweenDeveloperDocumentation = 0;
							}
							
							documentationLines.add(trimmedLine);
						}
					}
				} // ... else: ignore code comments
			}
		} else {
			// A blank line keeps the block open; any other non-comment line, or any excluded
			// comment, ends it.
			if (currentKeyForDeveloperDocumentation != null && trimmedLine.length() == 0) {
				numberOfEmptyLinesBetweenDeveloperDocumentation++;
			} else {
				// no developer documentation comment anymore
				
				currentKeyForDeveloperDocumentation = null;
				numberOfEmptyLinesBetweenDeveloperDocumentation = 0;
			}
		}
	}


	/**
	 * Returns the live builder filled during analysis.
	 */
	public StringBuilder getUsesSectionInInterfaceContent() {
		return this.usesSectionInInterfaceContent;
	}

	public StringBuilder getUsesSectionInImplementationContent() {
		return this.usesSectionInImplementationContent;
	}

	/* (non-Javadoc)
	 * @see org.jenerateit.target.TextTargetDocumentI#getCommentEnd()
	 */
	@Override
	public String getCommentEnd() {
		// Delphi comments here are line comments, so no closing token is needed.
		return "";
	}

	/* (non-Javadoc)
	 * @see org.jenerateit.target.TextTargetDocumentI#getCommentStart()
	 */
	@Override
	public String getCommentStart() {
		return "//";
	}

	/* (non-Javadoc)
	 * @see org.jenerateit.target.TextTargetDocumentI#getTargetSections()
	 */
	@Override
	public SortedSet<TargetSection> getTargetSections() {
		return DelphiTargetSectionEnum.getTargetSections();
	}

	/* (non-Javadoc)
	 * @see org.jenerateit.target.TextTargetDocumentI#getPrefixChar()
	 */
	@Override
	public char getPrefixChar() {
		return ' ';
	}
	
	/**
	 * Entries are trimmed by default.
	 */
	public Set<String> getUses(DelphiTargetSectionEnum tsEnumEntry) {
		return getUses(tsEnumEntry, true);
	}

	public Set<String> getUses(DelphiTargetSectionEnum tsEnumEntry, boolean trim) {
		// ensure that the document was already analyzed
		if (!isDocumentAnalyzed()) {
			// Runs the analysis on demand so the fallback text below is available.
			analyzeDocument();
		}

		// toByte gives what has been written to that section in this document; new String decodes
		// it with the platform default charset.
		byte[] currentContent = this.toByte(tsEnumEntry.getTargetSection());

		if (tsEnumEntry == DelphiTargetSectionEnum.INTERFACE_USES) {
			// An empty or missing section falls back to the uses text parsed from the file.
			return getUses((currentContent != null && currentContent.length > 0) ? new String(currentContent) : this.usesSectionInInterfaceContent.toString(), trim);
		} else {
			if (tsEnumEntry == DelphiTargetSectionEnum.IMPLEMENTATION_USES) {
				String content = (currentContent != null && currentContent.length > 0) ? new String(currentContent) : this.usesSectionInImplementationContent.toString();

				return getUses(content, trim);
			}
		}
		
		// Sections other than the two uses sections always yield an empty set.
		return Collections.emptySet();
	}

	
	protected Set<String> getUses(String content) {
		return getUses(content, true);
	}
	
	
	/**
	 * Example: "uses SysUtils, {$IFDEF X}Foo, Bar;" yields "SysUtils", "{$IFDEF X}", "Foo", "Bar".
	 * The linked set keeps first-seen order and drops duplicates.
	 */
	protected Set<String> getUses(String content, boolean trim) {
		Set<String> result = new LinkedHashSet<>();

		String usesPattern = "uses";
		// The search is case-sensitive and takes the first occurrence; content without "uses"
		// gives an empty set.
		int usesStart = content.indexOf(usesPattern);

		if (usesStart >= 0) {
			// Without a ';' the list runs to the end of the content.
			int usesEnd = content.indexOf(";", usesStart);

			if (usesEnd < 0) {
				usesEnd = content.length();
			}

			String allUses = content.substring((usesStart + usesPattern.length()), usesEnd);

			for (String singleUse : allUses.split("[,]")) {
				// The directive and unit are split only when '}' is not the first character of the
				// entry; anything after a second '}' is discarded.
				if (singleUse.indexOf("}") > 0) {
					String[] compilerDirectiveAndUse = singleUse.split("[}]");

					String compilerDirective = compilerDirectiveAndUse[0] + "}";
					String use = null;

					if (compilerDirectiveAndUse.length > 1) {
						use = compilerDirectiveAndUse[1];
					}

					result.add(trim ? compilerDirective.trim() : compilerDirective);

					if (use != null) {
						result.add(trim ? use.trim() : use);
					}
				} else {
					result.add(trim ? singleUse.trim() : singleUse);
				}
			}
			
			return result;
		}

		return result;
	}

	
	/**
	 * @return the directivesBetweenUnitAndInterfaceSection
	 */
	public ArrayList<String> getDirectivesBetweenUnitAndInterfaceSection() {
		// This and the getters below return the live collections, which the next analysis clears.
		return directivesBetweenUnitAndInterfaceSection;
	}

	
	/**
	 * @return the interfaceGuids
	 */
	public LinkedHashMap<String, String> getInterfaceGuids() {
		return interfaceGuids;
	}

	
	/**
	 * @return the developerDocumentation
	 */
	public List<String> getDeveloperDocumentation() {
		return developerDocumentation;
	}

	
	/**
	 * @return the developerDocumentationForElement
	 */
	public Map<String, List<String>> getDeveloperDocumentationForElement() {
		return developerDocumentationForElement;
	}
}
