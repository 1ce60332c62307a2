package com.gs.gapp.generation.objectpascal;

import org.jenerateit.generationgroup.GenerationGroupConfigI;
import org.jenerateit.generationgroup.GenerationGroupProviderI;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.log.LogService;

public class GenerationGroupDelphiProvider implements GenerationGroupProviderI {
	/**
	 * Stays null until addLogService is called and again after removeLogService, so every use
	 * checks for null.
	 */
	private LogService log = null;

	/**
	 * See {@link LogService}
	 * 
	 * @param log the LogService instance to use
	 */
	public void addLogService(LogService log) {
		this.log = log;
	}

	/** see {@link LogService}
	 * 
	 * @param log the LogService instance being removed
	 */

	public void removeLogService(LogService log) {
		// Clears the reference whichever instance is passed in.
		this.log = null;
	}

	public void startup(ComponentContext context) {
		if (log != null) {
			log.log(LogService.LOG_INFO, "startup of " + this.getClass().getSimpleName());
		}
	}

	public void shutdown(ComponentContext context) {
		if (log != null) {
			log.log(LogService.LOG_INFO, "shutdown of " + this.getClass().getSimpleName());
		}
	}

	/* (non-Javadoc)
	 * @see org.jenerateit.generationgroup.GenerationGroupProviderI#getGenerationGroupConfig()
	 */
	@Override
	public GenerationGroupConfigI getGenerationGroupConfig() {
		// Builds a new group, with its own element cache and writer locator, on every call.
		return new GenerationGroupDelphi();
	}

}
