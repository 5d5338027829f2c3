/*
 * Provides the profile variant of the definition-creation wizard page, which adds no configuration
 * controls. The builder is made from the name and version alone, or from those plus the selected
 * source definition when the page was prefilled. The description is then set, and the builder is
 * returned as a one-element list.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.ProfileDefinitionType;
import com.ibm.cics.core.model.builders.ProfileDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IProfileDefinition;

import java.util.Arrays;
import java.util.List;

public class CreateProfileDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public CreateProfileDefinitionWizardMainPage(String pageName) {
		super(pageName, ProfileDefinitionType.NAME);
	}

	@Override
	protected boolean nameAcceptsMixedCase() {
		return true;
	}
	
	/**
	 * Create and return list of {@link IDefinitionBuilder}
	 * 
	 * @return list of builders
	 */
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		ProfileDefinitionBuilder builder;
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				// A failure here, such as a source that is not a profile definition, is rethrown
				// wrapped in a RuntimeException instead of being logged.
				builder = new ProfileDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), (IProfileDefinition) selectedObject);
			} catch (Exception e) {
				//Cannot throw a checked exception from here, so wrap with runtime exception
				throw new RuntimeException(e);
			}
		} else {
			builder = new ProfileDefinitionBuilder(nameDescriptionUI.getName(), getVersion());
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		// Arrays.asList gives a fixed-size list of one element, whereas the sibling pages return a
		// singletonList.
		return Arrays.<IDefinitionBuilder>asList(builder);
	}
	
}
