/*
 * Shows the refactoring as a wizard-based dialog with a single input page, built on the same
 * parameters object the refactoring reads and writes.
 */
package com.ibm.cics.core.ui.editors.refactoring;

import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

public class BundleVariableRefactoringWizard extends RefactoringWizard {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights Reserved.";

	private BundleVariableRefactoringParameters parms;

	public BundleVariableRefactoringWizard(Refactoring refactoring, BundleVariableRefactoringParameters parms) {
		super(refactoring, WIZARD_BASED_USER_INTERFACE);
		this.parms = parms;
	}

	@Override
	protected void addUserInputPages() {
		addPage(new BundleVariableRefactoringWizardPage(parms));
	}
	
	@Override
	public String getWindowTitle() {
		// A zero-length selection means the variable is inserted at a point rather than replacing
		// text, so the insert title is used; -1 and positive lengths get the extract title.
		if (parms.getOriginalValueLength() == 0){
			return Messages.BundleVariableRefactoringWizardPage_insertVariableTitle;
		}
		return Messages.BundleVariableRefactoringWizardPage_extractValueTitle;
	}

}
