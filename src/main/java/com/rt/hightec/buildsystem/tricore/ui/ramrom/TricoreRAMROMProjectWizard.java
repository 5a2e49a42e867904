/*
 * New-project wizard that runs the shared creation flow with a TriCore nature, supplying its
 * project type and configurations.
 */
package com.rt.hightec.buildsystem.tricore.ui.ramrom;

import com.rt.hightec.buildsystem.tricore.project.creation.TriCoreProjectNature;
import com.rt.hightec.framework.buildsystem.project.creation.ui.AbstractProjectCreationWizard;

import org.eclipse.ui.INewWizard;

public class TricoreRAMROMProjectWizard extends AbstractProjectCreationWizard implements INewWizard {
	
	public TricoreRAMROMProjectWizard() {
		super(new TriCoreProjectNature());
	}
	
}
