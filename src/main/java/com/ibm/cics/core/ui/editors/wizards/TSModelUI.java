/*
 * Adds one required prefix field for a TS model definition, sized for 16 characters and bound to
 * the PREFIX attribute. validateExtra reports the field if it is empty. When the validation helper
 * reports a prefilled source, the field is not created and the check is skipped.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.TSModelDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * TSModel wizard UI.
 * 
 *
 */
public class TSModelUI extends AbstractWizardUI {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	Text prefixText;

	/**
	 * Constructor
	 */
	public TSModelUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}

	private void createControls(Composite parent) {
		// In the prefilled case prefixText stays null, and validateExtra guards against this with
		// the same test.
		if (validationHelper.isPrefilled()) {
			return;
		}
		Label label = createLabelForRequiredAttribute(parent, TSModelDefinitionType.PREFIX);
		TextInput prefixTextInput = new TextInput(parent, label);
		// Sizes the field for 16 characters. The other fields in these wizards use 8.
		prefixTextInput.setNumberOfCharacters(16);
		this.prefixText = prefixTextInput.text;
		validationHelper.bind(prefixText, TSModelDefinitionType.PREFIX);
	}
	
	public String getPrefix() {
		// Returns the text without surrounding blanks, so input that is only spaces gives an empty
		// prefix.
		return prefixText.getText().trim();
	}
	
	@Override
	public void validateExtra() {
		if (!validationHelper.isPrefilled()) {
			validationHelper.validateMandatory(prefixText, UIHelper.getDisplayName(propertySource, TSModelDefinitionType.PREFIX));
		}
	}
}
