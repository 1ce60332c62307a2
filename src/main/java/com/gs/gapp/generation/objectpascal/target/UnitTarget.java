package com.gs.gapp.generation.objectpascal.target;

import com.gs.gapp.generation.objectpascal.DeveloperAreaTypeEnum;
import com.gs.gapp.metamodel.objectpascal.Unit;

import java.nio.file.Path;
import java.util.EnumSet;
import java.util.Set;

import org.jenerateit.annotation.ModelElement;

/**
 * The target of one unit: the file '&lt;qualified unit name&gt;.pas'.
 */
public class UnitTarget extends DelphiTarget {

	@ModelElement
	private Unit unit;

	public Unit getUnit() {
		return unit;
	}

	/* (non-Javadoc)
	 * @see org.jenerateit.target.TargetI#getTargetPath()
	 */
	@Override
	public Path getTargetPath() {
		return Path.of(unit.getQualifiedName() + ".pas");
	}

	/**
	 * All developer area types are active in a unit.
	 */
	@Override
	public Set<DeveloperAreaTypeEnum> getActiveDeveloperAreaTypes() {
		return EnumSet.allOf(DeveloperAreaTypeEnum.class);
	}
}
