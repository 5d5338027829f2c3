/*
 * Adds one required, uppercase-only TYPETERM field to a terminal definition wizard and binds it to
 * the TYPETERM attribute for validation. Unlike the TD queue and TS model versions, it has no
 * prefilled check. The field is always built, and validateExtra always requires it to be filled.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.TerminalDefinitionType;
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
 * Terminal wizard UI.
 * 
 *
 */
public class TerminalUI extends AbstractWizardUI {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	Text typetermText;

	/**
	 * Constructor
	 */
	public TerminalUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}

	private void createControls(Composite parent) {
		Label label = createLabelForRequiredAttribute(parent, TerminalDefinitionType.TYPETERM);
		// The field is sized for 8 characters, and the label passed in ties the field to its
		// caption.
		typetermText = TextInput.createText(parent, 8, label);
		EnsureUppercaseListener.attach(this.typetermText);
		validationHelper.bind(this.typetermText, TerminalDefinitionType.TYPETERM);
	}

	public String getTypeTerm() {
		// Returns the text without surrounding blanks.
		return typetermText.getText().trim();
	}

	@Override
	public void validateExtra() {
		// Runs on every validation pass, because this class never skips the check for a prefilled
		// source.
		validationHelper.validateMandatory(typetermText, UIHelper.getDisplayName(propertySource, TerminalDefinitionType.TYPETERM));
	}
}
