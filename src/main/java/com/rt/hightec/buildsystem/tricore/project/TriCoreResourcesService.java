/*
 * Resolves the locations of the TriCore toolchain parts once, from the TRICORE_TOOLS environment
 * variable and relative paths read from an HTProperties config. The constructor runs init, which
 * fills every field in order, and the getters only return those cached values. Folder fields are
 * null when the resolved directory does not exist. Include paths are kept as strings built on the
 * unresolved "${TRICORE_TOOLS}" reference rather than the real location.
 */
package com.rt.hightec.buildsystem.tricore.project;

import com.rt.hightec.framework.common.core.file.NamedFileNameFilter;
import com.rt.hightec.framework.common.core.properties.HTProperties;

import java.io.File;

/**
 * Resource service for TRICORE.
 */
public class TriCoreResourcesService {

	/**
	 *  Name of the Tricore environment variable
	 */
	public static final String TRICORE_ENV = "TRICORE_TOOLS";
	
	/**
	 *  Unresolved reference to the Tricore environment variable
	 */
	public static final String TRICORE_ENV_INTERNAL_KEY = "${" + TRICORE_ENV + "}";
	
	/**
	 * Unresolved form, always the literal variable reference, used for the include path strings.
	 */
	private String tricoreInstallPath;
	/**
	 * Environment value ending in a separator, used for the File lookups that check existence.
	 */
	private String tricoreResolvedInstallPath;
	private String pxrosIncludePath;
	private String tricoreIncludePath;
	private File jTagConfFolder;
	private File tricoreInstallationFolder;
	private File pxrosInstallationFolder;
	private File setupdataFolder;
	private File udeFolder;
	private final HTProperties serviceConfig;
	/**
	 * Single shared instance created by the first createInstance call; later calls return it and
	 * ignore the config they pass.
	 */
	private static TriCoreResourcesService THIS = null;
	
	private TriCoreResourcesService(HTProperties config) {
		serviceConfig = config;
		init();
	}
	
	/**
	 * This method initialize all properties for the path resolution.
	 */
	private void init() {
		tricoreInstallPath = initTricoreInstallPath(false);
		tricoreResolvedInstallPath = initTricoreInstallPath(true);
		tricoreIncludePath = tricoreInstallPath + File.separator + serviceConfig.getPath("resources.rel.path.tricore_inc_path");
		// If TRICORE_TOOLS is unset, the resolved path is the literal reference plus a separator,
		// which normally does not exist, so this and the relative folders end up null.
		tricoreInstallationFolder = initTricoreFile(tricoreResolvedInstallPath);
		udeFolder = initTricoreRelFileConfKey("resources.rel.path.pls.target.conf.folder");
		pxrosInstallationFolder = initTricoreRelFileConfKey("resources.rel.path.pxros.installation");	
		setupdataFolder = initTricoreRelFileConfKey("resources.rel.path.eclipse.resources.setupdata");
		// The PXROS include path is set only when its installation folder was found; otherwise
		// getPxrosIncludePath returns null.
		if(pxrosInstallationFolder != null) {
			pxrosIncludePath = tricoreInstallPath + File.separator + serviceConfig.getPath("resources.rel.path.pxros_inc_path");
		} else {
			pxrosIncludePath = null;
		}
		jTagConfFolder = initTricoreRelFileConfKey("resources.rel.path.jtag.ini.folder");
	}
	
	private File initTricoreRelFileConfKey(String key) {
		return initTricoreRelFile(serviceConfig.getPath(key));
	}
	
	private File initTricoreRelFile(String path) {
		// The resolved install path already ends in a separator, so the joined string contains two
		// separators in a row before the relative part.
		return initTricoreFile(tricoreResolvedInstallPath + File.separator + path);
	}
	
	/**
	 * Returns null rather than a File when nothing exists at the path, which is why callers must
	 * null-check the folder getters.
	 */
	private File initTricoreFile(String path) {
		File f = new File(path + File.separator);
		if(f.exists()){
			return f;
		}
		return null;
	}
	
	public static TriCoreResourcesService createInstance(HTProperties config) {
		if (THIS == null) {
			THIS = new TriCoreResourcesService(config);
		}
		return THIS;
	}
	
	public String initTricoreInstallPath(boolean userDefinedEnvRequired_p) {
		
		/*
		 * Either resolve the TRICORE_TOOLS environment variable (with a
		 * trailing separator) or return the unresolved reference to it,
		 * which also stands in for an unset variable.
		 */
		if (userDefinedEnvRequired_p) {
			String env = System.getenv().getOrDefault(TRICORE_ENV, TRICORE_ENV_INTERNAL_KEY);
			// All three separator forms are checked, so "/opt/tc/" and "C:\tc\" are kept
			// unchanged, while "/opt/tc" becomes "/opt/tc" plus the platform separator.
			if (!env.endsWith(File.separator) && !env.endsWith("/")
					&& !env.endsWith("\\")) {
				return env + File.separator;
			} else {
				return env;
			}
		} else {
			// Unlike the resolved branch, no trailing separator is added here, which is why
			// include paths insert one explicitly.
			return TRICORE_ENV_INTERNAL_KEY;
		}
	}
	
	public String getPxrosIncludePath() {
		return pxrosIncludePath;
	}
	
	public String getTricoreIncludePath() {
		return tricoreIncludePath;
	}
	
	public File getTricoreInstallationFolder() {
		return tricoreInstallationFolder;
	}
	
	public File getPxrosInstallationFolder() {
		return pxrosInstallationFolder;
	}

	public File getRamRomSetupdatFolder() {
		return setupdataFolder;
	}
	
	public File getJTagConfFolder() {
		return jTagConfFolder;
	}
	
	/**
	 * Returns a file only when exactly one entry matches the filter; zero or several matches, or a
	 * missing folder, give null.
	 */
	public File getJTagFile(String name) {
		if(jTagConfFolder != null && jTagConfFolder.exists()) { 
			File[] matches = jTagConfFolder.listFiles(new NamedFileNameFilter(name));
			if(matches.length == 1) {
				return matches[0];
			}
		}
		return null;
	}

	public File getUdeFolder() {
		return udeFolder;
	}
	
}
