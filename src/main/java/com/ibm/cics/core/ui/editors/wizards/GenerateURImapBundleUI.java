/*
 * Builds the wizard section where the user names the bundle project that a generated URIMap goes
 * into: a bordered text field prefilled with a default name, plus a Browse button. Browsing lists
 * the workspace projects that have the bundle nature, writes the chosen project's name into the
 * field, and passes that project's bundle context to the registered context-changed listeners.
 * Each edit to the field triggers validation, and validateExtra rejects an empty name, a path that
 * is not an existing project or folder, and a container that is not accessible.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.IContext;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class GenerateURImapBundleUI extends AbstractRepositoryUI {

	final static String COPYRIGHT = "PID @PID###@ Copyright IBM Corp. 2013, 2024."; //$NON-NLS-1$

	private static final Debug	debug  = new Debug(GenerateURImapBundleUI.class);

	private final String	defaultBundleName;
	/**
	 * Parent shell for the project selection dialog opened by handleBrowse.
	 */
	private final Shell		shell;

	
	public GenerateURImapBundleUI(Composite parent, ICICSType<?> aCICSType,
			IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents, 
			ICPSM cpsm, String aDefaultBundleName, Shell aShell, IContextChangedListener aContextChangedListener) {
		super(aCICSType, sourceObject, newListener, pageComponents, cpsm);
		this.defaultBundleName = aDefaultBundleName;
		addContextChangedListener(aContextChangedListener);
		this.shell = aShell;
		// Controls are built last because createControls reads defaultBundleName, which must
		// already be assigned.
		createControls(parent);
	}

	private void createControls(final Composite parent) {
		Label label = createLabelForMessageID(parent, "GenerateURImapBundleUI.container", true);
		repositoryText = new Text(parent, SWT.BORDER);
		TextInput.setAccessibleLabel(repositoryText, label);
		// The field spans four columns of the parent's grid, so the parent must use a GridLayout.
		repositoryText.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false, 4, 1));
		repositoryText.addModifyListener(validationHelper.getValidationListener());
		// The modify listener is attached first, so setting the default text already runs
		// validation once.
		repositoryText.setText(defaultBundleName);
		Button button = new Button(parent, SWT.PUSH);
		button.setText(Messages.getString("GenerateURImapBundleUI.browse")); //$NON-NLS-1$
		GridData gd_Data = new GridData(3);
		button.setLayoutData(gd_Data);
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				handleBrowse();
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void handleBrowse() {

		ElementListSelectionDialog dialog = new ElementListSelectionDialog(shell, new WorkbenchLabelProvider());

		// Offer only the workspace projects that have the bundle nature
		List<IProject> projects = new ArrayList<IProject>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			try {
				// getNature throws CoreException for a project that is closed or missing; such a
				// project is left out of the list, an error is set on the validation helper, and
				// the loop goes on with the next project.
				if (project.getNature("com.ibm.cics.bundle.ui.bundlenature") != null) { //$NON-NLS-1$
					projects.add(project);
				}
			} catch (CoreException e) {
				String message = Messages.getString("GenerateURImapBundleUI.NotABundleProject"); //$NON-NLS-1$
				debug.warning(message,e);
				// Warn the user.
				this.validationHelper.setGenerateUrimapError(message);
			}
		}
		Object[] inputObjects = projects.toArray();
		dialog.setElements(inputObjects);
		dialog.setTitle(Messages.getString("GenerateURImapBundleUI.dialog_title")); //$NON-NLS-1$
		dialog.setMessage(Messages.getString("GenerateURImapBundleUI.SelectANewFileContainer")); //$NON-NLS-1$
		if (dialog.open() == Window.OK) {
			Object[] result = dialog.getResult();
			// With no selection or more than one, both the field and the context stay unchanged.
			if (result.length == 1) {
				// Takes the second slash-separated part of the project's string form as its name;
				// for a string such as "P/MyBundle" that gives "MyBundle".
				String temp[] = result[0].toString().split("/"); //$NON-NLS-1$
				repositoryText.setText(temp[1]);
				// The project is wrapped in a selection so BundleContextManager can derive its
				// bundle context for the context listeners.
				setContext(BundleContextManager.getBundleContext(new StructuredSelection(result[0])));
			}
		}
		// Validation runs even when the dialog is cancelled, so an error set during the project
		// scan is still shown.
		validationHelper.notifyListenerToValidate(null);
	}


	private void setContext(IContext context) {
		notifyContextChangedListeners(context);
	}

	/**
	 * Each check returns at its first failure, so only one error is reported per pass.
	 */
	@Override
	public void validateExtra() {
		IResource container = ResourcesPlugin.getWorkspace().getRoot().findMember(
			new Path(repositoryText.getText()));

		if (repositoryText.getText().length() == 0) {
			validationHelper.errorControlAndMessage(repositoryText, Messages.getString("GenerateURImapBundleUI.FileContainerMustBeSpecified")); //$NON-NLS-1$
			return;
		}

		// The bitmask accepts only a project or a folder; for example, "MyBundle/a.txt" resolves
		// to a file and is rejected.
		if (container == null
			|| (container.getType() & (IResource.PROJECT | IResource.FOLDER)) == 0) {
			validationHelper.errorControlAndMessage(repositoryText, Messages.getString("GenerateURImapBundleUI.FileContainerMustExist")); //$NON-NLS-1$
			return;
		}
		// A closed project exists but is not accessible, so it fails this check.
		if (!container.isAccessible()) {
			validationHelper.errorControlAndMessage(repositoryText, Messages.getString("GenerateURImapBundleUI.ProjectMustBeWritable")); //$NON-NLS-1$
			return;
		}
	}
	
	@Override
	public void setFocusToFirstControl() {
		repositoryText.setFocus();
	}
	
	/**
	 * Nothing is released here; the SWT widgets are disposed along with their parent.
	 */
	@Override
	public void dispose() {
		// do nothing
	}

	/**
	 * This section has no resource group field.
	 */
	@Override
	Text getResourceGroupText() {
		return null;
	}
	@Override
	public void setResourceGroupDefinitionName(String name) {
		// do nothing
	}
}
