/*
 * Drives the platform variant of the definition-creation wizard page. createAdditionalDetails
 * builds a PlatformUI and also gives it this page and the repository controls.
 * createDefinitionBuilders then reads the name, description and platform directory into one
 * PlatformDefinitionBuilder. When the page was prefilled, the source definition is cast to
 * IPlatformDefinition and handed to the builder too. The page disposes its PlatformUI before its
 * own disposal.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.PlatformDefinitionType;
import com.ibm.cics.core.model.builders.PlatformDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IPlatformDefinition;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreatePlatformDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2012, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected PlatformUI platformUI;
	
	public CreatePlatformDefinitionWizardMainPage(String pageName) {
		// The extra value 3 is passed straight to the superclass constructor, as the resource
		// assignment and resource description pages also do.
		super(pageName, 3, PlatformDefinitionType.NAME);
	}
	
	/**
	 * @return a list of {@link IDefinitionBuilder}
	 * @throws InvocationTargetException 
	 */
	protected List<IDefinitionBuilder> createDefinitionBuilders() throws InvocationTargetException {
		PlatformDefinitionBuilder builder = null;
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				// An exception here, such as a ClassCastException when the source is not a
				// platform definition, is logged rather than thrown.
				builder = new PlatformDefinitionBuilder(nameDescriptionUI.getName(), platformUI.getPlatformDirectory(), nameDescriptionUI.getDescription(), (IPlatformDefinition)selectedObject);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$					
			}
		} else {
				builder = new PlatformDefinitionBuilder(nameDescriptionUI.getName(), platformUI.getPlatformDirectory(), nameDescriptionUI.getDescription());		
		}
		// The description was already passed to the constructor; it is set again here on both
		// paths.
		builder.setDescription(nameDescriptionUI.getDescription());
		return Collections.<IDefinitionBuilder>singletonList(builder);
	}
	
	protected void createAdditionalDetails(Composite configurationComposite) {
		platformUI = new PlatformUI(configurationComposite, cicsType, validator.getSourceObject(),
				validatorListener, pageComponents, this, repositoryUI);
	}
	
	public ValidationRegexAndMessage getNameValidationRegexAndMessage() {
		// The whole group is optional, so an empty name matches. Otherwise the name must start
		// with an upper-case letter: PLAT1 matches, but 1PLAT and plat do not.
		return new ValidationRegexAndMessage("([A-Z][A-Z0-9$@#]*)?", Messages.getString("CreatePlatformDefinitionWizardMainPage.invalidNameValueError")); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public void dispose()
	{
		// The null check covers disposal happening before createAdditionalDetails has created the
		// controls.
		if (platformUI != null)
		{
			platformUI.dispose();
		}
		super.dispose();
	}
}
