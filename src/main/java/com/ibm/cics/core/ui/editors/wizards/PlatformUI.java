/*
 * Builds the platform part of a definition wizard: a z/OS connection area, a required multi-line
 * directory field, and a browse button that opens an HFS dialog with its start folder chosen by
 * PlatformDefinitionWizardSelectionAdapter. The connection listener is created before the controls
 * and learns of the browse button through a shared one-slot array that is filled after the
 * controls exist. validateExtra always checks that a directory is present, and once the field is
 * edited it also checks that the directory's parent folder is named platform. dispose marks the
 * connection listener stale.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.PlatformDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.zos.core.ui.ZOSUtilities;

import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PlatformUI extends AbstractWizardUI {

	private final ZosFtpConnectionListener connectionListener;

	/**
	 * Supplies the repository name that sets the browse start folder; it is read once, when the
	 * controls are created.
	 */
	private final AbstractRepositoryUI repositoryUI;
	Text platformDirectoryText;
	private Label platformDirectoryLabel;
	private Button browseDirectoryButton;
	private SelectionAdapter platformDirSelectionAdapter;

	final String PLATFORM_PATH_SEP = "/"; //$NON-NLS-1$
	final String PLATFORM_SUFFIX = "platform"; //$NON-NLS-1$

	public PlatformUI(Composite parent, ICICSType<?> aCICSType,
			IDefinition sourceObject, IValidatorListener newListener,
			List<IWizardUI> pageComponents,
			WizardPage theWizardPage,
			AbstractRepositoryUI theRepositoryUI) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		repositoryUI = theRepositoryUI;
		// The listener keeps this array, and its slot stays null until the button is created
		// below, so the order of these lines matters.
		Button[] connectionButtons = new Button[1];
		connectionListener = new ZosFtpConnectionListener(theWizardPage,
				connectionButtons);
		createControls(parent);
		connectionButtons[0] = browseDirectoryButton;
	}

	private void createControls(Composite parent) {
		CreateDefinitionWithZosConnectionHelper.createZosConnectionArea(
				parent, connectionListener);

		platformDirectoryLabel = createLabelForRequiredAttribute(parent, PlatformDefinitionType.PLATFORM_DIRECTORY);
		UIHelper.setLabelVerticalTop(platformDirectoryLabel);
		platformDirectoryText = WizardUtilities.createMultiLineText(parent);
		WizardUtilities.setLayoutData(platformDirectoryText, 2, SWT.FILL, 200);
		validationHelper.bind(platformDirectoryText, PlatformDefinitionType.PLATFORM_DIRECTORY);

		browseDirectoryButton = new Button(parent, SWT.PUSH);
		GridData data = new GridData(SWT.FILL, SWT.TOP, false, false);
		browseDirectoryButton.setLayoutData(data);
		browseDirectoryButton.setText(com.ibm.cics.core.ui.editors.wizards.Messages.getString("PlatformUI.browse")); //$NON-NLS-1$
		browseDirectoryButton.setEnabled(true);

		// The repository String is captured now, so a later change in repositoryUI does not move
		// the browse start folder.
		platformDirSelectionAdapter = new PlatformDefinitionWizardSelectionAdapter(repositoryUI.getRepository(), platformDirectoryText);
		ZOSUtilities.bindHFSBrowse(platformDirectoryText, browseDirectoryButton, false, platformDirSelectionAdapter);
	}

	public String getPlatformDirectory() {
		return platformDirectoryText.getText().trim();
	}

	public void dispose() {
		if (connectionListener != null) {
			connectionListener.makeStale();
		}
	}

	public void validateExtra() {
		validationHelper.validateMandatory(platformDirectoryText, UIHelper.getDisplayName(propertySource, PlatformDefinitionType.PLATFORM_DIRECTORY));
		if (UIHelper.isDirty(platformDirectoryText)) {
			validatePlatformDirectory(platformDirectoryText, UIHelper.getDisplayName(propertySource, PlatformDefinitionType.PLATFORM_DIRECTORY));
		}
	}

	private void validatePlatformDirectory(Text textField, String aDescription) {
		String directory = textField.getText();
		if(!directory.contains(PLATFORM_PATH_SEP)){
			validationHelper.errorControlAndMessage(textField, Messages.getString("PlatformUI.invalidPlatformDirectory", aDescription)); //$NON-NLS-1$
			return;
		}
		
		// Example: /var/cicsts/platform/p1/ loses its one trailing slash and splits into '', var,
		// cicsts, platform, p1. It passes because the second-to-last part is platform. By
		// contrast, abc/ becomes abc, splits into one part and fails the length check.
		int pos = directory.lastIndexOf(PLATFORM_PATH_SEP);
		//Drop the trailing '/' if the last character in the string is a '/'.
		if (pos == directory.length() - 1) {
			directory = directory.substring(0, directory.length() - 1);
		}
		// split drops trailing empty strings, so a value such as a// still ends up with too few
		// parts.
		String[] splitTargetDirectory = directory.split(PLATFORM_PATH_SEP);
		if(splitTargetDirectory.length < 2){
			validationHelper.errorControlAndMessage(textField, Messages.getString("PlatformUI.invalidPlatformDirectory", aDescription)); //$NON-NLS-1$
			return;
		}

		// Only the parent of the last segment is checked, so /x yields '' here and is reported as
		// a bad platform subdirectory.
		String platformString = splitTargetDirectory[splitTargetDirectory.length - 2];		
		if (!platformString.equals(PLATFORM_SUFFIX)) {
			validationHelper.errorControlAndMessage(textField, Messages.getString("PlatformUI.badPlatformSubDirectory", aDescription)); //$NON-NLS-1$
			return;
		}
	}
}
