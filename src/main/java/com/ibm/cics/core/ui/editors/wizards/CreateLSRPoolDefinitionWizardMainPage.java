/*
 * Builds one LSR pool definition from the shared name, version and description inputs alone. A
 * prefilled page seeds the builder from the validator's source definition.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.LSRPoolDefinitionType;
import com.ibm.cics.core.model.builders.LSRPoolDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.ILSRPoolDefinition;

import java.util.Arrays;
import java.util.List;

public class CreateLSRPoolDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	/**
	 * The copyright
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2013, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Constructor
	 * @param pageName
	 */
	public CreateLSRPoolDefinitionWizardMainPage(String pageName) {
		super(pageName, LSRPoolDefinitionType.NAME);
	}

	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {

		LSRPoolDefinitionBuilder builder = null;		
		if (validator.isPrefilled()){
			try {
				final IDefinition sourceObject = validator.getSourceObject();
				builder = new LSRPoolDefinitionBuilder(nameDescriptionUI.getName(), Long.valueOf(getVersion()), (ILSRPoolDefinition)sourceObject);
			} catch (Exception e) {
				// A failed cast or constructor is wrapped in a RuntimeException, so the error
				// reaches the caller unchecked.
				throw new RuntimeException(e);
			}
		} else {
			builder = new LSRPoolDefinitionBuilder(nameDescriptionUI.getName(), Long.valueOf(getVersion()));
		}
		// The description is set whichever constructor ran.
		builder.setDescription(nameDescriptionUI.getDescription());
		// The result is a fixed-size one-element list.
		return Arrays.asList(new IDefinitionBuilder[]{builder});
	}
}
