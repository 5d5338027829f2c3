/*
 * Builds the request model variant of the definition-creation wizard page. createAdditionalDetails
 * creates a RequestModelUI. createDefinitionBuilders then produces one
 * RequestModelDefinitionBuilder, either seeded from the selected source definition when the page
 * was prefilled, or filled with wildcards plus the transaction ID and CORBA server from the
 * controls. The description is set on both paths, and names may be mixed case.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.RequestModelDefinitionType;
import com.ibm.cics.core.model.builders.RequestModelDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IRequestModelDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreateRequestModelDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	protected RequestModelUI requestModelUI;
	
	public CreateRequestModelDefinitionWizardMainPage(String pageName) {
		super(pageName, RequestModelDefinitionType.NAME);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		requestModelUI = new RequestModelUI(configurationComposite, cicsType, validator.getSourceObject(),
				validatorListener, pageComponents);
	}

	/**
	 * @return a list of {@link IDefinitionBuilder}
	 */
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		RequestModelDefinitionBuilder builder = null;
		if (validator.isPrefilled()) {
			try {
					IDefinition selectedObject = validator.getSourceObject();
					// If the source is not a request model, the cast throws ClassCastException,
					// which the catch below logs along with any other failure.
					IRequestModelDefinition baseDef = (IRequestModelDefinition) selectedObject;
					// Create a builder from an existing resource, copying its Beanname, Interface, Module,
					// Operation and Transid values.
     				builder = new RequestModelDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), baseDef.getBeanname(),
     						baseDef.getInterface(), baseDef.getModule(), baseDef.getOperation(),
     						baseDef.getTransid(), baseDef);     				
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$					
			}
		} else {
			//create the builder
			// On a create, * is supplied for Beanname, Interface, Module and Operation.
			builder = new RequestModelDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), "*", "*", "*", "*", requestModelUI.getTransactionID());
			// The CORBA server is set only for a new definition; the prefilled path never sets it.
			builder.setCorbaserver(requestModelUI.getCorbaServer());
		}
		
		//description
		builder.setDescription(nameDescriptionUI.getDescription());		
		return Collections.<IDefinitionBuilder>singletonList(builder);
	}

	@Override
	protected boolean nameAcceptsMixedCase() {
		// Unlike the pipeline and program pages, names keep mixed case here.
		return true;
	}
	
}
