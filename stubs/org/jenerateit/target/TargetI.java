/*
 * Stand-in for the host generator framework (org.jenerateit), which can't be had here.
 */
package org.jenerateit.target;

import java.nio.file.Path;
import java.util.Map;

import org.jenerateit.generationgroup.WriterLocatorI;
import org.jenerateit.writer.WriterI;

public interface TargetI<D> {

	/** Called by the host once, after it made the target for its base element. */
	void init(Object baseElement, WriterLocatorI writerLocator, Map<String, String> options);

	/** Called by the host with the content of the existing file, which becomes the previous document. */
	void load(byte[] content);

	/** Transforms the base element, section by section, and returns the new content. */
	byte[] transform();

	Object getBaseElement();

	WriterI getBaseWriter();

	/** @return the writer for the element, bound to this target, or null if the writer locator names none */
	WriterI getWriterInstance(Object element);

	/** @return the writer for the element if it is of the given type, otherwise null */
	WriterI getWriterInstance(Object element, Class<? extends WriterI> writerType);

	D getNewTargetDocument();

	D getPreviousTargetDocument();

	/** @return the option's value as the host was given it, or null */
	String getOption(String key);

	/** @return the path of the file, relative to the host's output folder */
	Path getTargetPath();
}
