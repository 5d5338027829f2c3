/*
 * Wizard page for creating an atom service definition, with an AtomConfigUI below the inherited
 * name and description fields that supplies the configuration file. createDefinitionBuilders
 * combines the name, NEXT_VERSION and that file into one AtomServiceDefinitionBuilder, adding the
 * source object when the page is prefilled. Names on this page accept mixed case.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.AtomServiceDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.AtomServiceDefinitionBuilder;
import com.ibm.cics.model.IAtomServiceDefinition;
import com.ibm.cics.model.IDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreateAtomServiceDefinitionWizardMainPage extends
		CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	protected AtomConfigUI atomConfigUI;

	/**
	 * @param pageName
	 */
	public CreateAtomServiceDefinitionWizardMainPage(String pageName) {
		super(pageName, AtomServiceDefinitionType.NAME);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		atomConfigUI = new AtomConfigUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
	}
	
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		AtomServiceDefinitionBuilder builder = null;
		if (validator.isPrefilled()) {
			try{
				IDefinition selectedObject = validator.getSourceObject();
				// The version is always NEXT_VERSION as a Long. Prefilled pages also pass the
				// source object cast to IAtomServiceDefinition, and any exception here is logged
				// at SEVERE rather than thrown.
				builder = new AtomServiceDefinitionBuilder(nameDescriptionUI.getName(), Long.valueOf(NEXT_VERSION), atomConfigUI.getConfigFile(), (IAtomServiceDefinition) selectedObject);
			}
			catch(Exception e){
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
			}

		}
		else{
			builder = new AtomServiceDefinitionBuilder(nameDescriptionUI.getName(), Long.valueOf(NEXT_VERSION), atomConfigUI.getConfigFile());
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		return Collections.<IDefinitionBuilder>singletonList(builder);
	}
	
	/**
	 * Overrides the inherited setting so the name may contain lowercase as well as uppercase
	 * letters.
	 */
	@Override
	protected boolean nameAcceptsMixedCase() {
		return true;
	}

	
}
