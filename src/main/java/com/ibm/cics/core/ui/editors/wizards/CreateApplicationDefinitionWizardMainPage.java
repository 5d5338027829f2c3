/*
 * Wizard page for creating an application definition, adding an ApplicationUI beneath the
 * inherited name and description fields. createDefinitionBuilders reads versions, directories and
 * platform from ApplicationUI and the name and description from nameDescriptionUI into one
 * ApplicationDefinitionBuilder, and passes the source object too when the page is prefilled.
 * setSeed tells apart a placeholder seed that carries only a platform, which just pre-scopes the
 * platform, from a real definition, which becomes the source object. setContext and dispose
 * forward to applicationUI only once it exists.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.ApplicationDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.ApplicationDefinitionBuilder;
import com.ibm.cics.model.IApplicationDefinition;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.IContext;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

/**
 * Wizard to create and edit an application definition.
 */
public class CreateApplicationDefinitionWizardMainPage extends
		CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Passed to ApplicationUI as the binding suffix and the application suffix, in that order.
	 */
	final String BINDING_SUFFIX = "bindings";
	final String APPLICATION_SUFFIX = "applications";
	
	protected ApplicationUI applicationUI;
	
	/**
	 * @param pageName
	 */
	public CreateApplicationDefinitionWizardMainPage(String pageName) {
		super(pageName, 3, ApplicationDefinitionType.NAME);
	}

	/* (non-Javadoc)
	 * @see com.ibm.cics.core.ui.editors.wizards.CreateDefinitionWizardMainPage#createDefinitionBuilders()
	 */
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() throws InvocationTargetException{
		ApplicationDefinitionBuilder builder = null;
		// When prefilled, the builder also receives the source object cast to
		// IApplicationDefinition; any exception while building it is logged at SEVERE instead of
		// being thrown.
		if (validator.isPrefilled()) {
			try{
				IDefinition selectedObject = validator.getSourceObject();
				builder = new ApplicationDefinitionBuilder(nameDescriptionUI.getName(), applicationUI.getMajorVersion(), applicationUI.getApplicationDirectory(), 
						applicationUI.getMinorVersion(), applicationUI.getMicroVersion(), applicationUI.getApplicationBindingDirectory(), 
						nameDescriptionUI.getDescription(), applicationUI.getPlatformDefinition(), (IApplicationDefinition) selectedObject);
			}
			catch(Exception e){
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
			}
		}
		else{
			builder = new ApplicationDefinitionBuilder(nameDescriptionUI.getName(), applicationUI.getMajorVersion(), applicationUI.getApplicationDirectory(), 
					applicationUI.getMinorVersion(), applicationUI.getMicroVersion(), applicationUI.getApplicationBindingDirectory(), nameDescriptionUI.getDescription(),
					applicationUI.getPlatformDefinition());
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		// Exactly one builder is returned, wrapped in an immutable single-element list.
		return Collections.<IDefinitionBuilder>singletonList(builder);
	}
	
	@Override
	public void setContext(IContext aContext) {
		super.setContext(aContext);
		// applicationUI exists only after createAdditionalDetails has run, so a context set
		// earlier is not forwarded; after the superclass call, the inherited context field is
		// passed on.
		if (applicationUI != null) {
			applicationUI.setContext(context);
		}
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		applicationUI = new ApplicationUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents, this, BINDING_SUFFIX, APPLICATION_SUFFIX, repositoryUI, getCPSM(), context);
	}

	@Override
	public void dispose() {
		super.dispose();
		// Guards against dispose being called before createAdditionalDetails has created the
		// ApplicationUI.
		if (applicationUI != null) {
			applicationUI.dispose();
		}
	}
	
	@Override
	public ValidationRegexAndMessage getNameValidationRegexAndMessage() {
		// Names must start with an uppercase letter followed by uppercase letters, digits, $, @ or
		// #; for example APP1 matches, while 1APP and app do not.
		return new ValidationRegexAndMessage("[A-Z][A-Z0-9$@#]*", //$NON-NLS-1$
		Messages.getString("CreateApplicationDefinitionWizardMainPage.invalidNameValueError")); //$NON-NLS-1$
	}
	
	/**
	 * Check if an application definition is an empty one
	 * @param applicationDefinition
	 * @return true if an application definition is an empty one
	 */
	private boolean isApplicationDefinitionEmpty(IApplicationDefinition applicationDefinition) {
		// True only when name, both directories and description are empty strings, all three
		// versions are -1, and the platform is non-empty; for example, a seed with only platform
		// PLAT1 set returns true.
		if (applicationDefinition.getName().equals("") && applicationDefinition.getApplicationDirectory().equals("") && //$NON-NLS-1$ //$NON-NLS-2$
				applicationDefinition.getMinorVersion().equals(new Long(-1)) &&
				applicationDefinition.getMajorVersion().equals(new Long(-1)) &&
				applicationDefinition.getMicroVersion().equals(new Long(-1)) &&
				applicationDefinition.getBindingDirectory().equals("") && applicationDefinition.getDescription().equals("") //$NON-NLS-1$ //$NON-NLS-2$
				&& (!applicationDefinition.getPlatformDefinition().equals(""))) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	@Override
	public void setSeed(IDefinition seed) {
		// Seeds that are null or not application definitions go to the superclass. An empty
		// placeholder only pre-scopes the platform and is not kept as the source object, so the
		// page stays unprefilled; if applicationUI does not exist yet, that scope is dropped.
		if(seed != null && seed instanceof IApplicationDefinition){
			IApplicationDefinition applicationDefinition = (IApplicationDefinition)seed;
			// If this is an application definition created by a platform, then it is actually an emtpy application definition
			// with only platform set.
			if (isApplicationDefinitionEmpty(applicationDefinition)) {
				if (applicationUI != null)
					applicationUI.setInitialPlatformScope(applicationDefinition.getPlatformDefinition());
			}
			else {
				validator.setSourceObject(seed);
			}
		}
		else{
			super.setSeed(seed);
		}
	}



	
}
