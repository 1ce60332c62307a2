/*
 * Stand-in for the base generator library (com.gs.gapp), which can't be had here.
 * Reads the generation options that the host handed to the writer's target.
 */
package com.gs.gapp.generation.basic;

import com.gs.gapp.generation.basic.writer.ModelElementWriter;

public class GenerationGroupOptions {

	private final ModelElementWriter writer;

	public GenerationGroupOptions(ModelElementWriter writer) {
		this.writer = writer;
	}

	/** @return the option's value, or null if the host was not given it */
	protected String getOptionValue(String key) {
		return writer.getTransformationTarget().getOption(key);
	}
}
