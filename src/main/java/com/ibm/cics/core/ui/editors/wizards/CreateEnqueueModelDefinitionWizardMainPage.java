/*
 * Supplies the main page for creating an enqueue model definition. createAdditionalDetails adds an
 * EnqueueModelUI, and createDefinitionBuilders reads its enqueue value together with the name,
 * description and version into one EnqueueModelDefinitionBuilder.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.EnqueueModelDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.EnqueueModelDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IEnqueueModelDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreateEnqueueModelDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor 2009, 2014 All Rights Reserved."; //$NON-NLS-1$
	
	protected EnqueueModelUI enqueueModelUI;
		
	public CreateEnqueueModelDefinitionWizardMainPage(String pageName) {
		super(pageName, EnqueueModelDefinitionType.NAME);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		// Stores the UI in a field that createDefinitionBuilders reads in both of its branches.
		enqueueModelUI = new EnqueueModelUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.cics.core.ui.editors.wizards.CreateDefinitionWizardMainPage#createDefinitionBuilders()
	 */
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders(){
		
		EnqueueModelDefinitionBuilder builder = null;
		// When prefilled, the selected definition is passed to the builder as an extra argument,
		// and any exception during construction is logged at SEVERE.
		if (validator.isPrefilled())
		{
			try{
				IDefinition selectedObject = validator.getSourceObject();
				builder = new EnqueueModelDefinitionBuilder(nameDescriptionUI.getName(), getVersion(),enqueueModelUI.getEnqueue(),(IEnqueueModelDefinition)selectedObject);
			
			}catch(Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
			}
		} else {
			// Without a source definition, the builder is made only from the name, version and
			// enqueue value.
			builder = new EnqueueModelDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), enqueueModelUI.getEnqueue());
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		// The create runnable receives exactly one builder.
		return Collections.singletonList((IDefinitionBuilder)builder); 
	}

	@Override
	protected boolean nameAcceptsMixedCase() {
		// Definition names on this page keep their case instead of being restricted to upper case.
		return true;
	}

}
