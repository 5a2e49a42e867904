/*
 * Writes, for each build configuration of a newly imported project, a persistent project property
 * naming the memory setup file it should use. notifyProjectImport reads the configuration names,
 * locates .ude/.target, and for each name calls getConfigForName to find a file. It then calls
 * createPersistentConfigFileName to store it and printLog to echo the stored property back to the
 * log. The property key comes from ToolchainFrameworkPlugin.getQualifiedConfigFileName, so
 * whatever reads the setting must derive the key the same way.
 */
package com.rt.hightec.buildsystem.tricore.project;

import com.rt.hightec.framework.buildsystem.ToolchainFrameworkPlugin;
import com.rt.hightec.framework.common.core.Exception.ExceptionHandler;
import com.rt.hightec.framework.common.services.HighTecServices;
import com.rt.hightec.support.IImportListener;

import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/**
 * TriCore listener to setup proper configurations.
 *
 */
public class TriCoreExampleImportListener implements IImportListener {

	/**
	 * On import, stores for each build configuration a persistent project property naming the file
	 * in .ude/.target whose name contains "rom" or "ram", matching the configuration name's
	 * ROM/RAM suffix; a configuration without that suffix or matching file gets none. Any exception
	 * goes to ExceptionHandler rather than out of the listener.
	 */
	@Override
	public void notifyProjectImport(IProject project) {
		try {
			String[] names = ManagedBuildManager.getBuildInfo(project).getConfigurationNames();
			//
			// Store ROM/RAM info file persistently
			//
			IFolder udeFolder = project.getFolder(".ude");
			// If either folder is missing, the method returns before the loop, so no configuration
			// gets a property.
			if (udeFolder == null) {
				return;
			}
			if (!udeFolder.exists()) {
				return;
			}
			IFolder targetFolder = udeFolder.getFolder(".target");
			if (targetFolder == null) {
				return;
			}
			if (!targetFolder.exists()) {
				return;
			}
			for (final String name : names) {
				String memoryType = null;
				// Matching is case-sensitive and uses only the suffix: "Debug_ROM" gives "rom",
				// while "Debug_rom" or "ROM_Debug" gives none. A name cannot end with both
				// suffixes, so at most one branch applies.
				if (name.endsWith("ROM")) {
					memoryType = "rom";
				}
				if (name.endsWith("RAM")) {
					memoryType = "ram";
				}
				IFile configFile = memoryType == null ? null : getConfigForName(memoryType, targetFolder);
				if (configFile == null) {
					continue;
				}
				// Only the bare file name is stored, not its path, and any earlier value under the
				// same key is overwritten.
				createPersistentConfigFileName(project, configFile.getName(),
						name);	
				// Logging after the write reads the property back, so the logged value shows what
				// was actually persisted.
				printLog(name, project);
			}
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * Rebuilds the qualified key from the configuration name and logs its qualifier, local name
	 * and current property value, which may be null if nothing was stored.
	 */
	private void printLog(String name, IProject project) throws CoreException {
		HighTecServices.log("Configuration: " +name);
		HighTecServices.log("--------------------------");
		QualifiedName qualifiedConfigFileName = ToolchainFrameworkPlugin.getQualifiedConfigFileName(name);
		HighTecServices.log("Qualifier: " +qualifiedConfigFileName.getQualifier());
		HighTecServices.log("Qualified local name: " +qualifiedConfigFileName.getLocalName());
		String property = project.getPersistentProperty(ToolchainFrameworkPlugin.getQualifiedConfigFileName(name));
		HighTecServices.log("Value: " +property);
		HighTecServices.log("--------------------------");
	}
	
	private void createPersistentConfigFileName(IProject project, String defaultConfigFileName, String configurationName) throws CoreException {
		project.setPersistentProperty(ToolchainFrameworkPlugin.getQualifiedConfigFileName(configurationName), defaultConfigFileName);
	}
	
	/**
	 * The test is a case-insensitive substring match anywhere in the name, and only files are
	 * considered. The first match in the order returned by members() wins, so "board_RAM.cfg"
	 * matches "ram". The method returns null when no file matches.
	 */
	private IFile getConfigForName(String name, IFolder target) throws CoreException {
		for (IResource m : target.members()) {
			if (!(m instanceof IFile)) {
				continue;
			}
			if (m.getName().toLowerCase().contains(name.toLowerCase())) {
				return (IFile) m;
			}
		}
		return null;
	}
}
