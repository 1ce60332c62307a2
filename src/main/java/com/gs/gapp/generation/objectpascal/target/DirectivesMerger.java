package com.gs.gapp.generation.objectpascal.target;

import com.gs.gapp.generation.objectpascal.writer.DelphiWriter;

import org.jenerateit.exception.JenerateITException;
import org.jenerateit.target.TargetI;
import org.jenerateit.target.TargetLifecycleListenerI;
import org.jenerateit.writer.WriterI;

/**
 * 
 * This class takes the compiler directives found between 'unit' and 'interface' in the previous document and adds them to the unit before the transformation.
 * 
 *
 */
public class DirectivesMerger implements TargetLifecycleListenerI {

	/**
	 * Runs before transform, so the unit model already holds the old directives when the writer
	 * emits the header.
	 */
	public void preTransform(TargetI<?> target) {
		if(!DelphiTarget.class.isInstance(target)) {
			// The type checks come first, so a wrong target or writer raises
			// JenerateITException rather than ClassCastException.
			throw new JenerateITException("Got a postTransform(TargetI) event with a target of type '" + target.getClass() + "' but I expect a target of type '" + DelphiTarget.class + "'");
		}

		WriterI writer = target.getBaseWriter();
		if(!DelphiWriter.class.isInstance(writer)) {
			throw new JenerateITException("Got a postTransform(TargetI) event with a writer of type '" + writer.getClass() + "' but I expect a target of type '" + DelphiWriter.class + "'");
		}

		DelphiTarget delphiTarget = DelphiTarget.class.cast(target);

		DelphiTargetDocument prevTargetDocument = delphiTarget.getPreviousTargetDocument();

		if (delphiTarget instanceof UnitTarget) {
			UnitTarget unitTarget = (UnitTarget) delphiTarget;
			
			// Directives are added only when there is a previous document and it had any. The list
			// is passed as that document holds it.
			if (prevTargetDocument != null && prevTargetDocument.getDirectivesBetweenUnitAndInterfaceSection().size() > 0) {
				unitTarget.getUnit().addDirectivesBetweenUnitAndInterfaceSection(prevTargetDocument.getDirectivesBetweenUnitAndInterfaceSection());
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
