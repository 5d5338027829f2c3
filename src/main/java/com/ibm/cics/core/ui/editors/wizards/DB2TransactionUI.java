/*
 * Builds two required text fields, one for a transaction ID and one for a DB2 entry, and forces
 * both to uppercase. Each field is bound to its attribute of the DB2 transaction definition type
 * through the inherited validationHelper. The getters return the trimmed values. The constructor
 * creates the controls, so the fields exist once it returns. validateExtra adds an empty-value
 * check for each field, but only while that field exists and is enabled.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.DB2TransactionDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A section to capture the name of the DB2 transaction
 * and its associated DB2ENTRY.
 */
public class DB2TransactionUI extends AbstractWizardUI {

	static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	Text transIDText;
	Text entryText;
	
	public DB2TransactionUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject,
			IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		// Controls are created only after the superclass constructor has run, so inherited state
		// such as validationHelper and propertySource has already been set up when createControls
		// uses it.
		createControls(parent);
	}

	private void createControls(Composite parent) {
		
		// Transaction ID Control
		Label l = createLabelForRequiredAttribute(parent, DB2TransactionDefinitionType.TRANSACTION);
		transIDText = TextInput.createText(parent, 4, l);
		GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
		EnsureUppercaseListener.attach(transIDText);
		// The field is bound to the TRANSACTION attribute, so the helper validates its input
		// against that attribute's rules.
		validationHelper.bind(transIDText, DB2TransactionDefinitionType.TRANSACTION);
		
		// DB2 Entry Control
		l = createLabelForRequiredAttribute(parent, DB2TransactionDefinitionType.DB2_ENTRY);
		entryText = TextInput.createText(parent, 8, l);
		data = new GridData(SWT.FILL, SWT.NONE, true, false);
		EnsureUppercaseListener.attach(entryText);
		validationHelper.bind(entryText, DB2TransactionDefinitionType.DB2_ENTRY);
	}

	public String getEntry() {
		// The value is trimmed, so an entry typed as " DB2E " is returned as "DB2E".
		return entryText.getText().trim();
	}

	public String getTransID() {
		return transIDText.getText().trim();
	}

	@Override
	public void validateExtra() {

		// Validate that the transaction ID is supplied.
		if (null != transIDText && transIDText.isEnabled()) {
			validationHelper.validateMandatory(transIDText,
					UIHelper.getDisplayName(propertySource, 
							DB2TransactionDefinitionType.TRANSACTION));
		}

		// Validate that the DB2 entry is supplied.
		if (null != entryText && entryText.isEnabled()) {
			validationHelper.validateMandatory(entryText,
					UIHelper.getDisplayName(propertySource, 
							DB2TransactionDefinitionType.DB2_ENTRY));
		}
	}
}
