/*
 * Builds one partner definition. createAdditionalDetails creates the PartnerUI, and
 * createDefinitionBuilders reads it on the non-prefilled path, so the former must run first. A
 * prefilled page takes its net name and TP name from the validator's source definition instead.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.PartnerDefinitionType;
import com.ibm.cics.core.model.builders.PartnerDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IPartnerDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

/**
 * Partner definition wizard
 */
public class CreatePartnerDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	/**
	 * The copyright
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * The UI for partner settings
	 */
	protected PartnerUI partnerUI;
	
	/**
	 * Constructor
	 * @param pageName
	 */
	public CreatePartnerDefinitionWizardMainPage(String pageName) {
		super(pageName, PartnerDefinitionType.NAME);
	}
	
	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		partnerUI =  new PartnerUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
	}
	
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		PartnerDefinitionBuilder builder = null;
		if (validator.isPrefilled()) {			
			try {
				IDefinition selectedObject = validator.getSourceObject(); 			
				// On a prefilled page both the net name and the TP name come from the source
				// definition, so values typed into the PartnerUI are not used on this path.
				builder = new PartnerDefinitionBuilder(nameDescriptionUI.getName(), Long.valueOf(getVersion()), ((IPartnerDefinition)selectedObject).getNetname(), ((IPartnerDefinition)selectedObject).getTpname(), (IPartnerDefinition)selectedObject);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
			} 
		} else {
			// The remote program name from the UI fills the argument position that the prefilled
			// path fills with the source's TP name.
			builder = new PartnerDefinitionBuilder(nameDescriptionUI.getName(), Long.valueOf(getVersion()), partnerUI.getNetname(), partnerUI.getRemoteProgramName());
		}
		// The description is applied after either constructor.
		builder.setDescription(nameDescriptionUI.getDescription());
		// singletonList returns an immutable list holding only this builder.
		return Collections.singletonList((IDefinitionBuilder)builder);
	}
	
}
