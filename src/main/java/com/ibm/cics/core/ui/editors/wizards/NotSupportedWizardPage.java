package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.ui.UIPlugin;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Wizard page shown in place of a creation form when the connection does not support definitions
 * of this type (the user may not even read them); it only displays a warning message. The wizard
 * cannot finish on it.
 */
public class NotSupportedWizardPage extends WizardPage {

	public NotSupportedWizardPage(String description) {
		super(Messages.getString("NotSupportedWizardPage.notSupported")); // Page name is not visible in UI //$NON-NLS-1$
		setTitle(description);
		setDescription(description);
		setImageDescriptor(UIPlugin.getDefault().getImageRegistry().getDescriptor(UIPlugin.WARNING_WIZARD_BANNER));
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.marginTop = 25;
		gridLayout.marginLeft = 15;
		composite.setLayout(gridLayout);

		Label label = new Label(composite, SWT.WRAP);
		label.setText(Messages.getString("NotSupportedWizardPage.typeNotSupported")); //$NON-NLS-1$
		label.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));

		setControl(composite);
	}
}
