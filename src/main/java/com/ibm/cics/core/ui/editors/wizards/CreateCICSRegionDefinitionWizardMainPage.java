/*
 * Adds region controls to the shared definition page and turns the name, description, ApplID and
 * SysID into one CICSRegionDefinitionBuilder. The builder is seeded from the validator's source
 * definition when the page is prefilled.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.CICSRegionDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.CICSRegionDefinitionBuilder;
import com.ibm.cics.model.ICICSRegionDefinition;
import com.ibm.cics.model.IDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreateCICSRegionDefinitionWizardMainPage extends
		CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Set in createAdditionalDetails; createDefinitionBuilders reads ApplID and SysID from it, so
	 * the controls must be created first.
	 */
	protected RegionUI regionUI;

	public CreateCICSRegionDefinitionWizardMainPage(String pageName) {
		super(pageName, 3, CICSRegionDefinitionType.NAME);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		regionUI = new RegionUI(configurationComposite, cicsType,validator.getSourceObject(),validatorListener,pageComponents);
	}

	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		CICSRegionDefinitionBuilder builder = null;
		
		if (validator.isPrefilled()){
			try {
				IDefinition selectedObject = validator.getSourceObject();
				// The cast requires the source to be an ICICSRegionDefinition; any exception is
				// logged and builder stays null.
				builder = new CICSRegionDefinitionBuilder(nameDescriptionUI.getName(), regionUI.getApplID(), regionUI.getSysID(),(ICICSRegionDefinition)selectedObject);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e);
			}
		}else{
			 builder = new CICSRegionDefinitionBuilder(nameDescriptionUI.getName(), regionUI.getApplID(), regionUI.getSysID());
		}
		
		// The description is applied after either branch, so a prefilled builder takes the page's
		// description rather than the source's.
		builder.setDescription(nameDescriptionUI.getDescription());
		
		return Collections.<IDefinitionBuilder> singletonList(builder);
	}
}
