/*
 * After a unit's transform, copies the uses entries parsed from the previous version of the file
 * into the new document. It handles the interface clause first and then the implementation clause,
 * closing each with a semicolon when it has entries. preTransform does nothing, so all work
 * happens in postTransform, which requires the new target document to exist.
 */
package com.gs.gapp.generation.objectpascal.target;

import com.gs.gapp.generation.objectpascal.writer.DelphiWriter;

import java.util.Collections;
import java.util.Set;

import org.jenerateit.exception.JenerateITException;
import org.jenerateit.target.TargetI;
import org.jenerateit.target.TargetLifecycleListenerI;
import org.jenerateit.writer.WriterI;

/**
 * This class is a TargetLifecyleListener that merges existing uses with new uses.
 * The listener code is executed around a Target.transform() call.
 * 
 */
public class UsesMerger implements TargetLifecycleListenerI {
	
	public void preTransform(TargetI<?> target) {
		
	}
	
	public void postTransform(TargetI<?> target) {

		// Types are checked before the casts below, so a wrong target or writer raises
		// JenerateITException, not ClassCastException.
		if(!DelphiTarget.class.isInstance(target)) {
			throw new JenerateITException("Got a postTransform(TargetI) event with a target of type '" + target.getClass() + "' but I expect a target of type '" + DelphiTarget.class + "'");
		}

		WriterI writer = target.getBaseWriter();
		if(!DelphiWriter.class.isInstance(writer)) {
			throw new JenerateITException("Got a postTransform(TargetI) event with a writer of type '" + writer.getClass() + "' but I expect a target of type '" + DelphiWriter.class + "'");
		}

		DelphiTarget delphiTarget = DelphiTarget.class.cast(target);
		DelphiWriter delphiWriter = DelphiWriter.class.cast(writer);

		DelphiTargetDocument newTargetDocument = delphiTarget.getNewTargetDocument();
		DelphiTargetDocument prevTargetDocument = delphiTarget.getPreviousTargetDocument();

		// A null new document means there is no section to write uses into.
		if (newTargetDocument == null) {
			throw new JenerateITException("The new target document is not set, can not write delphi uses -> is the merger called outside the transform?");
		}
		
		// write the interface uses of the previous document into the new one
		
		Set<String> interfaceUses = prevTargetDocument != null ? prevTargetDocument.getUses(DelphiTargetSectionEnum.INTERFACE_USES) : Collections.<String>emptySet();
		
		// Previous entries are trimmed; each goes to the new document's interface uses section
		// through wUse.
		if ((prevTargetDocument != null) && (!interfaceUses.isEmpty())) {
			for (String use : interfaceUses) {
				delphiWriter.wUse(use, DelphiTargetSectionEnum.INTERFACE_USES);
			}
		}

		// The new document's section content now comes first in getUses, so this tests what was
		// just written. It appends ';' only when there is at least one entry, so an empty clause
		// gets no semicolon.
		if (!newTargetDocument.getUses(DelphiTargetSectionEnum.INTERFACE_USES).isEmpty()) {
			delphiWriter.wNL(DelphiTargetSectionEnum.INTERFACE_USES.getTargetSection(), ";");
		}

		
		Set<String> implementationUses = prevTargetDocument != null ? prevTargetDocument.getUses(DelphiTargetSectionEnum.IMPLEMENTATION_USES) : Collections.<String>emptySet();
		
		if ((prevTargetDocument != null) && (!implementationUses.isEmpty())) {
			for (String use : implementationUses) {
				delphiWriter.wUse(use, DelphiTargetSectionEnum.IMPLEMENTATION_USES);
			}
		}

		// Ends the implementation uses list the same way as the interface list above.
		if (!newTargetDocument.getUses(DelphiTargetSectionEnum.IMPLEMENTATION_USES).isEmpty()) {
			delphiWriter.wNL(DelphiTargetSectionEnum.IMPLEMENTATION_USES.getTargetSection(), ";");
		}
	}

	@Override
	public void onLoaded(TargetI<?> target) {
		// nothing to do
	}

	@Override
	public void onFound(TargetI<?> target) {
		// nothing to do
	}

}
