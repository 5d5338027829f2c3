/*
 * Builds the resource description variant of the definition-creation wizard page.
 * createAdditionalDetails creates a ResourceDescriptionDefinitionUI. createDefinitionBuilders
 * makes one builder from the name, plus the cast source definition when the page was prefilled.
 * The description and logical scope name are then set from the controls on both paths. The
 * open-editor check box starts unticked.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.ResourceDescriptionDefinitionType;
import com.ibm.cics.core.model.builders.ResourceDescriptionDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IResourceDescriptionDefinition;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

/**
 * Wizard for IResourceDescriptionDefinition
 */
public class CreateResourceDescriptionDefinitionWizardMainPage extends CreateDefinitionWizardMainPage 
{

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2019 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Assigned in createAdditionalDetails and read in createDefinitionBuilders for the logical
	 * scope name.
	 */
	private ResourceDescriptionDefinitionUI resourceDescriptionDefinitionUI;

	public CreateResourceDescriptionDefinitionWizardMainPage(String pageName)
	{
		// The value 3 is handed straight to the superclass constructor, as on the platform and
		// resource assignment pages.
		super(pageName, 3, ResourceDescriptionDefinitionType.NAME);
	}

	/**
	 * @return a list of {@link IDefinitionBuilder}
	 * @throws InvocationTargetException 
	 */
	protected List<IDefinitionBuilder> createDefinitionBuilders() throws InvocationTargetException 
	{
		ResourceDescriptionDefinitionBuilder builder = null;
		if (validator.isPrefilled()) 
		{
			try 
			{
				IDefinition selectedObject = validator.getSourceObject();
				// Only the name and the cast source go to the constructor here; the logical scope
				// name is set afterwards.
				builder = new ResourceDescriptionDefinitionBuilder(nameDescriptionUI.getName(), (IResourceDescriptionDefinition) selectedObject);
			} 
			catch (Exception e) 
			{
				// Any exception while casting or building is logged here rather than thrown.
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$					
			}
		} 
		else 
		{
			builder = new ResourceDescriptionDefinitionBuilder(nameDescriptionUI.getName());
		}
		
		builder.setDescription(nameDescriptionUI.getDescription());
		// Set after construction on both paths, so the value in the controls replaces any the
		// builder got from the source.
		builder.setLogicalScopeName(resourceDescriptionDefinitionUI.getLogicalScopeName());
		
		return Collections.<IDefinitionBuilder>singletonList(builder);
	}

	/**
	 * Overrides to force the 'Open editor on completion' box to be unticked.
	 */
	@Override 
	protected void createOpenEditorDetails(Composite configurationComposite) 
	{
		// The superclass creates the button; it must exist before its selection is cleared on the
		// next line.
		super.createOpenEditorDetails(configurationComposite);
		openEditorButton.setSelection(false);
	}

	protected void createAdditionalDetails(Composite configurationComposite) 
	{
		// Created with the source object, which may be used to preset its controls when the page
		// is prefilled.
		resourceDescriptionDefinitionUI = new ResourceDescriptionDefinitionUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
	}

}
