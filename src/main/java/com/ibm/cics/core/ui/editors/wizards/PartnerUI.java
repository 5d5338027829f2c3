/*
 * Builds the wizard input section for partner definitions: a single-line netname field and a
 * multi-line remote program name field. Each field has a required-attribute label and is bound to
 * the shared validation helper. When the helper reports the values as prefilled, no fields are
 * created and validateExtra skips its mandatory checks, so both paths branch on the same flag. The
 * getters return the trimmed field text.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.PartnerDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PartnerUI extends AbstractWizardUI {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM " + "5655-Y04 (c) Copyright IBM Corp. 2013, 2015 All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
			
	Text netnameText;
	Text remoteProgramNameText;
	
	public PartnerUI(Composite parent, ICICSType<?> cicsType, IDefinition referenceObject, IValidatorListener listener, List<IWizardUI> pageComponents) {
		super(cicsType, referenceObject, listener, pageComponents);
		createControls(parent);
	}
	
	private void createControls(Composite parent) {
		
		// Returning early leaves netnameText and remoteProgramNameText unassigned; validateExtra
		// checks the same flag before using them.
		if (validationHelper.isPrefilled()) {
			return;
		}
		// Netname
		Label label = createLabelForRequiredAttribute(parent, PartnerDefinitionType.NETNAME);
		netnameText = TextInput.createText(parent, 8, label);
		WizardUtilities.createSpacer(parent, 4);
		validationHelper.bind(netnameText, PartnerDefinitionType.NETNAME);

		// Remote Program Name
		label = createLabelForRequiredAttribute(parent, PartnerDefinitionType.TPNAME);
		// The label is top-aligned because the text beside it spans several lines.
		UIHelper.setLabelVerticalTop(label);
		remoteProgramNameText = WizardUtilities.createMultiLineText(parent);
		WizardUtilities.setLayoutData(remoteProgramNameText, 2, 4);
		// The multi-line text is created without a label argument, unlike the netname field, so
		// its accessible label is attached separately here.
		TextInput.setAccessibleLabel(remoteProgramNameText, label);
		validationHelper.bind(remoteProgramNameText, PartnerDefinitionType.TPNAME);
	}

	/** Returns the value in the Netname text box */
	public String getNetname() {
		// Trimming means a value of only spaces comes back as an empty string.
		return netnameText.getText().trim();
	}

	/** Returns the value in the Remote Program Name text box */
	public String getRemoteProgramName() {
		return remoteProgramNameText.getText().trim();
	}

	@Override
	public void validateExtra() {
		// Don't do anything if everything is filled in
		if (!validationHelper.isPrefilled()) {
			// Check that all text boxes have a value
			validationHelper.validateMandatory(netnameText, UIHelper.getDisplayName(propertySource, PartnerDefinitionType.NETNAME));
			// Each check receives the attribute's display name from the property source along with
			// the field it tests.
			validationHelper.validateMandatory(remoteProgramNameText, UIHelper.getDisplayName(propertySource, PartnerDefinitionType.TPNAME));
		}
	}
}
