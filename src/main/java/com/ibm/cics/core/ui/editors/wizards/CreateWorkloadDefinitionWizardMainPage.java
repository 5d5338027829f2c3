/*
 * Provides the main page for a workload definition. It adds a WorkloadDefinitionUI for the LU
 * name, target scope and user ID, then builds one workload definition builder from those values
 * and the name and description. A prefilled page also passes the validator's source object to the
 * builder. createAdditionalDetails must run first, because the builder reads from the UI field
 * that it assigns.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.WorkloadDefinitionType;
import com.ibm.cics.core.model.builders.WorkloadDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IWorkloadDefinition;

import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.widgets.Composite;

/**
 * A page for entering attributes for creating a new workload definition
 */
public class CreateWorkloadDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	/**
	 * Assigned in createAdditionalDetails; it supplies the LU name, target scope and user ID.
	 */
	protected WorkloadDefinitionUI workloadDefinitionUI;
	
	public CreateWorkloadDefinitionWizardMainPage(String pageName) {
		super(pageName, 
				3,
				WorkloadDefinitionType.NAME);
	}

	

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		workloadDefinitionUI = new WorkloadDefinitionUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
	}



	/*
	 * (non-Javadoc)
	 * @see com.ibm.cics.core.ui.editors.wizards.CreateDefinitionWizardMainPage#createDefinitionBuilders()
	 */
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		WorkloadDefinitionBuilder builder;
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				builder = new WorkloadDefinitionBuilder(
						nameDescriptionUI.getName(),
						workloadDefinitionUI.getLuName(),
						workloadDefinitionUI.getTargetScope(),
						workloadDefinitionUI.getUserid(), 
						(IWorkloadDefinition)selectedObject);
				
			} catch (Exception e) {
				// A failure while building the prefilled builder is rethrown unchecked, so it
				// aborts the finish instead of being logged.
				throw new RuntimeException(e);
			}
		} else {
			builder = new WorkloadDefinitionBuilder(
					nameDescriptionUI.getName(),
					workloadDefinitionUI.getLuName(),
					workloadDefinitionUI.getTargetScope(),
					workloadDefinitionUI.getUserid());
		}

		builder.setDescription(nameDescriptionUI.getDescription());
		
		// Arrays.asList with one element gives a fixed-size list that cannot be added to.
		return Arrays.asList((IDefinitionBuilder)builder);
	}
	
}
