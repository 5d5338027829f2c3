/*
 * Builds the controls for a CMAS-to-CMAS link definition: text fields for target applid, sysid,
 * buffer sizes and prefixes, plus read-only combos for protocol and secattach. Each control is
 * bound to its definition attribute through validationHelper. The protocol combo's listener keeps
 * a cached protocol value in step and enables the two prefix fields only when MRO is chosen. The
 * getters read the widgets directly: the buffer getters fall back to -1 on bad numbers and the
 * prefix getters return null while their field is disabled.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.CMASToCMASLinkDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICMASToCMASLinkDefinition;
import com.ibm.cics.model.ICMASToCMASLinkDefinition.ProtocolValue;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CMASLinkUI extends AbstractWizardUI {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2019 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	Text applid;
	Text sysid;
	Combo protocolEntry;
	/**
	 * Cached copy of the protocol combo's selection. It is set once after the combo is filled and
	 * again on every modify event, and getProtocol returns it without reading the combo.
	 */
	ICMASToCMASLinkDefinition.ProtocolValue protocol;
	Text sendbufEntry;
	Text receivebufEntry;
	Text sendpfxEntry;
	Text receivepfxEntry;
	Combo secattachEntry;

	public CMASLinkUI(Composite parent, ICICSType<?> aCICSType,
			IDefinition sourceObject, IValidatorListener newListener,
			List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}

	private void createControls(Composite parent) {
		Label label;
				
		// Applid Name
		label = createLabelForRequiredAttribute(parent, CMASToCMASLinkDefinitionType.TARGETAPPL);
		applid = TextInput.createText(parent, 8, label);
		validationHelper.bind(applid, CMASToCMASLinkDefinitionType.TARGETAPPL);
		
		// Add a spacer row
		WizardUtilities.createSpacer(parent, 4);		
		
		// sysid
		label = createLabelForRequiredAttribute(parent, CMASToCMASLinkDefinitionType.SYSID);
		sysid = TextInput.createText(parent, 8, label);
		validationHelper.bind(sysid, CMASToCMASLinkDefinitionType.SYSID);

		// Add a spacer row
		WizardUtilities.createSpacer(parent, 4);
		
		// Protocol
		label = createLabelForAttribute(parent, CMASToCMASLinkDefinitionType.PROTOCOL);
		protocolEntry = new Combo(parent, SWT.READ_ONLY);
		// Only values that are not special are offered, in enum order. Because the combo is
		// read-only, its items are exactly these names, which lets valueOf map the selected text
		// back to a constant.
		for(ICMASToCMASLinkDefinition.ProtocolValue val : ICMASToCMASLinkDefinition.ProtocolValue.values()){
			if(!val.isSpecialValue()){
				protocolEntry.add(val.name());
			}
		}
		// Selecting index 0 gives a defined starting protocol, so getProtocol is non-null before
		// any user change; getItem would fail here if no non-special value existed.
		protocolEntry.select(0);
		protocol = ProtocolValue.valueOf(protocolEntry.getItem(protocolEntry.getSelectionIndex()));
		// On each change the page is asked to revalidate, the cached protocol is refreshed, and
		// both prefix fields are enabled only for MRO; any other protocol disables them, which
		// makes their getters return null.
		protocolEntry.addModifyListener(new ModifyListener(){

			@Override
			public void modifyText(ModifyEvent e) {
				validationHelper.notifyListenerToValidate(protocolEntry);
				protocol = ProtocolValue.valueOf(protocolEntry.getItem(protocolEntry.getSelectionIndex()));
				boolean isMro = protocol.equals(ProtocolValue.MRO);
				receivepfxEntry.setEnabled(isMro);
				sendpfxEntry.setEnabled(isMro);
			}});

		
		// Add a spacer row
		WizardUtilities.createSpacer(parent, 4);		
		
		//Send Buffer
		label = createLabelForRequiredAttribute(parent, CMASToCMASLinkDefinitionType.SENDBUF);
		sendbufEntry = TextInput.createText(parent, 8, label);
		validationHelper.bind(sendbufEntry, CMASToCMASLinkDefinitionType.SENDBUF);
		
		// Add a spacer row
		WizardUtilities.createSpacer(parent, 4);	
		
		//Receive Buffer
		label = createLabelForRequiredAttribute(parent, CMASToCMASLinkDefinitionType.RECVBUF);
		receivebufEntry = TextInput.createText(parent, 8, label);
		validationHelper.bind(receivebufEntry, CMASToCMASLinkDefinitionType.RECVBUF);

		// Add a spacer row
		WizardUtilities.createSpacer(parent, 4);	
		
		//Receive Prefix
		label = createLabelForAttribute(parent, CMASToCMASLinkDefinitionType.RECVPFX);
		receivepfxEntry = TextInput.createText(parent, 8, label);
		// Starts disabled; only the protocol listener enables it, and only when MRO is selected.
		receivepfxEntry.setEnabled(false);
		validationHelper.bind(receivepfxEntry, CMASToCMASLinkDefinitionType.RECVPFX);
		
		// Add a spacer row
		WizardUtilities.createSpacer(parent, 4);	
		
		//Send Prefix
		label = createLabelForAttribute(parent, CMASToCMASLinkDefinitionType.SENDPFX);
		sendpfxEntry = TextInput.createText(parent, 8, label);
		sendpfxEntry.setEnabled(false);
		validationHelper.bind(sendpfxEntry, CMASToCMASLinkDefinitionType.SENDPFX);
				
		// Add a spacer row
		WizardUtilities.createSpacer(parent, 4);		
		
		// SecAttach
		label = createLabelForAttribute(parent, CMASToCMASLinkDefinitionType.SECATTACH);
		secattachEntry = new Combo(parent, SWT.READ_ONLY);
		// Fixed choices; index 0 (LOCAL) is the default, and getSecattach returns the selected
		// item's text.
		secattachEntry.add("LOCAL"); //$NON-NLS-1$
		secattachEntry.add("IDENTIFY"); //$NON-NLS-1$
		secattachEntry.select(0);
		validationHelper.bind(secattachEntry, CMASToCMASLinkDefinitionType.SECATTACH);

		// Add a spacer row
		WizardUtilities.createSpacer(parent, 4);
		
		// Protocol is bound last, after both prefix fields exist, so if binding fires the modify
		// listener, the fields it enables or disables are already created.
		validationHelper.bind(protocolEntry, CMASToCMASLinkDefinitionType.PROTOCOL);
	}
	
	public String getApplid() {
		return applid.getText().trim();
	}

	public ICMASToCMASLinkDefinition.ProtocolValue getProtocol() {
		return protocol;
	}
	
	/**
	 * Parses the raw text without trimming, so empty, non-numeric, padded or out-of-range input
	 * all give -1; for example "4096" gives 4096, but " 4096" or "abc" gives -1.
	 */
	public long getReceivebuf() {
		try{
			return Long.parseLong(receivebufEntry.getText());
		}catch (NumberFormatException ex){
			return -1;
		}
	}
	
	/**
	 * Returns trimmed text only while the field is enabled (protocol MRO); otherwise null, so
	 * callers can tell the prefix does not apply.
	 */
	public String getReceivepfxEntry() {
		if(receivepfxEntry.isEnabled()){
			return receivepfxEntry.getText().trim();
		}
		return null;
	}

	public String getSecattach() {
		return secattachEntry.getItem(secattachEntry.getSelectionIndex());
	}
	

	public long getSendbuf() {
		try{
			return Long.parseLong(sendbufEntry.getText());
		}catch (NumberFormatException ex){
			return -1;
		}
	}
	
	
	public String getSendpfxEntry() {
		if(sendpfxEntry.isEnabled()){
			return sendpfxEntry.getText().trim();
		}
		return null;
	}
	
	public String getSysid() {
		return sysid.getText().trim();
	}
	
	/**
	 * Only applid, sysid and the two buffer sizes are checked as mandatory, each reported under
	 * its attribute's display name; the prefixes, protocol and secattach are not checked here.
	 */
	@Override
	public void validateExtra() {
		
		validationHelper.validateMandatory(applid, UIHelper.getDisplayName(propertySource, CMASToCMASLinkDefinitionType.TARGETAPPL));
		validationHelper.validateMandatory(sysid, UIHelper.getDisplayName(propertySource, CMASToCMASLinkDefinitionType.SYSID));
		validationHelper.validateMandatory(sendbufEntry, UIHelper.getDisplayName(propertySource, CMASToCMASLinkDefinitionType.SENDBUF));
		validationHelper.validateMandatory(receivebufEntry, UIHelper.getDisplayName(propertySource, CMASToCMASLinkDefinitionType.RECVBUF));
		
	}
}
