/*
 * Adds a required, multi-line text field for the pipeline's CONFIGURATION_FILE attribute to a
 * wizard page and validates it. The field is always mandatory, while its characters are checked
 * against the shared pattern only after the user has edited it.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.PipelineDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PipelineUI extends AbstractWizardUI {
	
	Text configurationDirectoryText;	
	/**
	 * Shared by all instances. The pattern accepts letters, digits, @, #, ., _, / and hyphen, and
	 * its * lets an empty string match, which leaves emptiness to the mandatory check.
	 */
	private static final ValidationRegexAndMessage regexAndMessage = new ValidationRegexAndMessage("[-A-Za-z0-9@#._/]*", "A-Za-z0-9.@#-_/"); //$NON-NLS-1$ //$NON-NLS-2$

	public PipelineUI(Composite parent,
			ICICSType<?> aCICSType, IDefinition sourceObject,
			IValidatorListener newListener,
			List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}
	
	private void createControls(Composite parent) {		
		Label l = createLabelForRequiredAttribute(parent,PipelineDefinitionType.CONFIGURATION_FILE);
		UIHelper.setLabelVerticalTop(l);

		configurationDirectoryText = WizardUtilities.createMultiLineText(parent);
		WizardUtilities.setLayoutData(configurationDirectoryText,2, SWT.FILL);
		validationHelper.bind(configurationDirectoryText, PipelineDefinitionType.CONFIGURATION_FILE);
	}	
	
	public String getConfigurationDirectory() {
		return configurationDirectoryText.getText().trim();
	}
	
	@Override
	public void validateExtra() {
		String displayName = UIHelper.getDisplayName(propertySource, PipelineDefinitionType.CONFIGURATION_FILE);
		// Runs on every call, so an untouched empty field is still reported.
		validationHelper.validateMandatory(configurationDirectoryText, displayName);
		if(UIHelper.isDirty(configurationDirectoryText)) {
			validationHelper.validateCharacters(configurationDirectoryText, regexAndMessage, displayName);
		}	
	}		
}
