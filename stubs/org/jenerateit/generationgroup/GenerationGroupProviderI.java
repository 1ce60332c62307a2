/*
 * Stand-in for the host generator framework (org.jenerateit), which can't be had here.
 */
package org.jenerateit.generationgroup;

public interface GenerationGroupProviderI {

	GenerationGroupConfigI getGenerationGroupConfig();
}
