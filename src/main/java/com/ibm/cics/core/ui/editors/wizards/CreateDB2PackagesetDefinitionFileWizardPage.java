/*
 * Provides the file-naming page of the packageset wizard, built on the generic bundle-part page.
 * It fixes the file extension and checks the entered name through DB2PackagesetUtilities. It also
 * fails validation when the target project already holds a packageset. Each successful base
 * validation records the project under the chosen container, and getProjectName reads that field,
 * so validatePage must have passed before the getter is called.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.bundle.ui.NewCICSBundlePartWizardPage;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

@SuppressWarnings("restriction")
public class CreateDB2PackagesetDefinitionFileWizardPage extends NewCICSBundlePartWizardPage{
	
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2012, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Set only when the base validation passes; it stays null until then.
	 */
	public IProject project = null;

	public CreateDB2PackagesetDefinitionFileWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
		setFileExtension(IPackagesetConstants.PACKAGESET_EXTENSION);
	}

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		// Sets the help for the packageset creation.
		PlatformUI.getWorkbench()
				.getHelpSystem()
				.setHelp(getControl(),
						IPackagesetConstants.PackagesetNewWizard_Overview_HELP_CTX_ID);
		// Validating at once makes the page open showing the state of the initial selection.
		validatePage();
	}

	@Override
	protected String specificBundleEntryTypeValidation(String aFileName) {
		return DB2PackagesetUtilities.validateName(aFileName);
	}

	@Override
	protected String getBundleEntryNameRequiredErrorMessage() {
		return Messages.getString("packageset_entryRequiredMessage"); //$NON-NLS-1$
	}
	
	@Override
	protected boolean validatePage() {
		// The project is the first segment of the container path, so a container /MyBundle/parts
		// gives project MyBundle. Its name is what validatePackagesetNotExists checks.
		if (super.validatePage()) {
			//We want to validate that a packageset doesn't already exist.
			project = ResourcesPlugin.getWorkspace()
					.getRoot().getProject(getContainerFullPath().segment(0));
			String errorMessageString = DB2PackagesetUtilities.validatePackagesetNotExists(project.getName());
			if (errorMessageString != null) {
				setErrorMessage(errorMessageString);
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
	// Returns the name of the project.
	public String getProjectName() {
		return project.getName();
	}
	
	@Override
	protected void createAdvancedControls(Composite parent) {
		super.createAdvancedControls(parent);
		//Disable the bundle declaration name controls.
		getBundleDeclarationNameComposite().setEnabled(false);
	}
	
}
