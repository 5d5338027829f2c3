/*
 * Provides one required pipeline name field bound to the PIPELINE attribute, validated as filled
 * in and limited to letters, digits, $, @ and #. The constructor lets AbstractWizardUI prepare
 * propertySource and validationHelper before the display name is looked up and the controls are
 * built. setPipelineUpperCase is an extra step the owner can call after construction to attach
 * upper-case handling to the field.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.WebServiceDefinitionType;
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
 * This class provides the WebServicePipeline entry in the Create Definition and Properties pages.
 */
@SuppressWarnings("nls")
public class WebServicePipelineUI extends AbstractWizardUI {

	static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM" //$NON-NLS-1$
	+ " 5655-Y04" //$NON-NLS-1$
	+ " (c) Copyright IBM Corp. 2013, 2015" //$NON-NLS-1$
	+ " All Rights Reserved." //$NON-NLS-1$
	+ " US Government Users Restricted Rights - " //$NON-NLS-1$
	+ "Use, duplication or disclosure restricted by " //$NON-NLS-1$
	+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	Text pipelineText;

	/**
	 * The first string is the pattern applied to the field and the second the readable character
	 * list used in the message; * lets an empty value match, leaving emptiness to the mandatory
	 * check.
	 */
	private final ValidationRegexAndMessage pipelineRegexAndMessage = new ValidationRegexAndMessage("[A-Za-z0-9$@#]*", "A-Za-z0-9$@#");

	private final String displayName;

	/**
	 * 
	 * @param parent
	 * @param aCICSType
	 * @param sourceObject
	 * @param newListener
	 * @param pageComponents
	 */
	public WebServicePipelineUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);

		// Resolved once so both validation messages name the pipeline attribute as the property
		// source shows it.
		this.displayName = UIHelper.getDisplayName(propertySource, WebServiceDefinitionType.PIPELINE);

		createControls(parent);

	}

	private void createControls(Composite parent) {

		Label l = createLabelForRequiredAttribute(parent, WebServiceDefinitionType.PIPELINE);
		pipelineText = TextInput.createText(parent, 8, l);
		validationHelper.bind(pipelineText, WebServiceDefinitionType.PIPELINE);
		// The four-column spacer pads the row after the label and field.
		WizardUtilities.createSpacer(parent, 4);
	}

	/**
	 * @return the pipeline
	 */
	public String getPipeline() {
		// Leading and trailing blanks are removed, so a field holding only spaces gives an empty
		// string.
		return pipelineText.getText().trim();
	}

	public void setPipelineUpperCase() {
		// Attaches EnsureUppercaseListener to the field created in createControls, so it only has
		// effect once the constructor has finished.
		EnsureUppercaseListener.attach(pipelineText);
	}

	@Override
	public void validateExtra() {
		// Both checks run, so an empty field gets the mandatory message and a filled one is
		// checked against the allowed characters.
		validationHelper.validateMandatory(pipelineText, displayName);
		validationHelper.validateCharacters(pipelineText, pipelineRegexAndMessage, displayName);
	}

}
