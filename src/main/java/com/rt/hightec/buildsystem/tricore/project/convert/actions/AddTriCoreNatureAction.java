/*
 * Converter action that adds the TriCore project nature to projects built with a TriCore
 * configuration but lacking the nature. needsConverting decides whether the action applies, and
 * convertProject performs the change.
 */
package com.rt.hightec.buildsystem.tricore.project.convert.actions;

import com.rt.hightec.buildsystem.tricore.BuildsystemTriCorePlugin;
import com.rt.hightec.buildsystem.tricore.project.creation.TriCoreProjectNature;
import com.rt.hightec.framework.buildsystem.ToolchainFrameworkPlugin;
import com.rt.hightec.framework.buildsystem.project.converter.convert.AbstractConverterAction;
import com.rt.hightec.framework.buildsystem.project.manage.HTProjectInformations;
import com.rt.hightec.framework.common.core.system.HTStatus;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class AddTriCoreNatureAction extends AbstractConverterAction {
	
	public AddTriCoreNatureAction() {
		super(BuildsystemTriCorePlugin.getDefault().getTranslation("convert.action.nature.title"), 1000);
	}
	
	@Override
	public HTStatus convertProject(IProject project, IProgressMonitor monitor) {
		ToolchainFrameworkPlugin.addProjectNature(project,
				TriCoreProjectNature.TRICORE_PROJECT_NATURE);
		// Reports success unconditionally; no result from addProjectNature is checked here.
		return HTStatus.ok();
	}

	@Override
	public String getReasonForConverting() {
		return BuildsystemTriCorePlugin.getDefault().getTranslation("convert.action.nature.description");
	}
	
	/**
	 * Returns true only when the active configuration's ID contains "buildsystem.tricore" and the
	 * nature is missing. Non-TriCore projects, projects already carrying the nature, and any
	 * exception while reading project information all give false.
	 */
	@Override
	public boolean needsConverting(IProject project) {
		try {
			HTProjectInformations infos = new HTProjectInformations(project);
			String id = infos.getActiveConfiguration().getId();
			if(!id.contains("buildsystem.tricore")) {
				return false;
			}
			
			if(!project.hasNature(TriCoreProjectNature.TRICORE_PROJECT_NATURE)) {
				return true;
			}
		} catch (Exception exc) {
			// any failure means no conversion is needed
		}
		return false; 
	}

}
