/*
 * Shows a wizard page telling the user that a definition cannot be created through the named
 * connection. The constructor sets the title, description and warning banner, and createControl
 * later builds one wrapped, centred label whose message includes the connection name.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.ui.UIPlugin;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class NoCreateConnectionWizardPage extends WizardPage {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM " + "5655-Y04 (c) Copyright IBM Corp. 2009, 2014 All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private String connectionName;

	protected NoCreateConnectionWizardPage(String description, String connectionName) {
		// The page name comes from a message key, while the title and description shown to the
		// user both use the description argument.
		super(Messages.getString("NoCreateConnectionWizardPage.createNotPossible")); // Page name is not visible in UI //$NON-NLS-1$
		this.connectionName = connectionName;
		setTitle(description);
		setDescription(description);
		setImageDescriptor(UIPlugin.getDefault().getImageRegistry().getDescriptor(UIPlugin.WARNING_WIZARD_BANNER));
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.marginTop = 25;
		gridLayout.marginLeft = 15;
		composite.setLayout(gridLayout);

		Label label = new Label(composite, SWT.WRAP);
		// The connection name stored by the constructor is substituted into this message.
		label.setText(Messages.getString("NoCreateConnectionWizardPage.creationUnsupportedByConnection", connectionName)); //$NON-NLS-1$
		label.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));

		// Registering the composite as the page control is what lets the wizard display this page.
		setControl(composite);
	}
}
