/* Stand-in for com.ibm.cics.bundle.core.BundleVariableRegistry (product bundle com.ibm.cics.bundle.core):
 * the variables of a bundle project (its variables.properties, the base scope, and those of the
 * application binding projects that deploy it), and for each definition of the bundle the raw text of
 * the attributes whose values refer to variables. */
package com.ibm.cics.bundle.core;

import com.ibm.cics.appbinding.core.ApplicationBindingProjectService;
import com.ibm.cics.appbinding.core.internal.ApplicationBindingBuilder;
import com.ibm.cics.appbinding.core.project.IApplicationBindingProject;
import com.ibm.cics.application.core.ApplicationProjectService;
import com.ibm.cics.application.core.project.IApplicationProject;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class BundleVariableRegistry {

	/** The file of a project that gives the values of its variables */
	public static final String VARIABLES_FILE = "variables.properties"; //$NON-NLS-1$

	private BundleVariableRegistry() {
	}

	/**
	 * @return the variables of the bundle project: its own values (when it has a variables.properties)
	 *         and those of every application binding project deploying it (directly or through its
	 *         application) that has a variables.properties
	 */
	public static Variables getVariables(IProject bundleProject) {
		Variables variables = new Variables();
		if (bundleProject == null) {
			return variables;
		}
		Properties own = load(bundleProject);
		if (own != null) {
			variables.addScope(new Variables.Scope(IVariableScope.Precedence.BUNDLE, bundleProject.getName()), own);
		}
		for (IApplicationBindingProject binding : ApplicationBindingProjectService.getApplicationBindings()) {
			if (deploys(binding, bundleProject)) {
				Properties bindingValues = load(binding.getProject());
				if (bindingValues != null) {
					variables.addScope(new Variables.Scope(IVariableScope.Precedence.BINDING, binding.getProject().getName()), bindingValues);
				}
			}
		}
		return variables;
	}

	private static boolean deploys(IApplicationBindingProject binding, IProject bundleProject) {
		try {
			for (ICICSBundleProject bundle : ApplicationBindingBuilder.getReferencedCICSBundleProjects(binding)) {
				if (bundle.getProject().equals(bundleProject)) {
					return true;
				}
			}
			IApplicationProject application = ApplicationBindingBuilder.getReferencedApplicationProject(binding);
			if (application != null) {
				for (ICICSBundleProject bundle : ApplicationProjectService.getReferencedCICSBundleProjects(application)) {
					if (bundle.getProject().equals(bundleProject)) {
						return true;
					}
				}
			}
		} catch (CICSBundleException e) {
			return false;
		}
		return false;
	}

	/** @return the project's variables.properties, or null if it has none */
	private static Properties load(IProject project) {
		IFile file = project.getFile(VARIABLES_FILE);
		if (!file.exists()) {
			return null;
		}
		Properties properties = new Properties();
		try (InputStream in = file.getContents(true)) {
			properties.load(in);
		} catch (CoreException | IOException e) {
			return null;
		}
		return properties;
	}

	/**
	 * The variables that a definition of a bundle can use, and the raw text (with its ${...}
	 * references) of the attributes of the definition that use them.
	 */
	public static class BundleVariableInformation {

		private final ICICSType<?> type;
		private final String name;
		private final Variables variables;
		private Map<ICICSAttribute<?>, String> storedVariables = new LinkedHashMap<ICICSAttribute<?>, String>();

		public BundleVariableInformation(ICICSType<?> type, String name, Variables variables) {
			this.type = type;
			this.name = name;
			this.variables = variables == null ? new Variables() : variables;
		}

		public ICICSType<?> getType() {
			return type;
		}

		public String getName() {
			return name;
		}

		public Variables getVariables() {
			return variables;
		}

		/** @return the raw text of each attribute that refers to variables */
		public Map<ICICSAttribute<?>, String> getStoredVariables() {
			return storedVariables;
		}

		public void setStoredVariables(Map<ICICSAttribute<?>, String> storedVariables) {
			this.storedVariables = new LinkedHashMap<ICICSAttribute<?>, String>();
			if (storedVariables != null) {
				for (Map.Entry<ICICSAttribute<?>, String> entry : storedVariables.entrySet()) {
					if (entry.getValue() != null) {
						this.storedVariables.put(entry.getKey(), entry.getValue());
					}
				}
			}
		}

		@Override
		public String toString() {
			return "BundleVariableInformation[" + (type == null ? null : type.getResourceTableName()) + " " + name + " " + storedVariables + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
	}
}
