package com.gs.gapp.generation.objectpascal;

import com.gs.gapp.metamodel.objectpascal.Unit;

import java.util.Map;

import org.jenerateit.generationgroup.GenerationGroupConfigI;
import org.jenerateit.target.TargetI;

/**
 * Test helper: generates a unit as the host does, through the provider's group and its targets.
 */
public final class Generation {

	private Generation() {
	}

	public static String generate(Unit unit) {
		return generate(unit, null, Map.of());
	}

	/**
	 * @param previous the content of the existing file, or null where there is none
	 */
	public static String generate(Unit unit, String previous, Map<String, String> options) {
		GenerationGroupConfigI group = new GenerationGroupDelphiProvider().getGenerationGroupConfig();
		try {
			TargetI<?> target = group.getAllTargets().iterator().next().getDeclaredConstructor().newInstance();
			target.init(unit, group.getWriterLocator(), options);
			if (previous != null) {
				target.load(previous.getBytes());
			}
			return new String(target.transform());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
