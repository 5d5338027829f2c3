/*
 * Builds the DB2 connection page, which adds no controls of its own. One
 * DB2ConnectionDefinitionBuilder is made from the name and page version, seeded from the source
 * definition when prefilled. The page description is set on it afterwards.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.DB2ConnectionDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.DB2ConnectionDefinitionBuilder;
import com.ibm.cics.model.IDB2ConnectionDefinition;
import com.ibm.cics.model.IDefinition;

import java.util.Arrays;
import java.util.List;

public class CreateDB2ConnectionDefinitionWizardMainPage extends	CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2013, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public CreateDB2ConnectionDefinitionWizardMainPage(String pageName) {
		super(pageName, DB2ConnectionDefinitionType.NAME);
	}

	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		DB2ConnectionDefinitionBuilder builder;
			if (validator.isPrefilled()){
				try {
					IDefinition selectedObject = validator.getSourceObject();
					// The cast requires an IDB2ConnectionDefinition source.
					builder = new DB2ConnectionDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), (IDB2ConnectionDefinition) selectedObject);
				} catch (Exception e) {
					// A prefilled failure is rethrown unchecked instead of being logged, so the
					// method never returns a list holding null.
					throw new RuntimeException(e);
				}
			} else {
				builder = new DB2ConnectionDefinitionBuilder(nameDescriptionUI.getName(), getVersion());
			}
		builder.setDescription(nameDescriptionUI.getDescription());
		// Returns a fixed-size list holding exactly one builder.
		return Arrays.<IDefinitionBuilder> asList(builder);
	}

}
