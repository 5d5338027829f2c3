/*
 * Drives the session definition create page, which adds a session section to the inherited name
 * and description fields and turns those inputs into one builder when the wizard finishes.
 * createAdditionalDetails must run before createDefinitionBuilders, because both branches of
 * createDefinitionBuilders read the connection from the section that createAdditionalDetails
 * creates. A prefilled page copies its remaining attributes from the validator's source object. A
 * fresh page seeds the builder only from name, version and connection.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.SessionDefinitionType;
import com.ibm.cics.core.model.builders.SessionDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.ISessionDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

/**
 * Main wizard page for creation of a session definition
 * 
 */
public class CreateSessionDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {



	static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems " + //$NON-NLS-1$
			"5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright Acme Systems 2009, 2014 All Rights Reserved. " + //$NON-NLS-1$ 
		"US Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
		" restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$


	/**
	 * Holds null until createAdditionalDetails assigns it; it is then read for the connection
	 * value when builders are made.
	 */
	protected SessionDefinitionUI sessionDefinitionUI;
	
	/**
	 * Constructor
	 */
	public CreateSessionDefinitionWizardMainPage(String pageName) {
		super(pageName, SessionDefinitionType.NAME);
	}
	
	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		sessionDefinitionUI = new SessionDefinitionUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener,pageComponents);
	}
	
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		SessionDefinitionBuilder builder = null;
		// On a prefilled page, the source object is cast to a session definition and passed as the
		// template, but the name, version and connection still come from the current page.
		// Exceptions are logged at SEVERE rather than propagated.
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				builder = new SessionDefinitionBuilder(nameDescriptionUI.getName(),getVersion(),
						sessionDefinitionUI.getConnection(), (ISessionDefinition) selectedObject);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder",  e); //$NON-NLS-1$
			}
		} else { 
			builder = new SessionDefinitionBuilder(nameDescriptionUI.getName(), getVersion(),
					sessionDefinitionUI.getConnection());
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		return Collections.<IDefinitionBuilder> singletonList(builder);
	}

	
	/**
	 * Returning true marks the session name field as accepting lower-case as well as upper-case
	 * letters.
	 */
	@Override
	protected boolean nameAcceptsMixedCase() {
		return true;
	}	
	
}
