package com.ibm.cics.core.ui.editors.wizards.nodejs;

import com.ibm.cics.bundle.sm.NodeJsAppAttributeValidator.ValidationResult;
import com.ibm.cics.bundle.sm.NodeJsAppAttributeValidator.ValidationResult.ErrorType;
import com.ibm.cics.core.ui.editors.EditorsActivator;

import org.eclipse.jface.wizard.WizardPage;

/**
 * Superclass of pages in the {@link NewNodeJsAppWizard}.
 */
public abstract class NewNodeJsAppPage extends WizardPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems 5655-Y04 (c) Copyright Acme Systems 2018 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

	protected SameProjectBrowseSection sameProjectSection;
	protected ProjectProvider projectProvider;

	public NewNodeJsAppPage(String pageName, ProjectProvider projectProvider) {
		super(pageName);
		this.projectProvider = projectProvider;
		setImageDescriptor(EditorsActivator.IMGD_NODE_WIZBAN);
		setTitle(Messages.NewNodeJsAppWizard_pageTitle);
	}

	/**
	 * Does this page have valid inputs?
	 * 
	 * @return {@link ValidationResult#OK} if all required fields have valid inputs, otherwise a {@link ValidationResult}
	 *         describing the problem
	 */
	protected abstract ValidationResult validateField();

	/**
	 * Validate the inputs of this page.
	 */
	protected void validatePage() {
		// Earlier messages are cleared first so a fixed problem stops showing.
		setErrorMessage(null);
		setMessage(null);
		ValidationResult result = validateField();
		if (result == ValidationResult.OK) {
			setPageComplete(true);
		} else {
			// A missing required value only blocks completion without showing an error, so a new
			// page does not open with a message in red.
			if (result.errorType != ErrorType.MISSING_REQUIRED_ATTRIBUTE) {
				setErrorMessage(result.getMessage());
			}
			setPageComplete(false);
		}
	}

	/**
	 * Refreshes the parent project of the same-project section when the page is shown
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// The project can change on an earlier page, so the same-project section is refreshed
			// every time this page is shown, not only when it is built.
			sameProjectSection.setParentProject(projectProvider.getProject());
		}
	}
}
