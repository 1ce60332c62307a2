/*
 * Stand-in for the host generator framework (org.jenerateit), which can't be had here.
 */
package org.jenerateit.generationgroup;

import java.util.Set;

import org.jenerateit.target.TargetI;

public interface GenerationGroupConfigI {

	String getName();

	String getDescription();

	WriterLocatorI getWriterLocator();

	/** @return the target classes of the group, in the order they were added */
	Set<Class<? extends TargetI<?>>> getAllTargets();
}
