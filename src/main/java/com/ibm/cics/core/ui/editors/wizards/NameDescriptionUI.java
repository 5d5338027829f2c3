package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Class which designates the name and description area for wizards.
 * 
 */
public class NameDescriptionUI extends AbstractWizardUI {
	
	/** Copyright statement */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Software Corp. 5655-Y04 (c) Copyright Example Software Corp. 2013, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Corp."; //$NON-NLS-1$

	/**
	 * Name text field
	 */
	Text nameText;

	/**
	 * Description text field
	 */
	Text descriptionText;

	/**
	 * Does this name attribute accept mixed case?
	 */
	private final boolean isNameMixedCase;
	

	/**
	 * Name attribute
	 */
	private ICICSAttribute<?> nameAttribute;

	/**
	 * Description attribute. This is optional and may be null.
	 */
	private ICICSAttribute<?> descriptionAttribute;

	/** Validator for the name field */
	private IValidator nameValidator;
	
	/**
	 * Constructs the Name and description area for wizards.
	 * 
	 * @param parent
	 *            A UI parent.
	 * @param aCICSType
	 *            The CICS type.
	 * @param nameAttribute
	 *            The name attribute for the type.
	 * @param sourceObject
	 *            The source definition.
	 * @param newListener
	 *            A validator listener.
	 * @param pageComponents
	 *            All other attribute UIs on the page that are dependent on the name being correct.
	 * @param nameAcceptsMixedCase true if the name attribute accepts mixed case characters
	 * @param nameValidator
	 *            the validator to use to validate the value of the name field
	 */
	public NameDescriptionUI(Composite parent, ICICSType<?> aCICSType, ICICSAttribute<?> nameAttribute, IDefinition sourceObject,
			IValidatorListener newListener, List<IWizardUI> pageComponents, boolean nameAcceptsMixedCase, IValidator nameValidator) {
		super(aCICSType, sourceObject,newListener, pageComponents);

		this.nameAttribute = nameAttribute;
		this.isNameMixedCase = nameAcceptsMixedCase;
		this.nameValidator = nameValidator;
		
		createControls(parent);
	}

	/**
	 * Creates all the controls in the name and description UI.
	 * 
	 * @param parent
	 *            Composite to contain the controls.
	 */
	private void createControls(Composite parent) {

		WizardUtilities.createSeparator(parent);

		Label l = createLabelForRequiredAttribute(parent,nameAttribute);
		TextInput nameTextInput = new TextInput(parent, l);
		// Sizes the field for 8 characters. This only sets the width; length is enforced by the
		// validator.
		nameTextInput.setNumberOfCharacters(8);
		nameText = nameTextInput.text;
		// Mixed-case names skip the uppercase listener and keep what the user typed.
		if (!isNameMixedCase) {
			EnsureUppercaseListener.attach(nameText);
		}

		// Create spacer
		WizardUtilities.createSpacer(parent, 4);
		validationHelper.bind(nameTextInput.text,nameAttribute);

		// Not every type has a description. When this is null, descriptionText stays null and
		// getDescription throws.
		descriptionAttribute = this.cicsType.findAttributeByID("description"); //$NON-NLS-1$
		if (descriptionAttribute!=null){
			l = createLabelForAttribute(parent,descriptionAttribute);
			descriptionText = new Text(parent, SWT.BORDER);
			TextInput.setAccessibleLabel(descriptionText, l);
			GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
			descriptionText.setLayoutData(data);
			// Make description span the screen
			((GridData) descriptionText.getLayoutData()).horizontalSpan = 4;

			// Filler label to complete the row.
			l = new Label(parent, SWT.NONE);
			//Bind the description text field
			validationHelper.bind(descriptionText, descriptionAttribute);
		}

	}

	/**
	 * returns the description.
	 * 
	 * @return String description
	 */
	public String getDescription() {
		return descriptionText.getText().trim();
	}

	/**
	 * returns the description text field
	 * 
	 * @return Text descriptionText
	 */
	public Text getDescriptionText() {
		return descriptionText;
	}

	/**
	 * returns the name
	 * 
	 * @return String name
	 */
	public String getName() {
		return nameText.getText().trim();
	}

	/**
	 * returns a widget for the name text field.
	 * 
	 * @return Text nameText.
	 */
	public Text getNameText() {
		return nameText;
	}

	/**
	 * sets the focus on the name text field.
	 */
	public void setFocusToName() {
		nameText.setFocus();
	}

	/**
	 * validate the controls in the UI.
	 */
	public void validateExtra() {
		
		// Only validate the name when the name field is enabled.
		if (nameText!=null && nameText.isEnabled()){
			this.validationHelper.validateWithValidator(nameText, nameValidator);
		}

	}

}
