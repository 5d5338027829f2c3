/*
 * Wizard page that turns the entered name and description into exactly one transaction class
 * definition builder, which starts from an existing definition when the wizard is prefilled. The
 * base page supplies the validator, the name and description fields and the version; this page
 * only chooses how the builder is constructed and lets the name accept mixed case.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.TransactionClassDefinitionType;
import com.ibm.cics.core.model.builders.TransactionClassDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.ITransactionClassDefinition;

import java.util.Arrays;
import java.util.List;

public class CreateTransactionClassDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor 2013, 2018 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	public CreateTransactionClassDefinitionWizardMainPage(String pageName) {
		super(pageName, TransactionClassDefinitionType.NAME);
	}

	@Override
	protected boolean nameAcceptsMixedCase() {
		return true;
	}
	/**
	 * Creates the builders for the definition that is to be created
	 */
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		TransactionClassDefinitionBuilder builder;
		// When prefilled, the source object is cast to a transaction class definition and passed
		// to the builder. Any failure, including a failed cast, is rethrown unchecked, so the page
		// never goes on without a builder.
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				builder = new TransactionClassDefinitionBuilder(nameDescriptionUI.getName(), getVersion(),
						(ITransactionClassDefinition) selectedObject);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		} else {
			builder = new TransactionClassDefinitionBuilder(nameDescriptionUI.getName(), getVersion());
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		return Arrays.asList((IDefinitionBuilder) builder);
	}
}
