package com.gs.gapp.generation.objectpascal.target;

import com.gs.gapp.generation.objectpascal.DeveloperAreaTypeEnum;

import java.util.Set;

import org.jenerateit.target.AbstractTextTarget;

/**
 * A target that writes a Delphi unit. When the file exists already, its uses, the directives
 * between 'unit' and 'interface', the interface GUIDs and the developer documentation are carried
 * into the new file.
 */
public abstract class DelphiTarget extends AbstractTextTarget<DelphiTargetDocument> {

	public DelphiTarget() {
		addTargetLifecycleListener(new UsesMerger());
		addTargetLifecycleListener(new DirectivesMerger());
		addTargetLifecycleListener(new InterfaceGuidsMerger());
		addTargetLifecycleListener(new DeveloperDocumentationMerger());
	}

	/* (non-Javadoc)
	 * @see org.jenerateit.target.AbstractTextTarget#createTargetDocument()
	 */
	@Override
	protected DelphiTargetDocument createTargetDocument() {
		return new DelphiTargetDocument();
	}

	/**
	 * @return the developer area types that are written when the developer area rule is DEFAULT
	 */
	public abstract Set<DeveloperAreaTypeEnum> getActiveDeveloperAreaTypes();
}
