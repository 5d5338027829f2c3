/*
 * Builds one IPIC connection definition from the IPICConnectionUI created in
 * createAdditionalDetails, which must run first. Each text value passes through its attribute
 * type's externalToInternal before it reaches the builder. The port and send count depend on
 * whether sending is selected, and a prefilled page takes its receive and send counts from the
 * source definition instead.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.IPICConnectionDefinitionType;
import com.ibm.cics.core.model.builders.IPICConnectionDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IIPICConnectionDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

/**
 * Definition wizard for IPICConnection
 */
public class CreateIPICConnectionDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	/**
	 * The copyright
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * The UI for IPIC settings
	 */
	protected IPICConnectionUI ipicConnectionUI;

	/**
	 * Constructor
	 */
	public CreateIPICConnectionDefinitionWizardMainPage(String pageName) {		
		super(pageName, IPICConnectionDefinitionType.NAME);
	}
	
	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		ipicConnectionUI = new IPICConnectionUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
	}
	
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {	  

		// Host and application id are converted from their on-screen form into the internal values
		// the builder takes.
		String hostName = (String)IPICConnectionDefinitionType.HOST.externalToInternal(ipicConnectionUI.getHost());
		String applid = (String)IPICConnectionDefinitionType.APPLICATION_ID.externalToInternal(ipicConnectionUI.getApplid());
		Long defaultPortNumber;
		Long sendCount;
		// With sending selected, the port comes from the UI and the send count is fixed at 10.
		// Otherwise the port is the PORT type's special value keyed "NO", and the send count is
		// whatever SENDCOUNT converts an empty string to.
		if (ipicConnectionUI.isCanSendSelected())
		{
			defaultPortNumber = (Long)IPICConnectionDefinitionType.PORT.externalToInternal(ipicConnectionUI.getPort());
			sendCount = 10L;
		} else {
			defaultPortNumber = (Long)IPICConnectionDefinitionType.PORT.getValuesHint().getSpecialValues().get("NO"); //$NON-NLS-1$
			sendCount = (Long)IPICConnectionDefinitionType.SENDCOUNT.externalToInternal(""); //$NON-NLS-1$
		}
		
		// The receive count is the conversion of empty input; only the non-prefilled constructor
		// uses it.
		Long receiveCount = (Long)IPICConnectionDefinitionType.RECEIVECOUNT.externalToInternal(""); //$NON-NLS-1$
		
		IPICConnectionDefinitionBuilder builder = null;
		if (validator.isPrefilled()) {			
			try {
				IDefinition selectedObject = validator.getSourceObject(); 			
				// The port, TCP/IP service, applid and host come from the values above, but the
				// receive and send counts are read from the source definition, so sendCount and
				// receiveCount are not used on this path.
				builder = new IPICConnectionDefinitionBuilder(
						nameDescriptionUI.getName(), 
						Long.valueOf(getVersion()),
						defaultPortNumber,
						ipicConnectionUI.getTcpipService(),
						applid,
						hostName,
						((IIPICConnectionDefinition)selectedObject).getReceivecount(),
						((IIPICConnectionDefinition)selectedObject).getSendcount(),
						(IIPICConnectionDefinition)selectedObject
						);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
			} 
		} else {
			builder = new IPICConnectionDefinitionBuilder(nameDescriptionUI.getName(), 
					Long.valueOf(getVersion()),
					defaultPortNumber,
					ipicConnectionUI.getTcpipService(),
					applid,
					hostName,
					receiveCount,
					sendCount
					);
		}
		// The description is set after either constructor.
		builder.setDescription(nameDescriptionUI.getDescription());
		return Collections.singletonList((IDefinitionBuilder)builder);
	}
}
