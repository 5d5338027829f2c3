/*
 * Wizard page that turns the entered name and description into one transaction group builder,
 * copied from a source group when the wizard is prefilled.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.TransactionGroupType;
import com.ibm.cics.core.model.builders.TransactionGroupBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.ITransactionGroup;

import java.util.Arrays;
import java.util.List;

public class CreateTransactionGroupWizardMainPage extends CreateDefinitionWizardMainPage {

	public CreateTransactionGroupWizardMainPage(String pageName) {
		super(pageName, 3, TransactionGroupType.NAME);
	}

	/**
	 * Creates the builders for the definition that is to be created
	 */
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		TransactionGroupBuilder builder;
		// Any failure building from the source, including the cast to a transaction group, is
		// rethrown unchecked.
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				builder = new TransactionGroupBuilder(nameDescriptionUI.getName(), (ITransactionGroup) selectedObject);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		} else {
			// A group with no source gets a match key of LUNAME and an ACTIVE status. A prefilled
			// group keeps whatever its source supplies.
			builder = new TransactionGroupBuilder(nameDescriptionUI.getName());
			builder.setMatchKey(ITransactionGroup.MatchKeyValue.LUNAME);
			builder.setStatus(ITransactionGroup.StatusValue.ACTIVE);
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		return Arrays.asList((IDefinitionBuilder) builder);
	}
}
