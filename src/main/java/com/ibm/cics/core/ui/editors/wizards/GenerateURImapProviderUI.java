/*
 * Builds wizard controls for a transaction ID with a generate-transaction checkbox and an optional
 * URIMAP name field, and validates them together in validateExtra. The constructor stores the name
 * UI, the name-existence listener and the character rules before createControls, so they are in
 * place before any widget exists. Each text edit and each checkbox click notifies
 * validationHelper. The URIMAP checkbox and its name field start disabled, and
 * setGenerateURIMapEnabled must be called before the URIMAP checks can run, because
 * isGenerateURIMap needs the checkbox to be enabled as well as ticked.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.SimpleValidationHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class GenerateURImapProviderUI extends AbstractWizardUI {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	Text transIdText;
	Text wsdlUrimapNameText;

	/** Generate transaction control */
	Button generateTransactionButton;

	/** wsdlURIMAP Control **/
	Button generateUrimapButton;

	/**
	 * Passed with the transaction ID text to the name-existence listener on every validation,
	 * whether or not a transaction is being generated.
	 */
	private static final String TRANSACTION_DEFINITION_EXTENSION = ".transaction"; //$NON-NLS-1$

	/**
	 * Transaction IDs that draw a warning rather than an error when the generate-transaction
	 * checkbox is ticked; matching is exact and case-sensitive against the trimmed text.
	 */
	private static final String[] DISALLOWED_TRANSACTION_IDS_FOR_GENERATE = new String[] { "CPIH", "CPIQ" }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Prefixes that draw a warning on the transaction ID, checked only when a transaction is being
	 * generated.
	 */
	private static final String[] warningPrefixs = { "C" }; //$NON-NLS-1$

	/**
	 * Prefixes that draw a warning on the URIMAP name, checked only after the same-name test
	 * passes.
	 */
	private static final String[] warningPrefixs_urimap = { "DFH" }; //$NON-NLS-1$

	private static final String URIMAP_DEFINITION_EXTENSION = ".urimap"; //$NON-NLS-1$
	/**
	 * Supplies the main definition name, which the URIMAP name must not equal.
	 */
	private final NameDescriptionUI nameDescriptionUI;
	/**
	 * May be null, in which case notifyValidateNameDoesntExistListener does nothing and no
	 * existence checks run.
	 */
	private final IValidateNameDoesntExistListener validateNameDoesntExistListener;
	private final ValidationRegexAndMessage nameValidationRegexAndMessage;

	public GenerateURImapProviderUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener,
			List<IWizardUI> pageComponents, NameDescriptionUI aNameDescriptionUI,
			IValidateNameDoesntExistListener aValidateNameDoesntExistListener, ValidationRegexAndMessage aNameValidationRegexAndMessage) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		nameDescriptionUI = aNameDescriptionUI;
		validateNameDoesntExistListener = aValidateNameDoesntExistListener;
		nameValidationRegexAndMessage = aNameValidationRegexAndMessage;
		createControls(parent);
	}

	private void createControls(Composite parent) {
		Label trans = createLabelForMessageID(parent, "GenerateURImapProviderUI.transaction", true); //$NON-NLS-1$

		// The 4 here matches the maximum length that validateExtra enforces on the transaction ID.
		transIdText = TextInput.createText(parent, 4, trans);
		transIdText.addModifyListener(validationHelper.getValidationListener());

		generateTransactionButton = new Button(parent, SWT.CHECK);
		generateTransactionButton.setText(Messages.getString("GenerateURImapProviderUI.generateTransactionButton")); //$NON-NLS-1$
		GridData transData = new GridData();
		generateTransactionButton.setLayoutData(transData);
		generateTransactionButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Ticking or unticking changes which transaction checks validateExtra runs, so the
				// page is revalidated at once.
				validationHelper.notifyListenerToValidate(generateTransactionButton);
			}
		});

		// Spacer
		WizardUtilities.createSpacer(parent, 6);

		generateUrimapButton = new Button(parent, SWT.CHECK);
		generateUrimapButton.setText(Messages.getString("GenerateURImapProviderUI.wsdlUrimapButton")); //$NON-NLS-1$
		GridData uriData = new GridData();
		uriData.horizontalSpan = 6;
		generateUrimapButton.setLayoutData(uriData);

		Label wsdlUrimapName = createLabelForMessageID(parent, "GenerateURImapProviderUI.wsdlUrimapName", false); //$NON-NLS-1$
		GridData nameData = new GridData(GridData.FILL_BOTH);
		// Indents the name label 21 pixels within its cell, setting it apart from the checkbox
		// above it.
		nameData.horizontalIndent = 21;
		wsdlUrimapName.setLayoutData(nameData);
		wsdlUrimapNameText = TextInput.createText(parent, 8, wsdlUrimapName);

		TextInput.setAccessibleLabel(wsdlUrimapNameText, wsdlUrimapName);
		generateUrimapButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The name field is editable only while the checkbox is ticked, and revalidation
				// follows because the URIMAP checks depend on that state.
				if (generateUrimapButton.getSelection()) {
					wsdlUrimapNameText.setEnabled(true);
				} else {
					wsdlUrimapNameText.setEnabled(false);
				}
				validationHelper.notifyListenerToValidate(generateUrimapButton);
			}
		});
		wsdlUrimapNameText.addModifyListener(validationHelper.getValidationListener());

		// Both start disabled; only setGenerateURIMapEnabled turns the checkbox back on, and the
		// text field then follows the checkbox's clicks.
		generateUrimapButton.setEnabled(false);
		wsdlUrimapNameText.setEnabled(false);

	}

	public String getTransID() {
		return transIdText.getText().trim();
	}

	public String getWsdlURIMapName() {
		return wsdlUrimapNameText.getText().trim();
	}

	public boolean isGenerateTransaction() {
		return generateTransactionButton.getSelection();
	}

	public boolean isGenerateURIMap() {
		// A ticked but disabled checkbox counts as off, so no URIMAP checks run until
		// setGenerateURIMapEnabled has been called.
		if (generateUrimapButton.isEnabled() && generateUrimapButton.getSelection()) {
			return true;
		}
		return false;
	}

	private void notifyValidateNameDoesntExistListener(final Text text, final String extension) {
		if (validateNameDoesntExistListener != null) {
			validateNameDoesntExistListener.validateNameDoesntExist(text, extension);
		}
	}

	public void setGenerateURIMapEnabled() {
		generateUrimapButton.setEnabled(true);
	}

	public void setTransID(String transID) {
		transIdText.setText(transID);
	}

	@Override
	public void validateExtra() {

		// Validation for Transaction ID
		final String transactionDescription = Messages.getString("GenerateURImapProviderUI.transaction"); //$NON-NLS-1$
		// These three checks run on every validation, so an entered ID is checked for characters,
		// length and existence even when no transaction is generated; emptiness is rejected only
		// in the ticked branch below.
		validateTransaction(transIdText, transactionDescription);
		validationHelper.validateMaxLength(transIdText, transactionDescription, 4);
		notifyValidateNameDoesntExistListener(transIdText, TRANSACTION_DEFINITION_EXTENSION);

		if (isGenerateTransaction()) {

			validationHelper.validateMandatory(transIdText, transactionDescription);

			/**
			 * Check if the transactionID is a disallowed transaction
			 */
			for (String disallowedTransactionID : DISALLOWED_TRANSACTION_IDS_FOR_GENERATE) {
				// Comparison uses the trimmed text, so " CPIH " matches "CPIH"; the loop stops at
				// the first match, giving at most one warning.
				if (getTransID().equals(disallowedTransactionID)) {
					String warningMsg = Messages.getString("GenerateURImapProviderUI.DisAllowedTransaction", //$NON-NLS-1$
							new Object[] { disallowedTransactionID });
					validationHelper.warningControlAndMessage(transIdText, warningMsg);
					break;
				}
			}

			// warning if 1st char is C
			validationHelper.validateWarningPrefixes(transIdText, warningPrefixs,
					Messages.getString("GenerateURImapProviderUI.transaction")); //$NON-NLS-1$

		}
		if (isGenerateURIMap()) {

			// If the URIMAP name equals the main name, for example both "ABC", only this error is
			// raised and the other URIMAP checks are skipped.
			if (nameDescriptionUI.getName().equals(getWsdlURIMapName())) {

				String errorMessage = Messages.getString("GenerateURImapProviderUI.SameUrimapName");
				validationHelper.errorControlAndMessage(wsdlUrimapNameText, errorMessage);
			} else {
				final String uriMapDescription = Messages.getString("GenerateURImapProviderUI.wsdlUrimapName"); //$NON-NLS-1$
				validationHelper.validateMandatory(wsdlUrimapNameText, uriMapDescription);
				validationHelper.validateMaxLength(wsdlUrimapNameText, uriMapDescription, 8);
				validationHelper.validateCharacters(wsdlUrimapNameText, nameValidationRegexAndMessage, uriMapDescription);

				validationHelper.validateWarningPrefixes(wsdlUrimapNameText, warningPrefixs_urimap,
						Messages.getString("GenerateURImapProviderUI.wsdlUrimapName")); //$NON-NLS-1$

				// The existence check runs last and only once the name differs from the main
				// definition name.
				notifyValidateNameDoesntExistListener(wsdlUrimapNameText, URIMAP_DEFINITION_EXTENSION);
			}
		}

	}

	/**
	 * validateTransactionChars reports bad characters by throwing IllegalArgumentException, and
	 * its message is shown as an error prefixed by the display name. It checks the raw text, not
	 * the trimmed value from getTransID.
	 */
	public void validateTransaction(final Text text, final String displayName) {
		try {
			SimpleValidationHelper.validateTransactionChars(text.getText(), displayName);
		} catch (IllegalArgumentException ex) {
			String errorMessage = ex.getMessage();
			validationHelper.errorControlAndMessage(text, displayName + " " + errorMessage); //$NON-NLS-1$
		}
	}

}
