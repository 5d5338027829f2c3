package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.ui.UIPlugin;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Wizard page shown in place of a creation form when there is no connection to create the
 * definition with; it only displays a warning message. The wizard cannot finish on it.
 */
public class NoConnectionWizardPage extends WizardPage {

	private final String message;

	public NoConnectionWizardPage(String description) {
		// Page name is not visible in UI
		this(description, Messages.getString("NoConnectionWizardPage.noConnection"), Messages.getString("NoConnectionWizardPage.connectFirst")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * For subclasses that need their own page name and message but the same warning layout.
	 */
	protected NoConnectionWizardPage(String description, String pageName, String message) {
		super(pageName);
		this.message = message;
		setTitle(description);
		setDescription(description);
		setImageDescriptor(UIPlugin.getDefault().getImageRegistry().getDescriptor(UIPlugin.WARNING_WIZARD_BANNER));
		// The page is never complete, so the wizard can neither finish nor move on from it.
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.marginTop = 25;
		gridLayout.marginLeft = 15;
		composite.setLayout(gridLayout);

		Label label = new Label(composite, SWT.WRAP);
		label.setText(message);
		// The label is centred and takes the spare space both ways, so a wrapped message stays in
		// the middle of the page.
		label.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));

		setControl(composite);
	}
}
