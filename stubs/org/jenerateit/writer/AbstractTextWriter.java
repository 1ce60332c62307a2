/*
 * Stand-in for the host generator framework (org.jenerateit), which can't be had here.
 * The text calls of a writer. Each writes into a section of the target's new document; calls
 * without a section write into the section that is being transformed. Indentation is kept per
 * section and written before the first text of a line.
 */
package org.jenerateit.writer;

import java.util.ArrayDeque;
import java.util.Deque;

import org.jenerateit.target.AbstractTextTargetDocument;
import org.jenerateit.target.TargetI;
import org.jenerateit.target.TargetSection;
import org.jenerateit.target.TextTargetI;

public abstract class AbstractTextWriter implements WriterI {

	private TextTargetI<? extends AbstractTextTargetDocument> target;

	/** ids of the developer areas opened by bDA, each with the position its content starts at */
	private final Deque<String> openDeveloperAreaIds = new ArrayDeque<>();
	private final Deque<Integer> openDeveloperAreaStarts = new ArrayDeque<>();

	@Override
	@SuppressWarnings("unchecked")
	public void setTransformationTarget(TextTargetI<?> target) {
		this.target = (TextTargetI<? extends AbstractTextTargetDocument>) target;
	}

	public TargetI<?> getTransformationTarget() {
		return target;
	}

	public TextTargetI<?> getTextTransformationTarget() {
		return target;
	}

	public String getDescription() {
		return getClass().getSimpleName();
	}

	/** @return the number of prefix characters that indent() and outdent() use */
	protected int getTabSize() {
		return 4;
	}

	private AbstractTextTargetDocument getDocument() {
		return target.getNewTargetDocument();
	}

	private TargetSection getSection() {
		return target.getCurrentTransformationSection();
	}

	public AbstractTextWriter w(CharSequence... text) {
		return w(getSection(), text);
	}

	public AbstractTextWriter w(TargetSection ts, CharSequence... text) {
		for (CharSequence part : text) {
			getDocument().write(ts, part);
		}
		return this;
	}

	public AbstractTextWriter wNL(CharSequence... text) {
		return wNL(getSection(), text);
	}

	public AbstractTextWriter wNL(TargetSection ts, CharSequence... text) {
		w(ts, text);
		getDocument().writeLineBreak(ts);
		return this;
	}

	/** Writes the line, then indents. */
	public AbstractTextWriter wNLI(CharSequence... text) {
		return wNL(text).indent();
	}

	/** Outdents, then writes the line. */
	public AbstractTextWriter wONL(CharSequence... text) {
		return outdent().wNL(text);
	}

	public AbstractTextWriter indent() {
		return indent(getTabSize());
	}

	public AbstractTextWriter indent(int prefixChars) {
		return indent(getSection(), prefixChars);
	}

	public AbstractTextWriter indent(TargetSection ts, int prefixChars) {
		getDocument().indent(ts, prefixChars);
		return this;
	}

	public AbstractTextWriter outdent() {
		return outdent(getTabSize());
	}

	public AbstractTextWriter outdent(int prefixChars) {
		return indent(getSection(), -prefixChars);
	}

	/** Writes the text as one comment line. */
	public AbstractTextWriter wComment(String text) {
		return wNL(getDocument().getCommentStart(), " ", text, getDocument().getCommentEnd());
	}

	/** @return the lines of the text; null gives one empty line */
	public String[] getLines(String text) {
		return text == null ? new String[] {""} : text.split("\\R");
	}

	/**
	 * Begins a developer area: a comment line with its id. Where the previous document holds an
	 * area with that id, its lines replace what is written up to eDA().
	 */
	public AbstractTextWriter bDA(String id) {
		endLine();
		wComment(AbstractTextTargetDocument.DEVELOPER_AREA_START + id);
		openDeveloperAreaIds.push(id);
		openDeveloperAreaStarts.push(getDocument().getLength(getSection()));
		return this;
	}

	/** Ends the developer area that bDA began last. */
	public AbstractTextWriter eDA() {
		String id = openDeveloperAreaIds.pop();
		int start = openDeveloperAreaStarts.pop();
		endLine();
		String previousContent = target.getPreviousTargetDocument().getDeveloperArea(id);
		if (previousContent != null) {
			getDocument().replace(getSection(), start, previousContent);
		}
		return wComment(AbstractTextTargetDocument.DEVELOPER_AREA_END + id);
	}

	/** Developer area markers stand on lines of their own. */
	private void endLine() {
		if (!getDocument().isAtLineStart(getSection())) {
			wNL();
		}
	}
}
