/*
 * Builds the content page of the packageset wizard: a name field, a description field and an
 * open-editor checkbox. Each edit to either field reruns validatePage. That method checks the name
 * first and the description only if the name passes, shows the first error, and marks the page
 * complete when there is no error and the name is not incomplete. Name checks go through the
 * wizard's file page, which receives the typed name plus the extension and reuses its own checks.
 * The file page must therefore exist before this page validates, and its file name follows this
 * page's name field.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.LabelUtil;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.EnsureUnderscoresListener;

import java.util.logging.Logger;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class CreateDB2PackagesetDefinitionWizardPage extends WizardPage {
	
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private Composite container;
	Button openEditorButton;
	public Text nameText;
	public Text descriptionText;
	/**
	 * True when the file page rejected the name without an error message. It keeps the page
	 * incomplete without showing an error.
	 */
	private boolean nameIncomplete;
	public static final String REGEX_PACKAGESET_ALLOWABLE_CHARS = "[A-Za-z0-9 _#@-]*"; //$NON-NLS-1$
	public static final String PACKAGESET_ALLOWABLE_CHARS_1 = "a-z, A-Z, 0-9, _#@-"; //$NON-NLS-1$
	public static final int HORIZONTAL_SPACE_FOR_REQUIRED_AND_ERROR_DECORATORS = 20;
	protected final static Logger logger = Logger.getLogger(CreateDB2PackagesetDefinitionWizardPage.class.getPackage().getName());

	protected CreateDB2PackagesetDefinitionWizardPage(String pageName) {
		super(pageName);
	}

	@Override
	public void createControl(Composite parent) {
		container = new Composite(parent, SWT.NONE);
		setControl(container);

		GridLayout gl_container = new GridLayout(1, false);
		gl_container.marginWidth = 0;
		gl_container.verticalSpacing = 0;
		gl_container.horizontalSpacing = 0;
		gl_container.marginHeight = 0;
		container.setLayout(gl_container);

		createNameDescriptionPart(container);

		createOpenEditorCheckbox();

		// The page starts incomplete with no message; the first edit to a field triggers real
		// validation.
		setPageComplete(false);
		setErrorMessage(null);
		
		// Sets the help for the packageset wizard page.
		PlatformUI.getWorkbench()
				.getHelpSystem()
				.setHelp(getControl(),
						IPackagesetConstants.PackagesetNewWizard_Overview_HELP_CTX_ID);
	}

	private void createOpenEditorCheckbox() {
		
		openEditorButton = new Button(container, SWT.CHECK);
		// Opening the editor after finish is the default, and performFinish reads it through
		// openEditorOrNot.
		openEditorButton.setSelection(true);
		
		// The checkbox fills and grabs spare space and is aligned to the bottom, so it sits below
		// the name section at the foot of the page.
		GridData gd_btnOpenEditor = new GridData(SWT.FILL, SWT.BOTTOM, true, true, 1, 1);
		gd_btnOpenEditor.verticalIndent = 5;
		gd_btnOpenEditor.horizontalIndent = 5;
		openEditorButton.setLayoutData(gd_btnOpenEditor);
		openEditorButton.setText(Messages.getString("CreateDefinitionWizardMainPage.openEditor")); //$NON-NLS-1$
	}

	// The main section.
	private void createNameDescriptionPart(Composite container) {
		// Top section - main details
		Composite topSection = new Composite(container, SWT.SINGLE);
		GridLayout mainSectionLayout = new GridLayout(2, false);
		topSection.setLayout(mainSectionLayout);
		topSection.setLayoutData(GridDataFactory.fillDefaults().grab(true, true).create());

		// Name
		Label nameLabel = new Label(topSection, SWT.NONE);
		nameLabel.setText(LabelUtil.appendColon(Messages.getString("packagesetWizard.Name"))); //$NON-NLS-1$
		nameLabel.setLayoutData(GridDataFactory.swtDefaults().create());
		UIHelper.addRequiredControlDecoration(nameLabel);

		nameText = new Text(topSection, SWT.SINGLE | SWT.BORDER);
		nameText.setLayoutData(GridDataFactory.fillDefaults().grab(true, false).create());
		EnsureUnderscoresListener.attach(nameText);
		nameText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				validatePage();
			}
		});
		
		//Description
		Label descriptionLabel = new Label(topSection, SWT.NONE);
		descriptionLabel.setText(LabelUtil.appendColon(Messages.getString("packagesetWizard.description"))); //$NON-NLS-1$
		descriptionLabel.setLayoutData(GridDataFactory.swtDefaults().create());

		descriptionText = new Text(topSection, SWT.SINGLE | SWT.BORDER);
		descriptionText.setLayoutData(GridDataFactory.fillDefaults().grab(true, false).create());
		
		descriptionText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				validatePage();
			}
		});
	}

	protected void validatePage() {
		
		String error = validatePackagesetName();
		if(error == null) {
			error = validateDescription();
		}
		setErrorMessage(error);
		// getErrorMessage returns the error just set, so the page is complete only when there is
		// no message and the file page accepted the name.
		setPageComplete(getErrorMessage() == null && !nameIncomplete);
	}
	
	///////////////////////////////////////////////////////////////////
	//Packageset name validation.                                   ///
	///////////////////////////////////////////////////////////////////
	private String validatePackagesetName() {
		//Validates the name and checks that the packageset doesn't already exist.
		String errorMessage = null;
		// Reset on every pass, so a name that becomes valid clears the incomplete state.
		nameIncomplete = false;
		CreateDB2PackagesetDefinitionFileWizardPage fileCreationPage = getWizard().getFileCreationPage();
		//Set the filename that is used for pre-packageset validation.
		fileCreationPage.setFileName(nameText.getText().trim()+IPackagesetConstants.PACKAGESET_DOT_EXTENSION);
		// A passing file page also records the target project, which getProjectName below depends
		// on.
		if (fileCreationPage.validatePage()) {
			UIHelper.clearError(nameText);
			//Validate Our Packageset name here.
			errorMessage = DB2PackagesetUtilities.validateName(nameText.getText().trim());
			if (errorMessage == null) {
				errorMessage = DB2PackagesetUtilities.validatePackagesetNotExists(fileCreationPage.getProjectName());
			}
			if (errorMessage != null) {
				fileCreationPage.setErrorMessage(errorMessage);
				UIHelper.errorControl(nameText, errorMessage);
			} else {
				UIHelper.clearError(nameText);
			}
		} else {
			// The file page can fail without setting a message, for example while the name is
			// still empty; then no error is shown here, but the page stays incomplete.
			nameIncomplete = true;
			if (fileCreationPage.getErrorMessage() != null) {
				errorMessage = fileCreationPage.getErrorMessage();
				UIHelper.errorControl(nameText, errorMessage);
			}
		}
		return errorMessage;
	}
	
	private String validateDescription() {
		
		// The description is trimmed before checking, the same form that getPackagesetDescription
		// returns.
		String errorMessage = DB2PackagesetUtilities.validateDescription(descriptionText.getText().trim());
		if (errorMessage != null) {
			UIHelper.errorControl(descriptionText, errorMessage);
		} else {
			UIHelper.clearError(descriptionText);
		}
		return errorMessage;
	}

	public String getPackagesetName() {
		// Trimmed, matching what validatePackagesetName checked.
		return nameText.getText().trim();
	}
	
	public String getPackagesetDescription() {
		return descriptionText.getText().trim();
	}
	
	public boolean openEditorOrNot() {
		return openEditorButton.getSelection();
	}

	public Text getNameText() {
		return nameText;
	}
	
	@Override
	public CreateDB2PackagesetDefinitionWizard getWizard() {
		// Narrowed so that validatePackagesetName can reach the file page; this page must be added
		// to a CreateDB2PackagesetDefinitionWizard.
		return (CreateDB2PackagesetDefinitionWizard) super.getWizard();
	}
}
