package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.RequestModelDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class RequestModelUI extends AbstractWizardUI {
	
	static final String COPYRIGHT =
			"Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	
	/**
	 * The corba server text widget.
	 */
	Text corbaServerText;

	/**
	 * The text widget for the transaction id.
	 */
	Text transactionIDText;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            the parent composite
	 * @param aCICSType
	 *            the cics type
	 * @param sourceObject
	 *            the source object
	 * @param newListener
	 *            a validation listener
	 * @param pageComponents
	 *            all the UI pieces
	 */
	public RequestModelUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject,
			IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);

	}

	/**
	 * Create the controls for the resource attributes of request model definitions
	 * 
	 * @param parent
	 */
	private void createControls(Composite parent) {
		
		// A prefilled definition gets no fields here, leaving both text widgets null; the getters
		// must not be called in that case.
		if(validationHelper.isPrefilled()){
			return;
		}

		Label l = createLabelForRequiredAttribute(parent, RequestModelDefinitionType.CORBASERVER);
		// Both fields are limited to four characters and forced to upper case.
		corbaServerText = TextInput.createText(parent, 4, l);
		EnsureUppercaseListener.attach(corbaServerText);
		validationHelper.bind(corbaServerText, RequestModelDefinitionType.CORBASERVER);

		l = createLabelForRequiredAttribute(parent, RequestModelDefinitionType.TRANSID);
		transactionIDText = TextInput.createText(parent, 4, l);
		EnsureUppercaseListener.attach(transactionIDText);
		validationHelper.bind(transactionIDText, RequestModelDefinitionType.TRANSID);
	}

	/**
	 * Getter for the corba server field
	 * 
	 * @return the corba server field value
	 */
	public String getCorbaServer() {
		// Surrounding blanks are trimmed from the returned value.
		return corbaServerText.getText().trim();
	}

	/**
	 * Getter for the transaction id field
	 * 
	 * @return the transaction id field value
	 */
	public String getTransactionID() {
		return transactionIDText.getText().trim();
	}

	@Override
	public void validateExtra() {
		// Matches createControls: when prefilled the widgets were never created, so validating
		// them would fail on null.
		if (validationHelper.isPrefilled()) {
			return;
		}
		validationHelper.validateMandatory(corbaServerText,
				UIHelper.getDisplayName(propertySource, RequestModelDefinitionType.CORBASERVER));
		validationHelper.validateMandatory(transactionIDText,
				UIHelper.getDisplayName(propertySource, RequestModelDefinitionType.TRANSID));
	}

}
