/*
 * Stand-in for the host generator framework (org.jenerateit), which can't be had here.
 */
package org.jenerateit.writer;

import org.jenerateit.target.TargetSection;
import org.jenerateit.target.TextTargetI;

public interface WriterI {

	/** Binds the writer to the target it writes into; the host calls it when it makes the writer. */
	void setTransformationTarget(TextTargetI<?> target);

	/** Writes the part of the writer's element that belongs to the given section. */
	void transform(TargetSection ts) throws WriterException;
}
