/*
 * Stand-in for the host generator framework (org.jenerateit), which can't be had here.
 * A text document that keeps one buffer per target section. A previous document holds only the
 * text of the existing file, which is analyzed line by line; the developer areas found in it are
 * kept by their id.
 */
package org.jenerateit.target;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;

public abstract class AbstractTextTargetDocument implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String DEVELOPER_AREA_START = "DA-START:";
	public static final String DEVELOPER_AREA_END = "DA-END:";

	private String text = "";
	private boolean documentAnalyzed = false;

	private final Map<TargetSection, StringBuilder> sections = new HashMap<>();
	private final Map<TargetSection, Integer> indentations = new HashMap<>();

	private final Map<String, String> developerAreas = new HashMap<>();
	private String currentDeveloperAreaId;
	private StringBuilder currentDeveloperAreaContent;

	public abstract String getCommentStart();

	public abstract String getCommentEnd();

	public abstract SortedSet<TargetSection> getTargetSections();

	public abstract char getPrefixChar();

	/** Sets the text of this (previous) document. */
	public void load(byte[] content) {
		this.text = new String(content);
		this.documentAnalyzed = false;
	}

	/** Calls analyzeLine for each line of the text, the line ending included. */
	protected void analyzeDocument() {
		developerAreas.clear();
		currentDeveloperAreaId = null;

		int lineNumber = 0;
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf('\n', start);
			end = end < 0 ? text.length() : end + 1;
			analyzeLine(++lineNumber, text.substring(start, end), start, end);
			start = end;
		}
		documentAnalyzed = true;
	}

	/** Collects the lines between the markers of each developer area. */
	protected void analyzeLine(int lineNumber, String line, int start, int end) {
		if (currentDeveloperAreaId != null) {
			if (line.contains(DEVELOPER_AREA_END)) {
				developerAreas.put(currentDeveloperAreaId, currentDeveloperAreaContent.toString());
				currentDeveloperAreaId = null;
			} else {
				currentDeveloperAreaContent.append(line);
			}
		} else if (line.contains(DEVELOPER_AREA_START)) {
			String id = line.substring(line.indexOf(DEVELOPER_AREA_START) + DEVELOPER_AREA_START.length());
			if (getCommentEnd().length() > 0 && id.contains(getCommentEnd())) {
				id = id.substring(0, id.indexOf(getCommentEnd()));
			}
			currentDeveloperAreaId = id.trim();
			currentDeveloperAreaContent = new StringBuilder();
		}
	}

	public boolean isDocumentAnalyzed() {
		return documentAnalyzed;
	}

	/** @return the lines of the developer area with the given id, or null if the document has none */
	public String getDeveloperArea(String id) {
		if (!isDocumentAnalyzed()) {
			analyzeDocument();
		}
		return developerAreas.get(id);
	}

	/** @return what was written to the section so far, or null if nothing was */
	public byte[] toByte(TargetSection ts) {
		StringBuilder section = sections.get(ts);
		return section == null ? null : section.toString().getBytes();
	}

	/** @return the sections' content, joined in their order */
	public byte[] toByte() {
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		for (TargetSection ts : getTargetSections()) {
			byte[] content = toByte(ts);
			if (content != null) {
				result.writeBytes(content);
			}
		}
		return result.toByteArray();
	}

	/** Appends the text to the section; a line's first text is preceded by the section's indentation. */
	public void write(TargetSection ts, CharSequence text) {
		if (text == null || text.length() == 0) {
			return;
		}
		StringBuilder section = getSection(ts);
		if (isAtLineStart(ts)) {
			section.append(String.valueOf(getPrefixChar()).repeat(Math.max(0, indentations.getOrDefault(ts, 0))));
		}
		section.append(text);
	}

	public void writeLineBreak(TargetSection ts) {
		getSection(ts).append(System.lineSeparator());
	}

	/** Changes the section's indentation by the given number of prefix characters (negative to outdent). */
	public void indent(TargetSection ts, int prefixChars) {
		indentations.merge(ts, prefixChars, Integer::sum);
	}

	public boolean isAtLineStart(TargetSection ts) {
		StringBuilder section = getSection(ts);
		int length = section.length();
		return length == 0 || section.substring(Math.max(0, length - System.lineSeparator().length())).equals(System.lineSeparator());
	}

	public int getLength(TargetSection ts) {
		return getSection(ts).length();
	}

	/** Replaces the section's content from the given position to its end. */
	public void replace(TargetSection ts, int start, String text) {
		StringBuilder section = getSection(ts);
		section.replace(start, section.length(), text);
	}

	private StringBuilder getSection(TargetSection ts) {
		return sections.computeIfAbsent(ts, key -> new StringBuilder());
	}
}
