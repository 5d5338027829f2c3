/*
 * Builds the wizard controls for an Atom service definition's config file: a required label
 * aligned to the top, and a multi-line text box wired to the shared validation helper.
 * validateExtra then requires the text to be non-empty, but only while the box exists and is
 * enabled.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.AtomServiceDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * UI Composite for Atom Config wizard
 */
public class AtomConfigUI extends AbstractWizardUI {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private final ICICSAttribute<?> configFileAttribute = AtomServiceDefinitionType.CONFIGFILE;
	
	Text configFileText;

	public AtomConfigUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener,List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		// Controls are created during construction, so configFileText is non-null for the getters
		// and setters once the object exists.
		createControls(parent);
	}
	
	private void createControls(Composite parent) {
		/* Config file */
		Label label = createLabelForRequiredAttribute(parent, AtomServiceDefinitionType.CONFIGFILE);
		UIHelper.setLabelVerticalTop(label);
		
		configFileText =  WizardUtilities.createMultiLineText(parent);
		WizardUtilities.setLayoutData(configFileText, 2, 4);
		// Any edit fires the helper's listener, so validation reruns on each keystroke.
		configFileText.addModifyListener(validationHelper.getValidationListener());
		validationHelper.bind(configFileText, AtomServiceDefinitionType.CONFIGFILE);
	}
	
	public String getConfigFile() {
		// Surrounding whitespace is dropped, so "  a.xml " yields "a.xml".
		return configFileText.getText().trim();
	}

	public Text getConfigFileText(){
		return configFileText;
	}

	public void setConfigFile(String dataSetName) {
		configFileText.setText(dataSetName);
	}

	@Override
	public void validateExtra() {
		// A disabled text box skips the mandatory check entirely.
		if (configFileText != null && configFileText.isEnabled()) {
			String displayName = UIHelper.getDisplayName(propertySource,configFileAttribute);
			validationHelper.validateMandatory(configFileText, displayName);
		}
		
	}
}
