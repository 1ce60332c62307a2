package com.gs.gapp.generation.objectpascal.target;

import com.gs.gapp.generation.objectpascal.writer.DelphiWriter;
import com.gs.gapp.metamodel.objectpascal.type.structured.Interface;

import org.jenerateit.exception.JenerateITException;
import org.jenerateit.target.TargetI;
import org.jenerateit.target.TargetLifecycleListenerI;
import org.jenerateit.writer.WriterI;

/**
 * 
 * This class is used to take the GUID of an interface that is already in the code (this is later on also in the source file) and set it in the element/metamodel with the intent to create a new, but also identical source code file (interface guid is included with the interface declaration).
 * 
 *
 */
public class InterfaceGuidsMerger implements TargetLifecycleListenerI {

	/**
	 * Runs before transform, so the writer emits the GUIDs taken over from the previous file.
	 */
	public void preTransform(TargetI<?> target) {
		if (!DelphiTarget.class.isInstance(target)) {
			throw new JenerateITException("Got a postTransform(TargetI) event with a target of type '" + target.getClass() + "' but I expect a target of type '" + DelphiTarget.class + "'");
		}

		WriterI writer = target.getBaseWriter();
		if (!DelphiWriter.class.isInstance(writer)) {
			throw new JenerateITException("Got a postTransform(TargetI) event with a writer of type '" + writer.getClass() + "' but I expect a target of type '" + DelphiWriter.class + "'");
		}

		DelphiTarget delphiTarget = DelphiTarget.class.cast(target);

		DelphiTargetDocument prevTargetDocument = delphiTarget.getPreviousTargetDocument();

		if (delphiTarget instanceof UnitTarget && prevTargetDocument != null) {
			UnitTarget unitTarget = (UnitTarget) delphiTarget;
			
			// A GUID already set on the model is kept. Only a null or empty GUID is filled in, and
			// it is filled with the whole trimmed GUID line from the old file.
			for (Interface interf : unitTarget.getUnit().getInterfaces()) {
				// Exact, case-sensitive match of the interface name against the keys parsed from
				// the old document.
				if (prevTargetDocument.getInterfaceGuids().containsKey(interf.getName())) {
					if ((interf.getGuid() == null) || (interf.getGuid().length() == 0)) {
						interf.setGuid(prevTargetDocument.getInterfaceGuids().get(interf.getName()));
					}
				}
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
