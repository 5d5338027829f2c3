/*
 * Supplies the TS model create page. A prefilled page copies the source model under the entered
 * name and version, while a fresh page starts from fixed defaults plus the prefix typed into the
 * model section. In both cases the description is set last and one builder is returned.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.TSModelDefinitionType;
import com.ibm.cics.core.model.builders.TSModelDefinitionBuilder;
import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.ITSModelDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

/**
 * Main wizard page for creation of a tsmodel
 * 
 */
public class CreateTSModelDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems " + //$NON-NLS-1$
	"5655-Y04 " + //$NON-NLS-1$
	"(c) Copyright Acme Systems 2009, 2014 All Rights Reserved. " + //$NON-NLS-1$ 
	"US Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
	" restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

	/**
	 * Created in createAdditionalDetails; only the fresh path reads it, to get the prefix.
	 */
	protected TSModelUI tsModelUI;
	
	/**
	 * Constructor
	 */
	public CreateTSModelDefinitionWizardMainPage(String pageName) {
		super(pageName,  TSModelDefinitionType.NAME);
	}
	
	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		tsModelUI = new TSModelUI(configurationComposite,cicsType, validator.getSourceObject(),validatorListener,pageComponents);
		
	}

	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		TSModelDefinitionBuilder builder = null;
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				// The source object is cast to a TS model definition and used as the template;
				// exceptions are logged at SEVERE and not rethrown.
				builder = new TSModelDefinitionBuilder(nameDescriptionUI.getName(),
												 getVersion(),(ITSModelDefinition) selectedObject);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder",  e); //$NON-NLS-1$
			}
		} else {
			builder = new TSModelDefinitionBuilder(nameDescriptionUI.getName(), getVersion());
			// New models default to an auxiliary location with recovery and security both set to
			// NO, and only the prefix comes from the form.
			builder.setLocation(ITSModelDefinition.LocationValue.AUXILIARY);
			builder.setRecovery(ICICSEnums.YesNoValue.NO);
			builder.setSecurity(ICICSEnums.YesNoValue.NO);
			builder.setPrefix(tsModelUI.getPrefix());
			
		}
		// The description is applied after both branches, so it replaces any description held by a
		// copied source.
		builder.setDescription(nameDescriptionUI.getDescription());
		return Collections.<IDefinitionBuilder> singletonList(builder);
	}

}
