/*
 * Stand-in for the host generator framework (org.jenerateit), which can't be had here.
 */
package org.jenerateit.generationgroup;

import org.jenerateit.target.TargetI;
import org.jenerateit.writer.WriterI;

public interface WriterLocatorI {

	/** @return the writer class for the element within the given target class, or null if there is none */
	Class<? extends WriterI> getWriterClass(Object element, Class<? extends TargetI<?>> targetClass);
}
