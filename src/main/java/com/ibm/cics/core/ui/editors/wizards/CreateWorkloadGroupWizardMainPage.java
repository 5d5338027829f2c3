/*
 * Provides the main page for a workload group. It adds no controls beyond name and description and
 * returns one builder made from them. On a prefilled page the builder also receives the
 * validator's source object.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.WorkloadGroupType;
import com.ibm.cics.core.model.builders.WorkloadGroupBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IWorkloadGroup;

import java.util.Arrays;
import java.util.List;

/**
 * A page for entering attributes for creating a new workload group definition
 *
 */
public class CreateWorkloadGroupWizardMainPage extends CreateDefinitionWizardMainPage {

	public CreateWorkloadGroupWizardMainPage(String pageName) {
		super(pageName, 
				3,
				WorkloadGroupType.NAME);
	}
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
			WorkloadGroupBuilder builder;
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				builder = new WorkloadGroupBuilder(
						nameDescriptionUI.getName(),
						(IWorkloadGroup)selectedObject);
				
			} catch (Exception e) {
				// Any failure from the cast or the constructor is wrapped and rethrown as an
				// unchecked exception.
				throw new RuntimeException(e);
			}
		} else {
			builder = new WorkloadGroupBuilder(
					nameDescriptionUI.getName());
		}
	
		builder.setDescription(nameDescriptionUI.getDescription());
		
		return Arrays.asList((IDefinitionBuilder) builder);
	}

	
}
