/*
 * Builds wizard controls for an IPIC connection definition: a TCP/IP service name, plus an
 * outgoing group holding a can-send checkbox with host, port and applid fields. Each field and the
 * checkbox are bound to definition attributes through validationHelper, and the checkbox's initial
 * state comes from the PORT value being positive. Unticking the checkbox saves the host and port
 * text and their dirty flags into the cached fields, blanks the host and writes
 * PORT_NO_FOR_INBOUND into the port; ticking it puts the saved values back. validateExtra always
 * checks the service and checks the outgoing fields only while can-send is ticked.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IPICConnectionDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class IPICConnectionUI extends AbstractWizardUI {

	/**
	 * Port text written when sending is turned off; for a new definition it is also cleared from
	 * the port field after binding.
	 */
	private static final String PORT_NO_FOR_INBOUND = "NO";
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	Text tcpipServiceText;
	Text hostText;
	Text applidText;
	Text portText;
	Text sendCountText;
	Text receiveCountText;
	Button canSendButton;
	/**
	 * Saved host and port text and dirty flags, filled on untick and read back on the next tick;
	 * before any untick they hold empty text and not-dirty.
	 */
	private String cachedNumericPortValue = "";
	private String cachedTextHostValue = "";
	private boolean cachedHostIsDirty;
	private boolean cachedPortIsDirty;
	/**
	 * Kept as fields so the required-field decoration can be shown or hidden when can-send
	 * changes.
	 */
	private Label applidLabel;
	private Label hostLabel;
	private Label portLabel;

	public IPICConnectionUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}
	
	private void createControls(Composite parent) {

		// Service Attribute
		final Label tcpipServiceLabel = createLabelForRequiredAttribute(parent, IPICConnectionDefinitionType.TCPIP_SERVICE);
		tcpipServiceText = TextInput.createText(parent, 8, tcpipServiceLabel);
		
		// Spacer
		WizardUtilities.createSpacer(parent, 4);
		validationHelper.bind(tcpipServiceText, IPICConnectionDefinitionType.TCPIP_SERVICE);		
		
		// Create group
		final Group outgoingGroup = new Group(parent, SWT.NONE);
		outgoingGroup.setText(Messages.getString("IPICConnectionUI.outgoing")); //$NON-NLS-1$
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.horizontalSpan = 5;		
		outgoingGroup.setLayoutData(data);
		// Used as the group's left margin and column spacing; the checkbox gets the negative of it
		// so it lines up with the group edge while the fields below stay indented.
		final int INDENT = 20;
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginLeft = INDENT;
		gridLayout.horizontalSpacing = INDENT;
		outgoingGroup.setLayout(gridLayout);
		
		// Add the Can Send checkbox.
		canSendButton = new Button(outgoingGroup, SWT.CHECK);
		canSendButton.setText(Messages.getString("IPICConnectionUI.canSend")); //$NON-NLS-1$
		data = new GridData(SWT.LEFT, SWT.TOP, true, true);
		data.horizontalIndent = -INDENT;
		data.horizontalSpan = 2;
		canSendButton.setLayoutData(data);
		// enable send by default, then bind the check to the port attribute
		canSendButton.setSelection(true);
		validationHelper.bind(canSendButton, IPICConnectionDefinitionType.PORT, new CreateDefinitionWizardMainPage.CheckboxInitialState<Long>() {

			@Override
			public boolean getInitialState(ICICSAttribute<Long> attribute, Long value) {

				// Ticked only for the PORT attribute with a value above zero, so port 1435 gives
				// ticked and 0 gives unticked.
				if (attribute.equals(IPICConnectionDefinitionType.PORT) && (value > 0)) {
					return true;
				}
				return false;
			}

		}, false);


		// Host Attribute
		hostLabel = createLabelForRequiredAttribute(outgoingGroup, IPICConnectionDefinitionType.HOST);
		hostText = new Text(outgoingGroup, SWT.BORDER);
		TextInput.setAccessibleLabel(hostText, hostLabel);
		
		data = new GridData(SWT.FILL, SWT.NONE, true, false);
		hostText.setLayoutData(data);
		// Host and port start enabled or disabled to match the checkbox's current state.
		hostText.setEnabled(canSendButton.getSelection());
		validationHelper.bind(hostText, IPICConnectionDefinitionType.HOST);
			
		// Port Option
		portLabel = createLabelForRequiredAttribute(outgoingGroup, IPICConnectionDefinitionType.PORT);
		portText = TextInput.createText(outgoingGroup, 5, portLabel);
		portText.setEnabled(canSendButton.getSelection());
		validationHelper.bind(portText, IPICConnectionDefinitionType.PORT);
		// For a new definition with no source object, a bound port of "NO" is blanked and marked
		// clean, so the empty field does not count as a user edit.
		if (getPort().equals(PORT_NO_FOR_INBOUND) && validationHelper.getSourceObject() == null) {
			portText.setText("");
			UIHelper.clearDirty(portText);
		}

		// Applid Option
		applidLabel = createLabelForRequiredAttribute(outgoingGroup, IPICConnectionDefinitionType.APPLICATION_ID);
		applidText = TextInput.createText(outgoingGroup, 8, applidLabel);
		// Applid stays editable whatever the checkbox state; only its required decoration changes.
		applidText.setEnabled(true);
		validationHelper.bind(applidText, IPICConnectionDefinitionType.APPLICATION_ID);

		canSendButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				boolean canSend = canSendButton.getSelection();
				portText.setEnabled(canSend);
				UIHelper.showRequiredControlDecoration(portLabel, canSend);
				hostText.setEnabled(canSend);
				UIHelper.showRequiredControlDecoration(hostLabel, canSend);
				UIHelper.showRequiredControlDecoration(applidLabel, canSend);
				
				// The cache has to be taken before setText, since setText overwrites both the text
				// and its dirty state.
				if (!canSend) {
					cachedTextHostValue = hostText.getText();
					cachedHostIsDirty = UIHelper.isDirty(hostText);
					hostText.setText("");
					UIHelper.clearDirty(hostText);

					cachedNumericPortValue = portText.getText();
					cachedPortIsDirty = UIHelper.isDirty(portText);

					portText.setText(PORT_NO_FOR_INBOUND);
					UIHelper.clearDirty(portText);

				} else {
					// After restoring, the dirty mark is cleared only if the field was clean
					// before, so a host typed by the user stays dirty across an untick and tick.
					hostText.setText(cachedTextHostValue);
					if (!cachedHostIsDirty) {
						UIHelper.clearDirty(hostText);
					}
					portText.setText(cachedNumericPortValue);
					if (!cachedPortIsDirty) {
						UIHelper.clearDirty(portText);
					}
				}
				// Revalidate because the host, port and applid checks depend on this checkbox.
				validationHelper.notifyListenerToValidate(canSendButton);
			}
		});
	}

	public String getApplid() {
		return applidText.getText().trim();
	}

	public String getHost() {
		return hostText.getText().trim();
	}

	public String getPort() {
		return portText.getText().trim();
	}

	public String getTcpipService() {
		return tcpipServiceText.getText().trim();
	}

	public boolean isCanSendSelected() {
		return canSendButton.getSelection();
	}

	
	@Override
	public void validateExtra() {

		validationHelper.validateMandatory(tcpipServiceText, UIHelper.getDisplayName(propertySource, IPICConnectionDefinitionType.TCPIP_SERVICE));
		
		if (canSendButton.getSelection()) {

			validationHelper.validateMandatory(hostText, UIHelper.getDisplayName(propertySource, IPICConnectionDefinitionType.HOST));
			validationHelper.validateMandatory(portText, UIHelper.getDisplayName(propertySource, IPICConnectionDefinitionType.PORT));
			// The numeric check runs only when the port text is marked dirty; an unchanged bound
			// value skips it.
			if (UIHelper.isDirty(portText)) {
				validationHelper.validateNumeric(portText, UIHelper.getDisplayName(propertySource, IPICConnectionDefinitionType.PORT));
			}

			validationHelper.validateMandatory(applidText, UIHelper.getDisplayName(propertySource, IPICConnectionDefinitionType.APPLICATION_ID));

		}
		
	}
	
	
}
