/*
 * Stand-in for the host generator framework (org.jenerateit), which can't be had here.
 */
package org.jenerateit.target;

public interface TextTargetI<D> extends TargetI<D> {

	/** @return the section that is being transformed */
	TargetSection getCurrentTransformationSection();
}
