/*
 * Configures a Delphi generation group that registers the UnitTarget class and serves one writer
 * locator, which is built from those targets. Its name and description come from the runtime
 * class.
 */
package com.gs.gapp.generation.objectpascal;

import com.gs.gapp.generation.basic.AbstractGenerationGroup;
import com.gs.gapp.generation.objectpascal.target.UnitTarget;
import com.gs.gapp.metamodel.basic.ModelElementCache;

import org.jenerateit.generationgroup.GenerationGroupConfigI;
import org.jenerateit.generationgroup.WriterLocatorI;

public class GenerationGroupDelphi extends AbstractGenerationGroup implements GenerationGroupConfigI {

	private final WriterLocatorI writerLocator;

	public GenerationGroupDelphi() {
		super(new ModelElementCache());
		this.addTargetClass(UnitTarget.class);
		// Runs after addTargetClass, so getAllTargets already holds UnitTarget when the locator is
		// built from it.
		this.writerLocator = new WriterLocatorDelphi(getAllTargets());
	}

	/* (non-Javadoc)
	 * @see org.jenerateit.generationgroup.GenerationGroupConfigI#getName()
	 */
	@Override
	public String getName() {
		// getClass() gives the runtime class, so a subclass reports its own simple name and not
		// "GenerationGroupDelphi".
		return GenerationGroupDelphi.this.getClass().getSimpleName();
	}

	/* (non-Javadoc)
	 * @see org.jenerateit.generationgroup.GenerationGroupConfigI#getDescription()
	 */
	@Override
	public String getDescription() {
		return this.getClass().getName();
	}

	/* (non-Javadoc)
	 * @see org.jenerateit.generationgroup.GenerationGroupConfigI#getWriterLocator()
	 */
	@Override
	public WriterLocatorI getWriterLocator() {
		return this.writerLocator;
	}
}
