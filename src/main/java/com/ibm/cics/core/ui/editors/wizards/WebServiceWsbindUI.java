/*
 * Builds a labelled, required, multi-line text field for the WSBIND attribute of a web service
 * definition and checks it. The constructor passes its arguments to the superclass and then
 * creates the controls, so the field exists before getWsbind or validateExtra runs. validateExtra
 * demands a value and then permitted characters, and getWsbind returns the trimmed entry.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.WebServiceDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Composite for UI to create the WSBIND field
 * 
 * 
 */
public class WebServiceWsbindUI extends AbstractWizardUI {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	Text wsBindText;
	/**
	 * Matches any run of letters, digits, @, #, ., _, - and /, including an empty one; the second
	 * string is the character list shown in the error message.
	 */
	private final ValidationRegexAndMessage wsbindRegexAndMessage = new ValidationRegexAndMessage("[A-Za-z0-9\\@#\\.\\_\\-\\/]*", //$NON-NLS-1$
			"A-Za-z0-9.@#-_/"); //$NON-NLS-1$
	/**
	 * Field initializers run after the superclass constructor returns, so propertySource is read
	 * as the superclass set it.
	 */
	private final String displayName = UIHelper.getDisplayName(propertySource, WebServiceDefinitionType.WSBIND);

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param aCICSType
	 *            type of object
	 * @param sourceObject
	 *            object from which to take default values
	 * @param newListener
	 *            registered validators
	 * @param pageComponents
	 *            components on page
	 */
	public WebServiceWsbindUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject,
			IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}

	private void createControls(Composite parent) {
		Label wsbindLabel = createLabelForRequiredAttribute(parent, WebServiceDefinitionType.WSBIND);
		wsBindText = WizardUtilities.createMultiLineText(parent);
		TextInput.setAccessibleLabel(wsBindText, wsbindLabel);
		// The field is two lines tall and four columns wide, with a width hint of 4 × 15 = 60.
		WizardUtilities.setLayoutData(wsBindText, 2, 4);
		validationHelper.bind(wsBindText, WebServiceDefinitionType.WSBIND);
	}

	/**
	 * @return the WSBIND attribute
	 */
	public String getWsbind() {
		return wsBindText.getText().trim();
	}

	/**
	 * Additional validation
	 */
	@Override
	public void validateExtra() {
		validationHelper.validateMandatory(wsBindText, displayName);
		validationHelper.validateCharacters(wsBindText, wsbindRegexAndMessage, displayName);
	}

}
