/*
 * Builds the wizard row where the user names a pipeline configuration file: a required label, a
 * bordered text field bound to the CONFIGURATION_FILE attribute, and a spacer. The rule for
 * allowed characters comes in through the constructor, so each caller decides which characters are
 * accepted. Callers read the trimmed name, can preset it, can attach modify listeners to it, and
 * can push their own error onto it. validateExtra checks the field only after the user has changed
 * it.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.LabelUtil;
import com.ibm.cics.core.model.PipelineDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PipelineConfigurationNameUI extends AbstractWizardUI {

	/**
	 * Regex and message pair supplied by the caller and used only by the character check in
	 * validateExtra.
	 */
	private ValidationRegexAndMessage regexAndMessage;
	private String fileNameID = "PipelineConfigurationNameUI.labelName"; //$NON-NLS-1$
	private static final int CONFIGURATION_FILE_NAME_MAX_LENGTH = 255;
	Text configurationFileName;

	public PipelineConfigurationNameUI(Composite parent,
			ICICSType<?> aCICSType, IDefinition sourceObject,
			IValidatorListener newListener,
			List<IWizardUI> pageComponents, ValidationRegexAndMessage aRegexAndMessage) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		regexAndMessage = aRegexAndMessage;	
		// The controls are built here, so configurationFileName is set for every public method
		// once the constructor returns.
		createControls(parent);
	}

	public void addNameModifyListener(ModifyListener listener) {
		configurationFileName.addModifyListener(listener);
	}

	private void createControls(Composite parent) {
		Label l = createLabelForMessageID(parent, fileNameID,true);
		configurationFileName = new Text(parent, SWT.BORDER);
		configurationFileName.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		com.ibm.cics.eclipse.common.ui.TextInput.setAccessibleLabel(configurationFileName, l);
		validationHelper.bind(configurationFileName,PipelineDefinitionType.CONFIGURATION_FILE);
		WizardUtilities.createSpacer(parent, 4);
	}

	public String getPipelineConfigFileName() {
		return configurationFileName.getText().trim();
	}

	public void setPipelineConfigurationFileName(String filename) {
		configurationFileName.setText(filename);
	}

	public void setConfigurationNameError(String message) {
		validationHelper.errorControlAndMessage(configurationFileName,message);
	}
	
	public void validateExtra() {
		// Guards against a call made before createControls has assigned the field.
		if (configurationFileName == null) {
			return;
		}
		// The four checks run only once the field has been edited, so an untouched empty field
		// raises no error from this method.
		if(UIHelper.isDirty(configurationFileName)){
			validationHelper.validateMandatory(configurationFileName, Messages.getString(fileNameID));
			validationHelper.validateMaxLength(configurationFileName, getConfigurationFileDisplayName(), CONFIGURATION_FILE_NAME_MAX_LENGTH);
			validationHelper.validateCharacters(configurationFileName, regexAndMessage, getConfigurationFileDisplayName());
			// Only the field text is lower-cased before the comparison; the extension constant is
			// compared as it stands.
			if(!configurationFileName.getText().toLowerCase().endsWith(PipelineBundleUI.PIPELINE_CONFIG_DOT_FILE_EXTENSION)){
				validationHelper.errorControlAndMessage(configurationFileName, Messages.getString("PipelineBundleUI.xmlExtensionMissed")); //$NON-NLS-1$
			}
		}
	}
	
	private String getConfigurationFileDisplayName(){
		return LabelUtil.appendColon(Messages.getString("PipelineConfigurationNameUI.labelName")); //$NON-NLS-1$
	}
}
