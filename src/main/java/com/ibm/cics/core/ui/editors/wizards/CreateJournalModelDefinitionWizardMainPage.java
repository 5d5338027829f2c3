/*
 * Builds one journal model definition using only the shared name, version and description inputs,
 * with no extra controls. When the page is prefilled, the builder is seeded from the validator's
 * source definition.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.JournalModelDefinitionType;
import com.ibm.cics.core.model.builders.JournalModelDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IJournalModelDefinition;

import java.util.Arrays;
import java.util.List;

public class CreateJournalModelDefinitionWizardMainPage extends
		CreateDefinitionWizardMainPage {
	
	/**
	 * The copyright
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2013, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Constructor
	 * @param pageName
	 */
	public CreateJournalModelDefinitionWizardMainPage(String pageName) {
		super(pageName, JournalModelDefinitionType.NAME);
	}

	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {	  		
		JournalModelDefinitionBuilder builder = null;		
		if (validator.isPrefilled()){
			try {
				final IDefinition sourceObject = validator.getSourceObject();
				builder = new JournalModelDefinitionBuilder(nameDescriptionUI.getName(), Long.valueOf(getVersion()), (IJournalModelDefinition)sourceObject);
			} catch (Exception e) {
				// Any failure here, such as a source object that is not an
				// IJournalModelDefinition, is rethrown unchecked, so it propagates to the caller.
				throw new RuntimeException(e);
			}
		} else {
			builder = new JournalModelDefinitionBuilder(nameDescriptionUI.getName(), Long.valueOf(getVersion()));
		}
		// The description from the UI is applied on both paths.
		builder.setDescription(nameDescriptionUI.getDescription());
		// Arrays.asList gives a fixed-size list holding this single builder.
		return Arrays.asList(new IDefinitionBuilder[]{builder});
	}

}
