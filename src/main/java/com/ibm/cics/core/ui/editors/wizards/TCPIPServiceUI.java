/*
 * Builds the wizard section for a TCP/IP service: a required port, a protocol combo, and a user
 * replaceable module field whose state follows the chosen protocol. The combo shows the external
 * form of each non-special ProtocolValue, leaving out IIOP when the context is a BundleContext.
 * Its selection listener calls updateControls, which disables and empties the module field for ECI
 * and marks it required for USER. validateExtra mirrors those rules: the port is always checked,
 * and the module only while its field is enabled.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.TCPIPServiceDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.ITCPIPServiceDefinition.ProtocolValue;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TCPIPServiceUI extends AbstractWizardUI {
	
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2013, 2019 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	Text portNumberText;
	Combo protocolChoice;
	Text urmText;
	Label urmLabel;
	private final IContext context;
	
	public TCPIPServiceUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents, IContext aContext) {
		super(aCICSType,sourceObject,newListener, pageComponents);
		// Stored before createControls runs, because the protocol list is filtered by this
		// context.
		context = aContext;
		createControls(parent);
	}

	private void createControls(Composite parent) {
		Label l = createLabelForRequiredAttribute(parent, TCPIPServiceDefinitionType.PORTNUMBER);
		// Port field is limited to 5 characters.
		portNumberText = TextInput.createText(parent, 5, l);
		
		WizardUtilities.createSpacer(parent, 4);

		validationHelper.bind(portNumberText, TCPIPServiceDefinitionType.PORTNUMBER);

		l = createLabelForAttribute(parent,TCPIPServiceDefinitionType.PROTOCOL);
		protocolChoice = new Combo(parent,SWT.READ_ONLY);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		protocolChoice.setLayoutData(data);
		
		// IIOP is not offered in a bundle context
		for (ProtocolValue protocolChoiceValue: ProtocolValue.values()) {
			if (!protocolChoiceValue.isSpecialValue() && !(context instanceof BundleContext && protocolChoiceValue == ProtocolValue.IIOP)) {
				protocolChoice.add(getExternalProtocol(protocolChoiceValue));
			}
		}
		// Preselects the second entry of the list as built, not the first as the other combos in
		// these wizards do.
		protocolChoice.select(1);

		validationHelper.bind(protocolChoice, TCPIPServiceDefinitionType.PROTOCOL);

		protocolChoice.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				updateControls(e);
			}
		});

		urmLabel = createLabelForRequiredAttribute(parent, TCPIPServiceDefinitionType.URM);
		urmText = TextInput.createText(parent, 8, urmLabel);
		validationHelper.bind(urmText, TCPIPServiceDefinitionType.URM);

		WizardUtilities.createSpacer(parent, 2);
		EnsureUppercaseListener.attach(urmText);
		
		// Fired only after urmText and urmLabel exist, since the listener's updateControls uses
		// both; the direct call that follows applies the same state again.
		protocolChoice.notifyListeners(SWT.Selection, new Event());
		updateControls(null);
	}

	private String getExternalProtocol(ProtocolValue protocolChoiceValue) {
		// Combo items hold this external text, so any comparison against the selection must
		// convert the enum value the same way.
		return TCPIPServiceDefinitionType.PROTOCOL.internalToExternal(protocolChoiceValue);
	}

	public Long getPortNumber() {
		return Long.valueOf(portNumberText.getText().trim());
	}

	public ProtocolValue getProtocol() {
		return ProtocolValue.valueOf(protocolChoice.getText());
	}

	public String getUrm() {
		return urmText.getText().trim();
	}

	private boolean isProtocolChoice(ProtocolValue protocolChoiceValue) {
		// Case is ignored, so a selection matches however the external form is capitalised.
		return protocolChoice.getText().equalsIgnoreCase(getExternalProtocol(protocolChoiceValue));
	}

	public boolean isProtocolECI() {
		return isProtocolChoice(ProtocolValue.ECI);
	}

	public boolean isProtocolHTTP() {
		return isProtocolChoice(ProtocolValue.HTTP);
	}

	public boolean isProtocolIIOP() {
		return isProtocolChoice(ProtocolValue.IIOP);
	}

	public boolean isProtocolIPIC() {
		return isProtocolChoice(ProtocolValue.IPIC);
	}

	public boolean isProtocolUser() {
		return isProtocolChoice(ProtocolValue.USER);
	}

	public boolean isProtocolNotApplic() {
		return isProtocolChoice(ProtocolValue.NOTAPPLIC);
	}

	public boolean isUrmAllowed() {
		return urmText.isEnabled();
	}

	private void updateControls(SelectionEvent e) {
		// Re-enabling first undoes an earlier ECI choice, so switching from ECI to HTTP, for
		// example, makes the module field editable again.
		urmText.setEnabled(true);
		urmLabel.setEnabled(true);
		if (isProtocolECI()) {
			urmText.setEnabled(false);
			urmLabel.setEnabled(false);
			// For ECI the module is blanked and its dirty flag cleared, so a value typed under
			// another protocol is not kept.
			urmText.setText("");
			UIHelper.clearDirty(urmText);
		}
		UIHelper.showRequiredControlDecoration(urmLabel, isProtocolUser());
	}
	
	@Override
	public void validateExtra() {
		validationHelper.validateMandatory(portNumberText,UIHelper.getDisplayName(propertySource, TCPIPServiceDefinitionType.PORTNUMBER));
		// Under ECI the field is disabled, so no module checks run. Under USER it must be filled
		// in. For any other enabled protocol only its characters are checked, against the program
		// name rule.
		if (urmText.isEnabled()) {
			String urmDisplayName = UIHelper.getDisplayName(propertySource, TCPIPServiceDefinitionType.URM);
			if (isProtocolUser()) {
				validationHelper.validateMandatory(urmText, urmDisplayName);
			}
			validationHelper.validateCharacters(urmText, CreateProgramDefinitionWizardMainPage.programNameValidationRegexAndMessage, urmDisplayName);
		}
	}
	
}
