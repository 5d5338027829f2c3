/*
 * Creates a single required JVM profile text field bound to the JVM_PROFILE attribute and
 * validates it for presence and allowed characters. The character rules come from the
 * ValidationRegexAndMessage handed to the constructor, which is stored before createControls.
 * Outside code can attach its own modify listener, read or set the text, reach the widget
 * directly, or flag an error on it through setJvmNameError.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.LabelUtil;
import com.ibm.cics.core.model.JVMServerDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class JVMProfileNameUI extends AbstractWizardUI {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private ValidationRegexAndMessage regexAndMessage;

	Text jvmProfileName;

	public JVMProfileNameUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents, ValidationRegexAndMessage aRegexAndMessage) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		regexAndMessage = aRegexAndMessage;
		createControls(parent);
	}
	
	public void addJvmNameModifyListener(ModifyListener listener) {
		jvmProfileName.addModifyListener(listener);
	}

	private void createControls(Composite parent) {
		Label jvmProfileLabel = createLabelForRequiredAttribute(parent, JVMServerDefinitionType.JVM_PROFILE);
		jvmProfileName = TextInput.createText(parent, 8, jvmProfileLabel);
		validationHelper.bind(jvmProfileName, JVMServerDefinitionType.JVM_PROFILE);
		
		// Spacer
		WizardUtilities.createSpacer(parent, 4);
	}

	public String getJvmProfileName() {
		// Returns trimmed text, while the validation below works on the widget itself.
		return jvmProfileName.getText().trim();
	}

	public Text getJvmProfileNameText() {
		return jvmProfileName;
	}

	public void setJvmProfileName(String profileName) {
		jvmProfileName.setText(profileName);
	}

	public void setJvmNameError(String message) {
		validationHelper.errorControlAndMessage(jvmProfileName, message);
	}

	@Override
	public void validateExtra() {
		// Skips all checks while the text field has not yet been created.
		if (jvmProfileName != null) {
			/**
			 * Perform the normal validation on the name.
			 */
			final String jvmProfileDisplayName = UIHelper.getDisplayName(propertySource, JVMServerDefinitionType.JVM_PROFILE);
			validationHelper.validateMandatory(jvmProfileName, jvmProfileDisplayName);
			// The display name gets a colon appended here and is used as the label in the
			// character-rule message.
			validationHelper.validateCharacters(jvmProfileName, regexAndMessage, LabelUtil.appendColon(jvmProfileDisplayName));
		}
	}	
}
