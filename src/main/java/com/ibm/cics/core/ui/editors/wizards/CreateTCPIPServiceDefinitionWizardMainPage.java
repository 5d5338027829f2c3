/*
 * Creates the TCP/IP service definition page and chooses the starting values of the new definition
 * from where it is being created and which protocol is selected. createDefinitionBuilders takes
 * one of three routes. A prefilled page copies host, transaction, authenticate and attach-security
 * from the source definition but takes port and protocol from the form. A bundle context leaves
 * the host, the transaction and both security values unspecified. Any other case gives each
 * protocol its own default transaction and security pair. In every route the URM is set only when
 * the form allows it, and the description is applied last.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.TCPIPServiceDefinitionType;
import com.ibm.cics.core.model.builders.TCPIPServiceDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.ITCPIPServiceDefinition;
import com.ibm.cics.model.ITCPIPServiceDefinition.AttachsecValue;
import com.ibm.cics.model.ITCPIPServiceDefinition.AuthenticateValue;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreateTCPIPServiceDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	
	static final String COPYRIGHT = 
			"Licensed Materials - Property of Acme Systems " //$NON-NLS-1$
			+ "5655-Y04 " //$NON-NLS-1$
	        + "(c) Copyright Acme Systems 2009, 2019 " //$NON-NLS-1$
	        + "All Rights Reserved. " //$NON-NLS-1$
	        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems." //$NON-NLS-1$
	        ;
	
	/**
	 * These transaction IDs are defaults used only on the fresh, non-bundle path: IPIC uses CISS,
	 * ECI uses CIEP, HTTP uses CWXN and IIOP uses CIRR.
	 */
	private final String TRANID_CIEP = "CIEP";
	private final String TRANID_CWXN = "CWXN";
	private final String TRANID_CIRR = "CIRR";
	private final String TRANID_CISS = "CISS";
	/**
	 * Used as the host on fresh pages, and as the transaction when the protocol has no default.
	 */
	private final String EMPTY_STRING = ""; //$NON-NLS-1$
	
	/**
	 * createAdditionalDetails creates this section, and createDefinitionBuilders reads port,
	 * protocol and URM from it, so the section must exist before builders are made.
	 */
	protected TCPIPServiceUI tcpipServiceUI;

	/**
	 * Constructor
	 */
	public CreateTCPIPServiceDefinitionWizardMainPage(String pageName) {
		super(pageName, TCPIPServiceDefinitionType.NAME);
	}
	
	/**
	 * This page can be used when creating a definition in a bundle.
	 */
	@Override
	protected boolean canCreateInBundleContext() {
	    // Returning true lets this page appear when the wizard is creating a definition inside a
	    // bundle.
	    return true;
	}
	
	@Override
	protected ValidationRegexAndMessage getNameValidationRegexAndMessage() {
	    // The pattern accepts zero or more of A-Z, 0-9, $, @ and #. The second string lists those
	    // characters for the validation message.
	    return new ValidationRegexAndMessage("[A-Z0-9$@#]*", "A-Z, 0-9, $@#"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		// Unlike most sibling pages, this section also receives the wizard context, which
		// createDefinitionBuilders later tests for a bundle.
		tcpipServiceUI = new TCPIPServiceUI(configurationComposite,cicsType,validator.getSourceObject(),validatorListener,pageComponents,context);
	}
	
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		TCPIPServiceDefinitionBuilder builder = null;
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				ITCPIPServiceDefinition baseDef = (ITCPIPServiceDefinition) selectedObject;
				// The source definition supplies host, transaction, authenticate and
				// attach-security, while port and protocol are read from the form so the user can
				// change them.
				builder = new TCPIPServiceDefinitionBuilder(nameDescriptionUI.getName(),getVersion(),baseDef.getHost(),tcpipServiceUI.getPortNumber(),baseDef.getTransaction(),tcpipServiceUI.getProtocol(),baseDef.getAuthenticate(),baseDef.getAttachsec(),baseDef);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder",  e); //$NON-NLS-1$
			}
		} else if (context instanceof BundleContext){
		    //In a bundle context the transaction and security values are left unspecified
            builder = new TCPIPServiceDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), EMPTY_STRING, tcpipServiceUI.getPortNumber(), EMPTY_STRING, tcpipServiceUI.getProtocol(), AuthenticateValue._UNSPECIFIED, AttachsecValue._UNSPECIFIED);
        } else {
            //Work out the initial values for the different protocols.
			if (tcpipServiceUI.isProtocolIPIC()) {
				// IPIC uses transaction CISS, with both security settings not applicable.
				builder = new TCPIPServiceDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), EMPTY_STRING, tcpipServiceUI.getPortNumber(), TRANID_CISS, tcpipServiceUI.getProtocol(), AuthenticateValue.NOTAPPLIC, AttachsecValue.NOTAPPLIC);
			} else if (tcpipServiceUI.isProtocolECI()) {
				// ECI uses transaction CIEP, with authenticate not applicable and attach-security
				// VERIFY.
				builder = new TCPIPServiceDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), EMPTY_STRING, tcpipServiceUI.getPortNumber(), TRANID_CIEP, tcpipServiceUI.getProtocol(), AuthenticateValue.NOTAPPLIC, AttachsecValue.VERIFY);
			} else if (tcpipServiceUI.isProtocolHTTP()) {
				// HTTP uses CWXN, with authenticate NO and attach-security not applicable.
				builder = new TCPIPServiceDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), EMPTY_STRING, tcpipServiceUI.getPortNumber(), TRANID_CWXN, tcpipServiceUI.getProtocol(), AuthenticateValue.NO, AttachsecValue.NOTAPPLIC);
			} else if (tcpipServiceUI.isProtocolIIOP()) {
				// IIOP uses CIRR with the same NO / not-applicable pair as HTTP.
				builder = new TCPIPServiceDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), EMPTY_STRING, tcpipServiceUI.getPortNumber(), TRANID_CIRR, tcpipServiceUI.getProtocol(), AuthenticateValue.NO, AttachsecValue.NOTAPPLIC);
			} else {
				// Any other protocol gets an empty transaction and the same NO / not-applicable
				// pair as HTTP and IIOP.
				builder = new TCPIPServiceDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), EMPTY_STRING, tcpipServiceUI.getPortNumber(), EMPTY_STRING, tcpipServiceUI.getProtocol(), AuthenticateValue.NO, AttachsecValue.NOTAPPLIC);
			}
		}
		// The URM is applied only when the form reports that the chosen protocol allows one;
		// otherwise it is not set here.
		if (tcpipServiceUI.isUrmAllowed()){
			builder.setUrm(tcpipServiceUI.getUrm());
		}
		// The description is set after all three routes, so a prefilled copy also takes the text
		// typed on this page.
		builder.setDescription(nameDescriptionUI.getDescription());
		return Collections.<IDefinitionBuilder> singletonList(builder);
	}
}
