/*
 * Stand-in for the base generator library (com.gs.gapp), which can't be had here.
 */
package com.gs.gapp.generation.basic;

import com.gs.gapp.metamodel.basic.ModelElementCache;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jenerateit.target.TargetI;

public abstract class AbstractGenerationGroup {

	private final ModelElementCache modelElementCache;
	private final Set<Class<? extends TargetI<?>>> targets = new LinkedHashSet<>();

	protected AbstractGenerationGroup(ModelElementCache modelElementCache) {
		this.modelElementCache = modelElementCache;
	}

	protected void addTargetClass(Class<? extends TargetI<?>> targetClass) {
		targets.add(targetClass);
	}

	/** @return the target classes, in the order they were added */
	public Set<Class<? extends TargetI<?>>> getAllTargets() {
		return targets;
	}
}
