/*
 * Supplies the main page of the resource group create wizard, which turns the name and description
 * the user entered into one builder. When the page is prefilled, the builder also copies the other
 * attributes from the validator's source definition. Unlike the default, the page clears the
 * open-in-editor button once the base class has laid out its controls.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.ResourceGroupDefinitionType;
import com.ibm.cics.core.model.builders.ResourceGroupDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IResourceGroupDefinition;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

/**
 * Main wizard page for creation of a resource group definition
 * 
 */
public class CreateResourceGroupDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {



	static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems " + //$NON-NLS-1$
			"5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright Acme Systems 2009, 2014 All Rights Reserved. " + //$NON-NLS-1$ 
		"US Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
		" restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$


	/**
	 * Constructor
	 */
	public CreateResourceGroupDefinitionWizardMainPage(String pageName) {
		super(pageName, 3, ResourceGroupDefinitionType.NAME);
	}
	
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders()
	throws InvocationTargetException {
		ResourceGroupDefinitionBuilder builder = null;
		// On a prefilled page, the validator's source object is cast to a resource group
		// definition and handed to the builder as a template under the entered name. Any exception
		// from the cast or the constructor is logged at SEVERE instead of being thrown.
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				builder = new ResourceGroupDefinitionBuilder(nameDescriptionUI.getName(),
						(IResourceGroupDefinition) selectedObject);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder",  e); //$NON-NLS-1$
			}
		} else {
			builder = new ResourceGroupDefinitionBuilder(nameDescriptionUI.getName());
		}
		// The description is applied after either branch, so a copied builder and a fresh builder
		// both take the current text of the description field.
		builder.setDescription(nameDescriptionUI.getDescription());
		// Exactly one builder is returned, in an immutable single-element list.
		return Collections.<IDefinitionBuilder> singletonList(builder);
	}

	@Override
	protected void createOpenEditorDetails(Composite configurationComposite) {
		// The base layout runs first, so the deselection that follows is not replaced by the base
		// default.
		super.createOpenEditorDetails(configurationComposite);
		//Override default for open in editor button...
		openEditorButton.setSelection(false);
	}

}
