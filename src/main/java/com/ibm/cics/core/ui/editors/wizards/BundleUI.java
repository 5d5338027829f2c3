package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.BundleDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.zos.core.ui.ZOSUtilities;
import com.ibm.cics.zos.model.HFSFolder;

import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Provides fields for defining a bundle definition
 */
public class BundleUI extends AbstractWizardUI {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


	/**
	 * Looked up by validateExtra to get the display name used in the mandatory-field error.
	 */
	private final ICICSAttribute<?> bundleDirAttribute = BundleDefinitionType.BUNDLEDIR;


	Text directoryText;
	private Button browseDirectoryButton;
	private final ZosFtpConnectionListener connectionListener;
	private final Button[] connectionButtons = new Button[1];

	/**
	 * @param parent
	 * @param aCICSType
	 * @param sourceObject
	 * @param newListener
	 * @param pageComponents
	 * @param wizardPage 
	 */
	public BundleUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents, WizardPage wizardPage) {
		// The superclass constructor must run first so that validationHelper and propertySource
		// exist before createControls binds widgets to them.
		super(aCICSType, sourceObject, newListener, pageComponents);
		connectionListener = new ZosFtpConnectionListener(wizardPage, connectionButtons);
		createControls(parent);
	}

	/**
	 * Creates all the fields on the UI.
	 * 
	 * @param parent
	 *            The parent composite
	 */
	private void createControls(Composite parent) {

		// The connection area is created before the directory row so that it appears above it in
		// the parent layout.
		CreateDefinitionWithZosConnectionHelper.createZosConnectionArea(parent, connectionListener);

		Label label = createLabelForRequiredAttribute(parent, BundleDefinitionType.BUNDLEDIR); 
		UIHelper.setLabelVerticalTop(label);

		// A multi-line field with its label pinned to the top, so long directory paths wrap
		// instead of scrolling sideways.
		directoryText = WizardUtilities.createMultiLineText(parent);
		WizardUtilities.setLayoutData(directoryText,2,SWT.FILL);

		browseDirectoryButton = new Button(parent, SWT.PUSH);
		connectionButtons[0] = browseDirectoryButton;
		GridData data = new GridData(SWT.FILL, SWT.TOP, false, false);
		browseDirectoryButton.setLayoutData(data);
		browseDirectoryButton.setText(Messages.getString("CreateBundleDefinitionWizardMainPage.browse")); //$NON-NLS-1$
		browseDirectoryButton.setEnabled(false); //disabled until connection made
		// The browse button stays disabled until a connection is made; browsing fills
		// directoryText.
		ZOSUtilities.bindHFSBrowse(directoryText, browseDirectoryButton, false);

		directoryText.addModifyListener(validationHelper.getValidationListener());
		validationHelper.bind(directoryText, BundleDefinitionType.BUNDLEDIR);

		// Prefill the text box with an existing directory
		IDefinition selectedObject = validationHelper.getSourceObject();
		// Only an HFSFolder source prefills the path; any other source object leaves the field
		// empty.
		if(selectedObject instanceof HFSFolder) {
			directoryText.setText(((HFSFolder)selectedObject).getPath());
		}

	}
	
	/**
	 * Marks the connection listener stale so it stops acting on this page once the wizard is
	 * disposed.
	 */
	public void dispose() {
		if (connectionListener != null) {
			connectionListener.makeStale();
		}
	}


	/**
	 * @return directory text box value
	 */
	public String getDirectory() {
		// Returns the text with surrounding whitespace trimmed, so input made only of spaces
		// becomes an empty string.
		return directoryText.getText().trim();
	}

	/**
	 * Validates the selections. If there is any part of a selection missing it is flagged up as an error against the relevant widget
	 */
	@Override
	public void validateExtra() {

		// validate the directory text field
		if (directoryText != null && directoryText.isEnabled()) {
			String label = UIHelper.getDisplayName(propertySource, bundleDirAttribute);
			validationHelper.validateMandatory(directoryText, label);
		}
	}
}
