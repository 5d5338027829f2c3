/*
 * Builds one JVM server definition, with a profile name control that depends on the context. In a
 * BundleContext a JVMProfileTemplateUI is created and its embedded name control is reused.
 * Elsewhere a standalone JVMProfileNameUI is made. In both cases jvmProfileNameUI ends up set, and
 * createDefinitionBuilders relies on that. Names accept mixed case, and the page can be created in
 * a bundle context.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.JVMServerDefinitionType;
import com.ibm.cics.core.model.builders.JVMServerDefinitionBuilder;
import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IJVMServerDefinition;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

/**
 * JVM server definition wizard
 */
public class CreateJVMServerDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	/**
	 * The copyright
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Pattern for the definition name: letters of either case, digits and $@#.-_%?!:|=,; in any
	 * number. An empty name also matches.
	 */
	private static final ValidationRegexAndMessage jvmNameRegexAndMessage = new ValidationRegexAndMessage("[A-Za-z0-9\\$@#\\.\\-_%?!:\\|=,;]*",  //$NON-NLS-1$
			 "A-Z, a-z, 0-9, $@#.-_%?!:|=,;"); //$NON-NLS-1$
	
	/**
	 * Pattern passed to the profile name controls. Compared with the name pattern it drops $ and
	 * adds & " < >.
	 */
	private static final ValidationRegexAndMessage jvmProfileNameOnlineCharacters = new ValidationRegexAndMessage("[A-Za-z0-9@&#\\.\\-_%?!:\\|\"=,;<>]*",  //$NON-NLS-1$
			 "A-Z, a-z, 0-9, @&#.-_%?!:|\" =,;<>"); //$NON-NLS-1$

	
	
	/**
	 * The JVM profile name UI
	 */
	protected JVMProfileNameUI jvmProfileNameUI;
	/**
	 * JVM Profile template UI, only present for bundles
	 */
	protected JVMProfileTemplateUI jvmProfileTemplateUI;
	
	/**
	 * Constructor 
	 * @param pageName
	 */
	public CreateJVMServerDefinitionWizardMainPage(String pageName) {
		super(pageName, JVMServerDefinitionType.NAME);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		if (context instanceof BundleContext){
			jvmProfileTemplateUI =  new JVMProfileTemplateUI(configurationComposite, 
					cicsType, validator.getSourceObject(), validatorListener, 
					pageComponents,
					jvmProfileNameOnlineCharacters,
					(BundleContext)context);
			// Reusing the template's name control keeps one field for the profile name, which
			// createDefinitionBuilders reads.
			jvmProfileNameUI = jvmProfileTemplateUI.getJVMNameUI();
		} else {
			jvmProfileNameUI = new JVMProfileNameUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents, jvmProfileNameOnlineCharacters);
		}
	}
	

	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() throws InvocationTargetException {
		JVMServerDefinitionBuilder builder = null;
		// A prefilled build keeps the source definition's enabled status and LE runtime options
		// program, while the profile name is always read from the UI.
		if (validator.isPrefilled()) { 
			try {
				IDefinition selectedObject = validator.getSourceObject();
				IJVMServerDefinition jvmServerDefinition = (IJVMServerDefinition)selectedObject;
				builder = new JVMServerDefinitionBuilder(
						nameDescriptionUI.getName(),
						Long.valueOf(getVersion()),
						jvmProfileNameUI.getJvmProfileName(),
						jvmServerDefinition.getEnabledStatus(),
						jvmServerDefinition.getLeRuntimeOptionsProgram(),						
						(IJVMServerDefinition)selectedObject);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
			} 
		} else {
			// A new definition starts as ENABLED and gets DFHAXRO as its LE runtime options
			// program argument.
			builder = new JVMServerDefinitionBuilder(nameDescriptionUI.getName(), Long.valueOf(getVersion()), jvmProfileNameUI.getJvmProfileName(), ICICSEnums.EnablementValue.ENABLED, "DFHAXRO"); //$NON-NLS-1$
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		return Collections.singletonList((IDefinitionBuilder)builder);
	}
	
	@Override
	public ValidationRegexAndMessage getNameValidationRegexAndMessage() {
		// Returns the shared static instance, so every call yields the same object.
		return jvmNameRegexAndMessage;
	}
	
	@Override
	protected boolean nameAcceptsMixedCase() {
		// Mixed case is accepted here, in line with the a-z range in jvmNameRegexAndMessage.
		return true;
	}
	
	@Override
	protected boolean canCreateInBundleContext() {
		return true;
	}
}
