/*
 * Wizard page for a WMQ connection definition that adds a WMQ section to the base page and builds
 * one builder from the entered name, description and MQ name. createAdditionalDetails creates the
 * section, so it must run before createDefinitionBuilders reads the MQ name from it.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.WMQConnectionDefinitionType;
import com.ibm.cics.core.model.builders.WMQConnectionDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IWMQConnectionDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreateWMQConnectionDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	protected WMQConnectionUI wmqConnectionUI;

	public CreateWMQConnectionDefinitionWizardMainPage(String pageName) {
		super(pageName, WMQConnectionDefinitionType.NAME);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		wmqConnectionUI = new WMQConnectionUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
	}

	/**
	 * Creates the builders for the definition that is to be created
	 */
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		WMQConnectionDefinitionBuilder builder = null;
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				// On both paths the MQNAME attribute converts the MQ name text to its internal
				// String form. When prefilled, the source definition is passed as well, cast to a
				// WMQ connection definition.
				builder = new WMQConnectionDefinitionBuilder(nameDescriptionUI.getName(),
						getVersion(), (String)WMQConnectionDefinitionType.MQNAME.externalToInternal(wmqConnectionUI.getMqName()),
						(IWMQConnectionDefinition) selectedObject);

			} catch (Exception e) {
				// A failure building from the source is logged at SEVERE rather than rethrown, and
				// execution carries on to the description step.
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
			}
		} else {
			builder = new WMQConnectionDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), 
					(String)WMQConnectionDefinitionType.MQNAME.externalToInternal(wmqConnectionUI.getMqName()));
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		return Collections.<IDefinitionBuilder>singletonList(builder);
	}

}
