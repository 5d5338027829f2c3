/*
 * A wizard page that asks for a Node.js application bundle part name. It passes the superclass the
 * page name, file extension, image and texts, and adds context help. Name checking goes to
 * NodeJsAppAttributeValidator, except that a missing name is not reported as an error.
 */
package com.ibm.cics.core.ui.editors.wizards.nodejs;

import com.ibm.cics.bundle.sm.NodeJsAppAttributeValidator;
import com.ibm.cics.bundle.sm.NodeJsAppAttributeValidator.ValidationResult;
import com.ibm.cics.bundle.ui.NewCICSBundlePartWizardPage;
import com.ibm.cics.core.ui.editors.EditorsActivator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page for entering a name for a CICS NodeJsApp bundle part
 */
public class NewNodeJsAppBundlePartPage extends NewCICSBundlePartWizardPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems 5655-Y04 (c) Copyright Acme Systems 2018 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$
	private static final String HELP_CTX_ID = "com.ibm.cics.core.ui.editors.wizards.nodejs.NewNodeJsAppBundlePartPage";

	/**
	 * Create the page.
	 */
	public NewNodeJsAppBundlePartPage(IStructuredSelection selection) {
		// The current selection goes to the superclass unchanged.
		super("nodejs.bundlepart", selection); //$NON-NLS-1$
		setFileExtension(NodeJsAppBundlePartGenerator.NODEJSAPP_EXTENSION);
		setDescription(Messages.NewNodeJsAppNamePage_description);
		setImageDescriptor(EditorsActivator.IMGD_NODE_WIZBAN);
		setTitle(Messages.NewNodeJsAppWizard_pageTitle);
	}

	@Override
	protected String specificBundleEntryTypeValidation(String aFileName) {
		ValidationResult result = NodeJsAppAttributeValidator.validateName(aFileName);
		// OK and a missing name both return null, so a blank field shows no error message before
		// the user types. The identity test is done first, so errorType is only read on a non-OK
		// result.
		if (result == ValidationResult.OK || result.errorType == ValidationResult.ErrorType.MISSING_REQUIRED_ATTRIBUTE) {
				return null;
		}
		// For any other failure, the validator's message is returned to the superclass to display.
		return result.getMessage();
	}

	@Override
	public void createControl(Composite parent) {
		// The superclass must build the control first, so that getControl() returns a widget to
		// register the help context on.
		super.createControl(parent);
		// context-sensitive help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), HELP_CTX_ID);
	}
}
