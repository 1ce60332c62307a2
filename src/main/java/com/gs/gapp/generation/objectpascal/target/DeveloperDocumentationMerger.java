package com.gs.gapp.generation.objectpascal.target;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.Type;
import com.gs.gapp.metamodel.objectpascal.type.structured.StructuredType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jenerateit.target.TargetI;
import org.jenerateit.target.TargetLifecycleListenerI;

/**
 * 
 * This class takes the developer documentation found in the previous document and sets it in the unit and its elements before the transformation, so that the writers write it again.
 * 
 *
 */
public class DeveloperDocumentationMerger implements TargetLifecycleListenerI {

	/**
	 * Runs before transform. The previous document keys the documentation of an element by its
	 * lowercased documentation header.
	 */
	public void preTransform(TargetI<?> target) {
		if (target instanceof UnitTarget && target.getPreviousTargetDocument() != null) {
			UnitTarget unitTarget = (UnitTarget) target;
			DelphiTargetDocument prevTargetDocument = unitTarget.getPreviousTargetDocument();
			
			if (prevTargetDocument.getDeveloperDocumentation().size() > 0) {
				unitTarget.getUnit().setDeveloperDocumentation(prevTargetDocument.getDeveloperDocumentation());
			}
			
			List<ObjectPascalModelElement> elements = new ArrayList<>(unitTarget.getUnit().getMethods());
			addTypesAndMembers(elements, unitTarget.getUnit().getTypes(Type.class));
			for (ObjectPascalModelElement element : elements) {
				List<String> documentationLines = prevTargetDocument.getDeveloperDocumentationForElement().get(element.getDeveloperDocumentationHeader().toLowerCase());
				if (documentationLines != null) {
					element.setDeveloperDocumentation(documentationLines);
				}
			}
		}
	}
	
	private static void addTypesAndMembers(List<ObjectPascalModelElement> elements, Collection<? extends Type> types) {
		for (Type type : types) {
			elements.add(type);
			if (type instanceof StructuredType) {
				elements.addAll(((StructuredType) type).getMembers());
				addTypesAndMembers(elements, ((StructuredType) type).getNestedTypes());
			}
		}
	}

	public void postTransform(TargetI<?> target) {
		
	}

	@Override
	public void onLoaded(TargetI<?> target) {
	}

	@Override
	public void onFound(TargetI<?> target) {
	}
}
