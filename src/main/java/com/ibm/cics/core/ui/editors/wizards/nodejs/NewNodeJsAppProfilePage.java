/*
 * A wizard page that picks the profile file from one of four sources: a file in the current
 * project, the template shipped in the plug-in, a workspace or file-system file, or a zFS path.
 * Activating any source runs a handler that deselects or disables the other three, writes the
 * shared profileLocation and then calls validatePage. validateField then checks profileLocation
 * against the kind of location it holds. The wizard reads the result through getProfileLocation.
 */
package com.ibm.cics.core.ui.editors.wizards.nodejs;

import com.ibm.cics.bundle.core.FileLocation;
import com.ibm.cics.bundle.core.FileLocation.FileLocationType;
import com.ibm.cics.bundle.sm.NodeJsAppAttributeValidator;
import com.ibm.cics.bundle.sm.NodeJsAppAttributeValidator.ValidationResult;
import com.ibm.cics.bundle.sm.NodeJsAppAttributeValidator.ValidationResult.ErrorType;
import com.ibm.cics.core.ui.editors.wizards.WizardUtilities;
import com.ibm.cics.core.ui.editors.wizards.WorkspaceFileBrowseDialog;
import com.ibm.cics.core.ui.editors.wizards.nodejs.BrowseSection.SectionEnabledListener;
import com.ibm.cics.core.ui.editors.wizards.nodejs.BrowseSection.ValueChangedListener;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Page to determine the profile to use when building a NodeJS bundle part.
 * <p>
 * Users may select the profile from:
 * <ol>
 * <li>a file in the current project
 * <li>the template profile supplied with the plug-in
 * <li>a file in the workspace or on the local filesystem
 * <li>a file on zFS, identified by its absolute path
 * </ol>
 */
public class NewNodeJsAppProfilePage extends NewNodeJsAppPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems 5655-Y04 (c) Copyright Acme Systems 2018 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

	/**
	 * Uses MISSING_REQUIRED_ATTRIBUTE, so validatePage marks the page incomplete without showing
	 * an error text.
	 */
	private static final ValidationResult MISSING_PROFILE = new ValidationResult(ErrorType.MISSING_REQUIRED_ATTRIBUTE,
			Messages.NewNodeJsAppProfilePage_profileAttributeName);

	private static final String HELP_CTX_ID = "com.ibm.cics.core.ui.editors.wizards.nodejs.NewNodeJsAppProfilePage";
	/**
	 * Read-only field whose text is set only by the two browse dialogs. validateField checks
	 * whether it is empty for workspace and file-system locations.
	 */
	private Text localPathField;

	private Group workspaceOrFilesystemGroup;

	private BrowseSection zfsBrowseSection;
	/**
	 * The single chosen profile across all sources. It is null until a source supplies a location.
	 */
	private FileLocation profileLocation;
	/**
	 * The last workspace or file-system choice. Selecting the local radio button again restores it
	 * after another source has replaced profileLocation.
	 */
	private FileLocation lastLocalPathLocation;
	private Composite localBrowseGroupControlsContainer;
	private Button workspaceOrFilesystemRadioButton;
	private Group templateGroup;
	private Button templateRadioButton;
	private Composite templateGroupControlsContainer;

	/**
	 * Create the page.
	 */
	public NewNodeJsAppProfilePage(ProjectProvider projectProvider) {
		super("nodejs.profile", projectProvider); //$NON-NLS-1$
		setDescription(Messages.NewNodeJsAppProfilePage_pageDescription);
	}

	/**
	 * Create contents of the page.
	 * 
	 * @param parent
	 */
	@Override
	public void createControl(Composite parent) {
		// The listeners of each section refer to sections created after it, such as
		// zfsBrowseSection. That works because they fire only on user interaction, after every
		// section below exists.
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(1, false));

		createSameProjectSection(container);

		WizardUtilities.createSeparator(container);

		createTemplateSection(container);

		WizardUtilities.createSeparator(container);

		createLocalBrowseGroup(container);

		WizardUtilities.createSeparator(container);

		createZfsBrowseSection(container);

		// This must come before the help registration, which reads getControl().
		setControl(container);

		// context-sensitive help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), HELP_CTX_ID);

		// On first display profileLocation is null, so validation yields MISSING_PROFILE and the
		// page starts incomplete with no error shown.
		validatePage();
	}

	private void createTemplateSection(Composite container) {
		templateGroup = new Group(container, SWT.NONE);
		templateGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		templateGroup.setLayout(new GridLayout(1, false));
		templateRadioButton = new Button(templateGroup, SWT.RADIO);
		// Choosing the template sets a PLUGIN location. validateField always accepts it without
		// checking the path.
		templateRadioButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				setTemplateGroupState(true);
				sameProjectSection.disable();
				zfsBrowseSection.disable();
				setLocalBrowseGroupState(false);

				// The path is relative to the plug-in, not to the workspace or file system.
				profileLocation = new FileLocation(FileLocationType.PLUGIN, "samples/NodeProfileSamples/basic_nodejsapp.profile");
				validatePage();
			}
		});

		templateRadioButton.setText(Messages.NewNodeJsAppProfilePage_templateButtonLabelText);

		templateGroupControlsContainer = new Composite(templateGroup, SWT.NONE);
		templateGroupControlsContainer.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// The 20-pixel left margin indents the hint under the radio button.
		templateGroupControlsContainer.setLayout(GridLayoutFactory.fillDefaults().margins(20, 5).create());

		Label templateHint = new Label(templateGroupControlsContainer, SWT.NONE);
		templateHint.setText(Messages.NewNodeJsAppProfilePage_profileCopiedText);
		
	}

	private void createZfsBrowseSection(Composite container) {
		zfsBrowseSection = new ZfsFileBrowseSection(container, Messages.NewNodeJsAppProfilePage_profileAttributeName);

		// When the zFS section is enabled, its current location is adopted. If no path has been
		// entered it may be null, and then validation reports MISSING_PROFILE.
		zfsBrowseSection.addStateListener(new SectionEnabledListener() {
			@Override
			public void sectionEnabled() {
				setTemplateGroupState(false);
				setLocalBrowseGroupState(false);
				sameProjectSection.disable();
				profileLocation = zfsBrowseSection.getLocation();
				validatePage();
			}
		});

		// Each edit in the zFS section replaces profileLocation and validates again.
		zfsBrowseSection.addValueListener(new ValueChangedListener() {
			@Override
			public void valueChanged(FileLocation newLocation) {
				profileLocation = newLocation;
				validatePage();
			}
		});
	}

	private void createLocalBrowseGroup(Composite container) {
		workspaceOrFilesystemGroup = new Group(container, SWT.NONE);
		workspaceOrFilesystemGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		workspaceOrFilesystemGroup.setLayout(new GridLayout(1, false));
		workspaceOrFilesystemRadioButton = new Button(workspaceOrFilesystemGroup, SWT.RADIO);
		workspaceOrFilesystemRadioButton.setText(Messages.NewNodeJsAppProfilePage_selectFromLocalLabel);
		workspaceOrFilesystemRadioButton.setLayoutData(GridDataFactory.fillDefaults().create());
		// Restores the previous local choice. If nothing was ever browsed, lastLocalPathLocation
		// is null and the page stays incomplete.
		workspaceOrFilesystemRadioButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				profileLocation = lastLocalPathLocation;
				selectLocalBrowseGroup();
			}
		});

		localBrowseGroupControlsContainer = new Composite(workspaceOrFilesystemGroup, SWT.NONE);
		localBrowseGroupControlsContainer.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		localBrowseGroupControlsContainer.setLayout(GridLayoutFactory.fillDefaults().margins(20, 5).create());

		Composite browseButtonsContainer = new Composite(localBrowseGroupControlsContainer, SWT.NONE);
		browseButtonsContainer.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		browseButtonsContainer.setLayout(GridLayoutFactory.fillDefaults().numColumns(3).create());

		localPathField = new Text(browseButtonsContainer, SWT.READ_ONLY);
		localPathField.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// Fires when a browse dialog calls setText. The local group then becomes the active source
		// and validation runs.
		localPathField.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				selectLocalBrowseGroup();
			}
		});

		Button browseWorkspace = new Button(browseButtonsContainer, SWT.PUSH);
		browseWorkspace.setText(Messages.NewNodeJsAppProfilePage_browseWorkspace);
		browseWorkspace.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		browseWorkspace.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Queues the dialog to open on the UI thread after this selection event has been
				// handled.
				getShell().getDisplay().asyncExec(new ShowWorkspaceBrowseDialogRunnable());
			}
		});

		Button browseFilesystem = new Button(browseButtonsContainer, SWT.PUSH);
		browseFilesystem.setText(Messages.NewNodeJsAppProfilePage_browseFileSystem);
		browseFilesystem.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		browseFilesystem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				getShell().getDisplay().asyncExec(new ShowFileDialogRunnable());
			}
		});

		Label hintLabel = new Label(localBrowseGroupControlsContainer, SWT.NONE);
		hintLabel.setText(Messages.NewNodeJsAppProfilePage_profileCopiedText);
	}

	private void createSameProjectSection(Composite container) {
		// The section receives the project known at creation. NewNodeJsAppPage.setVisible passes
		// it the current project each time the page is shown.
		sameProjectSection = new SameProjectBrowseSection(container, Messages.NewNodeJsAppProfilePage_profileAttributeName,
				projectProvider.getProject(), Messages.NewNodeJsAppProfilePage_profileAttributeName);

		// Enabling the same-project section deactivates the other three sources and adopts its
		// location, which may be null.
		sameProjectSection.addStateListener(new SectionEnabledListener() {
			@Override
			public void sectionEnabled() {
				setTemplateGroupState(false);
				setLocalBrowseGroupState(false);
				zfsBrowseSection.disable();
				profileLocation = sameProjectSection.getLocation();
				validatePage();
			}
		});

		sameProjectSection.addValueListener(new ValueChangedListener() {
			@Override
			public void valueChanged(FileLocation newLocation) {
				profileLocation = newLocation;
				validatePage();
			}
		});
	}

	/**
	 * Changes the local browse section enablement, including visual feedback.
	 * 
	 * @param enabled true to enable the section, false to disable
	 */
	protected void setLocalBrowseGroupState(boolean enabled) {
		// The four radio buttons sit in different parents, so SWT does not make them exclusive.
		// Each handler must clear the others explicitly.
		workspaceOrFilesystemRadioButton.setSelection(enabled);

		// Walks two levels: the container holds a nested composite (path field plus two browse
		// buttons) and a hint label. The inner loop reaches the field and buttons, but any deeper
		// nesting would not be reached.
		for (Control control : localBrowseGroupControlsContainer.getChildren()) {
			control.setEnabled(enabled);
			if (control instanceof Composite) {
				for (Control nestedControl : ((Composite) control).getChildren()) {
					nestedControl.setEnabled(enabled);
				}
			}
		}
	}

	protected void setTemplateGroupState(boolean enabled) {
		templateRadioButton.setSelection(enabled);

		// This container holds only the hint label, so one level is enough.
		for (Control control : templateGroupControlsContainer.getChildren()) {
			control.setEnabled(enabled);
		}
	}

	/**
	 * @return the location of the selected profile, or <code>null</code> if none is selected
	 */
	public FileLocation getProfileLocation() {
		return profileLocation;
	}

	/**
	 * This method does not set profileLocation. Callers must set it first so that validatePage
	 * sees the new source.
	 */
	private void selectLocalBrowseGroup() {
		sameProjectSection.disable();
		zfsBrowseSection.disable();
		setTemplateGroupState(false);
		setLocalBrowseGroupState(true);
		validatePage();
	}

	@Override
	protected ValidationResult validateField() {
		if (profileLocation == null) {
			return MISSING_PROFILE;
		}

		// Each case checks the source's own state, not just profileLocation. For example, a
		// FILESYSTEM location with a path in localPathField returns OK, and the same location with
		// an empty field falls through to MISSING_PROFILE.
		switch (profileLocation.locationType) {
			case DIFFERENT_PROJECT:
			case FILESYSTEM:
				if (!localPathField.getText().isEmpty()) {
					return ValidationResult.OK;
				}
				break;
			case SAME_PROJECT:
				// Asks the section for its current value, not the copy held in profileLocation.
				if (sameProjectSection.getLocation() != null) {
					return ValidationResult.OK;
				}
				break;
			case ZFS:
				// The zFS path is checked by the validator, using the zFS section's current
				// location rather than profileLocation.
				return NodeJsAppAttributeValidator.validateProfile(zfsBrowseSection.getLocation().absolutePath);
			case PLUGIN:
				return ValidationResult.OK;
			default:
				break;
		}
		// Reached by local or same-project sources with no value, and by any location type not
		// listed above.
		return MISSING_PROFILE;
	}

	private final class ShowFileDialogRunnable implements Runnable {
		@Override
		public void run() {
			// A native open dialog filtered to *.profile files. open() returns null on cancel, and
			// then nothing changes.
			FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
			dialog.setText(Messages.NewNodeJsAppProfilePage_browseDialogTitle);
			dialog.setFilterExtensions(new String[] { "*.profile" });
			String path = dialog.open();
			if (path != null) {
				// Both fields are set before setText, because setText triggers the modify listener
				// that validates this new location.
				profileLocation = new FileLocation(FileLocationType.FILESYSTEM, path);
				lastLocalPathLocation = profileLocation;
				localPathField.setText(path);
			}
		}
	}

	private final class ShowWorkspaceBrowseDialogRunnable implements Runnable {
		@Override
		public void run() {
			// Unlike the file dialog, the extension is given as a bare "profile", with no
			// wildcard.
			WorkspaceFileBrowseDialog dialog = new WorkspaceFileBrowseDialog(getShell(), new String[] { "profile" });
			dialog.setTitle(Messages.NewNodeJsAppProfilePage_browseDialogTitle);
			dialog.setMessage(Messages.NewNodeJsAppProfilePage_localBrowseDialogDescription);
			// The location changes only if the user confirms and a file is actually selected.
			if (dialog.open() == Dialog.OK && dialog.getSelectedFile() != null) {
				// A workspace-relative full path in portable form, stored as a DIFFERENT_PROJECT
				// location.
				String path = dialog.getSelectedFile().getFullPath().toPortableString();
				profileLocation = new FileLocation(FileLocationType.DIFFERENT_PROJECT, path);
				lastLocalPathLocation = profileLocation;
				localPathField.setText(path);
			}
		}
	}
}
