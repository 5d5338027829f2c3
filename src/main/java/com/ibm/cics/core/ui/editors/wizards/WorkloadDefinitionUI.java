/*
 * Builds three required, uppercased text fields for a workload definition (target scope, LU name
 * and user ID) and checks them. Each row is a required-attribute label, its text field and an
 * empty spacer four columns wide, and each field is bound to its attribute through
 * validationHelper. LU name and user ID start as "*", so only target scope starts empty.
 * validateExtra requires all three and also limits the LU name to 17 characters and to the pattern
 * below; the getters return the trimmed text.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.WorkloadDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Composite for UI to create WORKLOAD fields
 * 
 * 
 */
public class WorkloadDefinitionUI extends AbstractWizardUI {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2013, 2019 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Three required fields, uppercased as typed; target scope and user ID are limited to 8 characters and LU name to 17.
	 */
	Text targetScopeText;
	Text luNameText;
	Text useridText;

    
	/**
	 * Accepts an optional name part and an optional part after a dot, each of at most 17
	 * characters from A-Z, 0-9, @, #, $ and +, where * may appear only as a part's last character.
	 * Thus "*", "NET1.LU*" and "" match but "A*B" does not. Since two parts may together reach 35
	 * characters, the separate 17-character check still matters.
	 */
	final static ValidationRegexAndMessage luNamePatternRegex = new ValidationRegexAndMessage("([A-Z0-9@#$+]{0,16}([A-Z0-9@#$+]|\\*))?(\\.[A-Z0-9@#$+]{0,16}([A-Z0-9@#$+]|\\*))?", //$NON-NLS-1$
			"A-Z, 0-9, ., @, #, $, *, +."); //$NON-NLS-1$

	/**
	 * Constructor
	 * @param parent
	 * @param aCICSType type of object 
	 * @param sourceObject object from which to take default values
	 * @param newListener registered validators
	 * @param pageComponents components on page
	 */
	public WorkloadDefinitionUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);	
		createControls(parent);
	}
	
	private void createControls(Composite parent) {
		Label l = createLabelForRequiredAttribute(parent, WorkloadDefinitionType.TARGET_SCOPE);
		targetScopeText = TextInput.createText(parent, 8, l);
		EnsureUppercaseListener.attach(targetScopeText);
		validationHelper.bind(targetScopeText, WorkloadDefinitionType.TARGET_SCOPE);
		WizardUtilities.createSpacer(parent, 4);
		
		l = createLabelForRequiredAttribute(parent, WorkloadDefinitionType.LU_NAME);
		luNameText = TextInput.createText(parent, 17, l);
		// The "*" default already satisfies the mandatory check.
		luNameText.setText("*"); //$NON-NLS-1$
		EnsureUppercaseListener.attach(luNameText);
		validationHelper.bind(luNameText, WorkloadDefinitionType.LU_NAME);
		WizardUtilities.createSpacer(parent, 4);
		
		l = createLabelForRequiredAttribute(parent, WorkloadDefinitionType.USER_ID);
		useridText = TextInput.createText(parent, 8, l);
		useridText.setText("*"); //$NON-NLS-1$
		EnsureUppercaseListener.attach(useridText);
		validationHelper.bind(useridText, WorkloadDefinitionType.USER_ID);
		WizardUtilities.createSpacer(parent, 4);
	}

	/**
	 * @return the target scope
	 */
	public String getTargetScope() {
		return targetScopeText.getText().trim();
	}
	
	/**
	 * @return the lu name
	 */
	public String getLuName() {
		return luNameText.getText().trim();
	}
	
	/**
	 * @return the userid
	 */
	public String getUserid() {
		return useridText.getText().trim();
	}

	/**
	 * Additional validation
	 */
	@Override
	public void validateExtra() {		
		validationHelper.validateMandatory(targetScopeText, UIHelper.getDisplayName(propertySource, WorkloadDefinitionType.TARGET_SCOPE));
		validationHelper.validateMandatory(luNameText, UIHelper.getDisplayName(propertySource, WorkloadDefinitionType.LU_NAME));
		// This runs before the pattern check: for example "NETWORK1.TERMINAL1" is 18 characters
		// and fails here even though each part fits the pattern.
		validationHelper.validateMaxLength(luNameText, UIHelper.getDisplayName(propertySource, WorkloadDefinitionType.LU_NAME), 17);
		validationHelper.validateCharacters(luNameText, luNamePatternRegex, UIHelper.getDisplayName(propertySource, WorkloadDefinitionType.LU_NAME));
		validationHelper.validateMandatory(useridText, UIHelper.getDisplayName(propertySource, WorkloadDefinitionType.USER_ID));

	}

}
