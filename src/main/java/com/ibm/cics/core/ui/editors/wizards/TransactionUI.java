/*
 * Collects a transaction's first program name and delegates the remote name and remote system
 * fields to a RemoteNameUI placed in the same parent. The program field and the remote system
 * field from RemoteNameUI are kept in index-matched arrays with their display names. validateExtra
 * first requires at least one of them to be filled. It then limits each non-empty one to uppercase
 * letters, digits and $, @, #.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.TransactionDefinitionType;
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
 * Transaction wizard UI.
 * 
 *
 */
public class TransactionUI extends AbstractWizardUI {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	Text firstProgramText;

	Text remoteSystemText;
	
	/**
	 * The pattern accepts any run of A-Z, 0-9, $, @ and #. For example, "PAY01" passes, while
	 * "PAY-1" fails because of the hyphen. The second string is the character list shown in the
	 * message.
	 */
	private ValidationRegexAndMessage regexAndMessage = new ValidationRegexAndMessage("[A-Z0-9$@#]*", "A-Z, 0-9, $@#"); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Instance initializers run after the superclass constructor returns, so propertySource is
	 * read only once that constructor has finished.
	 */
	private String programDisplayName = UIHelper.getDisplayName(propertySource, TransactionDefinitionType.PROGRAM_NAME);
	private String remoteSystemDisplayName = UIHelper.getDisplayName(propertySource, TransactionDefinitionType.REMOTESYSTEM);

	/**
	 * Entry i names texts[i]: index 0 is the program and index 1 is the remote system.
	 */
	private String[] displayNames = new String[] {programDisplayName, remoteSystemDisplayName};

	private Text[] texts;

	RemoteNameUI remoteNameUI;

	/**
	 * Constructor
	 * @param parent The parent composite
	 */
	public TransactionUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents, Text nameText) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
		
		// Built after createControls, so its widgets come after the program field and spacer in
		// the parent's layout.
		remoteNameUI = new RemoteNameUI(parent, aCICSType, sourceObject, newListener, pageComponents, 
				nameText, 
				TransactionDefinitionType.NAME, 
				TransactionDefinitionType.REMOTENAME, 
				TransactionDefinitionType.REMOTESYSTEM);
		remoteSystemText = remoteNameUI.getRemoteSystemText();
		
		
		// This must come after remoteSystemText is taken from remoteNameUI. If it were built as a
		// field initializer, the array would hold nulls.
		texts = new Text[] {this.firstProgramText, this.remoteSystemText};
	}

	private void createControls(Composite parent) {
		Label label = createLabelForAttribute(parent, TransactionDefinitionType.PROGRAM_NAME);
		TextInput firstProgramTextInput = new TextInput(parent, label); 
		firstProgramTextInput.setNumberOfCharacters(8);
		this.firstProgramText = firstProgramTextInput.text;
		EnsureUppercaseListener.attach(this.firstProgramText);
		validationHelper.bind(this.firstProgramText, TransactionDefinitionType.PROGRAM_NAME);
		WizardUtilities.createSpacer(parent, 4);
	}

	public String getFirstProgram() {
		return firstProgramText.getText().trim();
	}

	public String getRemoteSystem() {
		return remoteNameUI.getRemoteSystem();
	}

	public String getRemoteName() {
		return remoteNameUI.getRemoteName();
	}


	@Override
	public void validateExtra() {
		
		// Fails only when both the program and the remote system are empty. Filling either one
		// satisfies this check.
		validationHelper.validateOneOfMandatory(texts, displayNames);
		
		// The character check runs only on non-empty fields, so an empty field is reported only by
		// the one-of check above.
		if (!UIHelper.isEmpty(this.firstProgramText)) {
			validationHelper.validateCharacters(this.firstProgramText, regexAndMessage, programDisplayName);
		}
		
		if (!UIHelper.isEmpty(this.remoteNameUI.getRemoteSystemText())) {
			validationHelper.validateCharacters(this.remoteNameUI.getRemoteSystemText(), regexAndMessage, remoteSystemDisplayName);
		}
	}
}
