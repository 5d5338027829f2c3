/*
 * Builds the resource assignment variant of the definition-creation wizard page.
 * createAdditionalDetails creates a ResourceAssignmentDefinitionUI. createDefinitionBuilders reads
 * the resource type, usage, usage qualifier and scope override from it into one builder. A
 * prefilled page also passes the selected source definition as a base. The open-editor check box
 * is unticked when it is created. The controls must exist before builders are requested, since the
 * builder is filled from them.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.ResourceAssignmentDefinitionType;
import com.ibm.cics.core.model.builders.ResourceAssignmentDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IResourceAssignmentDefinition;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

/**
 * Wizard for IResourceAssignmentDefinition
 */
public class CreateResourceAssignmentDefinitionWizardMainPage extends CreateDefinitionWizardMainPage 
{

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2018 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Assigned in createAdditionalDetails; createDefinitionBuilders reads it on both paths.
	 */
	private ResourceAssignmentDefinitionUI resourceAssignmentDefinitionUI;

	public CreateResourceAssignmentDefinitionWizardMainPage(String pageName)
	{
		// The value 3 is passed straight to the superclass constructor, as on the platform and
		// resource description pages.
		super(pageName, 3, ResourceAssignmentDefinitionType.NAME);
	}

	/**
	 * @return a list of {@link IDefinitionBuilder}
	 * @throws InvocationTargetException 
	 */
	protected List<IDefinitionBuilder> createDefinitionBuilders() throws InvocationTargetException 
	{
		ResourceAssignmentDefinitionBuilder builder = null;
		if (validator.isPrefilled()) 
		{
			try 
			{
				IDefinition selectedObject = validator.getSourceObject();
				// Both paths pass the same four control values, so they come from the controls
				// even when the page is prefilled; only the prefilled path adds the cast source
				// definition.
				builder = new ResourceAssignmentDefinitionBuilder(nameDescriptionUI.getName(),
						resourceAssignmentDefinitionUI.getResourceType(),
						resourceAssignmentDefinitionUI.getResourceUsage(),
						resourceAssignmentDefinitionUI.getResourceUsageQualifier(), 
						resourceAssignmentDefinitionUI.getScopeOverride(),
						(IResourceAssignmentDefinition) selectedObject);
			} 
			catch (Exception e) 
			{
				// Any exception while casting or building is logged here, not thrown.
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$					
			}
		} 
		else 
		{
			builder = new ResourceAssignmentDefinitionBuilder(nameDescriptionUI.getName(),
					resourceAssignmentDefinitionUI.getResourceType(),
					resourceAssignmentDefinitionUI.getResourceUsage(),
					resourceAssignmentDefinitionUI.getResourceUsageQualifier(), 
					resourceAssignmentDefinitionUI.getScopeOverride());
		}
		// The description is set on both paths after construction.
		builder.setDescription(nameDescriptionUI.getDescription());
		return Collections.<IDefinitionBuilder>singletonList(builder);
	}

	/**
	 * Overrides to force the 'Open editor on completion' box to be unticked.
	 */
	@Override 
	protected void createOpenEditorDetails(Composite configurationComposite) 
	{
		// The superclass creates the button first; the selection can only be changed after that.
		super.createOpenEditorDetails(configurationComposite);
		openEditorButton.setSelection(false);
	}

	protected void createAdditionalDetails(Composite configurationComposite) 
	{
		// Created with the source object, which may be used to preset its controls when the page
		// is prefilled.
		resourceAssignmentDefinitionUI = new ResourceAssignmentDefinitionUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
	}

}
