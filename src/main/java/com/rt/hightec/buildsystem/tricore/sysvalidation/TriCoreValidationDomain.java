/*
 * Provides the TriCore validation checks by parsing a bundled XML rule file with CheckRuleLoader.
 */
package com.rt.hightec.buildsystem.tricore.sysvalidation;

import com.rt.hightec.buildsystem.tricore.BuildsystemTriCorePlugin;
import com.rt.hightec.framework.common.core.resources.HTResources;
import com.rt.hightec.framework.common.services.provide.validation.CheckRuleLoader;
import com.rt.hightec.framework.common.services.provide.validation.IValidationDomain;
import com.rt.hightec.framework.common.services.provide.validation.rules.Check;

import java.util.List;

import org.eclipse.ui.WorkbenchException;

public class TriCoreValidationDomain implements IValidationDomain {

	@Override
	public List<Check> getChecks() throws WorkbenchException {
		// The file is loaded through the plugin's class loader and parsed again on every call;
		// nothing is cached.
		return CheckRuleLoader.loadRules(HTResources.getResource("resources/checks/tricore-checks.xml", 
				BuildsystemTriCorePlugin.class.getClassLoader()));
	}
	
}
