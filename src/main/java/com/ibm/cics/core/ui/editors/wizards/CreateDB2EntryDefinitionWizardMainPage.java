/*
 * Supplies the main page of the wizard that creates a DB2 entry definition. The page passes the
 * DB2 entry definition type to its superclass and lets names keep mixed case. When the wizard asks
 * for builders, it returns one builder made from the entered name, the version and the
 * description, based on the source definition when the validator reports a prefilled page.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.DB2EntryDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.DB2EntryDefinitionBuilder;
import com.ibm.cics.model.IDB2EntryDefinition;
import com.ibm.cics.model.IDefinition;

import java.util.Arrays;
import java.util.List;

public class CreateDB2EntryDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public CreateDB2EntryDefinitionWizardMainPage(String pageName) {
		super(pageName, DB2EntryDefinitionType.NAME);

	}

	@Override
	protected boolean nameAcceptsMixedCase() {
		return true;
	}

	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		DB2EntryDefinitionBuilder builder;
		// A prefilled page starts from an existing definition, which is handed to the builder. Any
		// failure there, including a failed cast to IDB2EntryDefinition, is rethrown unchecked.
		if(validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				builder = new DB2EntryDefinitionBuilder(nameDescriptionUI.getName(),
						getVersion(), (IDB2EntryDefinition) selectedObject);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}

		} else {
			builder = new DB2EntryDefinitionBuilder(nameDescriptionUI.getName(),
					getVersion());
		}
		builder.setDescription(nameDescriptionUI.getDescription());

		return Arrays.asList(new IDefinitionBuilder[]{builder});
	}

}
