/*
 * Stand-in for the host generator framework (org.jenerateit), which can't be had here.
 */
package org.jenerateit.target;

public interface TargetLifecycleListenerI {

	/** Called after the target was made for its base element. */
	void onFound(TargetI<?> target);

	/** Called after the previous document was loaded. */
	void onLoaded(TargetI<?> target);

	/** Called after the previous document was analyzed, before the first section is transformed. */
	void preTransform(TargetI<?> target);

	/** Called after the last section was transformed. */
	void postTransform(TargetI<?> target);
}
