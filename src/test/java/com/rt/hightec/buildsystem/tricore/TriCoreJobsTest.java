/*
 * Tests drive the TriCore plugin's project import, resource lookup, nature conversion, validation
 * checks and project wizard against Eclipse projects built by EclipseHost from folders. The plugin
 * is started once before any test runs. The example project is held in one static field shared by
 * the tests, and the import and conversion tests both change its stored state. The conversion test
 * expects that project to be unconverted when it starts.
 */
package com.rt.hightec.buildsystem.tricore;

import static org.junit.Assert.*;

import com.rt.hightec.buildsystem.tricore.project.TriCoreExampleImportListener;
import com.rt.hightec.buildsystem.tricore.project.TriCoreResourcesService;
import com.rt.hightec.buildsystem.tricore.project.convert.actions.AddTriCoreNatureAction;
import com.rt.hightec.buildsystem.tricore.project.creation.TriCoreProjectNature;
import com.rt.hightec.buildsystem.tricore.sysvalidation.TriCoreValidationDomain;
import com.rt.hightec.buildsystem.tricore.ui.ramrom.TricoreRAMROMProjectWizard;
import com.rt.hightec.framework.buildsystem.ToolchainFrameworkPlugin;

import host.EclipseHost;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Display;
import org.junit.BeforeClass;
import org.junit.Test;

public class TriCoreJobsTest {

	private static final IProject EXAMPLE = EclipseHost.getProject(new File("src/test/resources/example"));

	@BeforeClass
	public static void start() throws Exception {
		// The start context argument is passed as null.
		new BuildsystemTriCorePlugin().start(null);
	}

	@Test
	public void importNamesTheTargetFileOfEachConfiguration() throws Exception {
		new TriCoreExampleImportListener().notifyProjectImport(EXAMPLE);
		// Only the Debug_ROM configuration gets a target file name; Debug_RAM is expected to have
		// none.
		assertEquals("Board_ROM.cfg", EXAMPLE.getPersistentProperty(ToolchainFrameworkPlugin.getQualifiedConfigFileName("Debug_ROM")));
		assertNull(EXAMPLE.getPersistentProperty(ToolchainFrameworkPlugin.getQualifiedConfigFileName("Debug_RAM")));
	}

	@Test
	public void resourcesLieUnderTricoreTools() {
		TriCoreResourcesService service = TriCoreResourcesService.createInstance(null);
		// The expected path is joined with File.separator, so the check matches on each platform.
		assertEquals("${TRICORE_TOOLS}" + File.separator + "tricore" + File.separator + "include", service.getTricoreIncludePath());
		assertEquals("tc27x.ini", service.getJTagFile("tc27x").getName());
		// A chip without an ini file yields null rather than a File.
		assertNull(service.getJTagFile("tc39x"));
	}

	@Test
	public void conversionAddsTheNatureToTriCoreProjectsOnly() {
		AddTriCoreNatureAction action = new AddTriCoreNatureAction();
		assertTrue(action.needsConverting(EXAMPLE));
		action.convertProject(EXAMPLE, null);
		assertFalse(action.needsConverting(EXAMPLE));
		// Projects from the gnu and tricore folders are both expected to need no conversion.
		assertFalse(action.needsConverting(EclipseHost.getProject(new File("src/test/resources/gnu"))));
		assertFalse(action.needsConverting(EclipseHost.getProject(new File("src/test/resources/tricore"))));
	}

	@Test
	public void validationChecksTheToolchain() throws Exception {
		assertEquals(2, new TriCoreValidationDomain().getChecks().size());
	}

	@Test
	public void wizardCreatesATriCoreProject() throws Exception {
		// The Display is created before the wizard, since SWT UI code runs against a Display.
		new Display();
		TricoreRAMROMProjectWizard wizard = new TricoreRAMROMProjectWizard();
		// A fresh temporary directory gives the wizard an empty project on each run.
		IProject project = EclipseHost.getProject(Files.createTempDirectory("project").toFile());
		wizard.setProject(project);
		assertTrue(wizard.performFinish());
		assertTrue(project.hasNature(TriCoreProjectNature.TRICORE_PROJECT_NATURE));
		assertFalse(new AddTriCoreNatureAction().needsConverting(project));
	}
}
