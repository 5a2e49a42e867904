/*
 * Ties the TriCore nature ID, plugin ID, project type and library and executable configurations
 * together for the shared build-system nature base. The base class and project wizards use these
 * to set up new projects.
 */
package com.rt.hightec.buildsystem.tricore.project.creation;

import com.rt.hightec.buildsystem.tricore.constants.TriCoreConstants;
import com.rt.hightec.framework.buildsystem.project.AbstractBuildsystemProjectNature;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.core.resources.IProjectNature;

/**
 * Project nature.
 */
public class TriCoreProjectNature extends AbstractBuildsystemProjectNature 
implements IProjectNature {

	/**
	 * The same ID is checked and added by AddTriCoreNatureAction, so changing it changes which
	 * projects are treated as already converted.
	 */
	public static final String TRICORE_PROJECT_NATURE = "com.rt.hightec.buildsystem.tricore.nature";
	
	public String getPluginID() {
		return "com.rt.hightec.buildsystem.tricore";
	}
	
	public String getProjectNatureID() {
		return TRICORE_PROJECT_NATURE;
	}

	public IConfiguration getLibraryConfigurationSetup() {
		return TriCoreConstants.TRICORE_CONFIGUARTION_LIBRARY;
	}

	public IConfiguration getExecutableConfigurationSetup() {
		return TriCoreConstants.TRICORE_CONFIGUARTION_EXECUTABLE;
	}

	public IProjectType getProjectType() {
		return TriCoreConstants.TRICORE_PROJECT_TYPE;
	}

}
