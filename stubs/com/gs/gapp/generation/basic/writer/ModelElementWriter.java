/*
 * Stand-in for the base generator library (com.gs.gapp), which can't be had here.
 */
package com.gs.gapp.generation.basic.writer;

import com.gs.gapp.generation.basic.GenerationGroupOptions;
import com.gs.gapp.metamodel.basic.ModelElementI;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.AbstractTextWriter;
import org.jenerateit.writer.WriterException;

public abstract class ModelElementWriter extends AbstractTextWriter {

	@ModelElement
	private ModelElementI modelElement;

	@Override
	public abstract void transform(TargetSection ts) throws WriterException;

	/** @return the name of the writer's model element */
	public String getName() {
		return modelElement.getName();
	}

	public GenerationGroupOptions getGenerationGroupOptions() {
		return new GenerationGroupOptions(this);
	}
}
