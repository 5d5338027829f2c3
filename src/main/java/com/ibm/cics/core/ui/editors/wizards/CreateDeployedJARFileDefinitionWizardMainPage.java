/*
 * Supplies the main page for creating a deployed JAR file definition. createAdditionalDetails adds
 * the DeployedJarFileUI fields, and createDefinitionBuilders combines those values with the name,
 * description and version into one DeployedJARFileDefinitionBuilder.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.DeployedJARFileDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.DeployedJARFileDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IDeployedJARFileDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreateDeployedJARFileDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor 2009, 2014 All Rights Reserved."; //$NON-NLS-1$
		
	protected DeployedJarFileUI deployedJarFileUI; 
	
	public CreateDeployedJARFileDefinitionWizardMainPage(String pageName) {
		super(pageName, DeployedJARFileDefinitionType.NAME);
	} 

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		// Stores the UI in a field that createDefinitionBuilders reads, so this must have run
		// before the builders are requested.
		deployedJarFileUI = new DeployedJarFileUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.cics.core.ui.editors.wizards.CreateDefinitionWizardMainPage#createDefinitionBuilders()
	 */
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders(){
		
		DeployedJARFileDefinitionBuilder builder = null;
		// When the page is prefilled from a selected definition, that definition is passed to the
		// builder as an extra argument, and any exception during construction is logged at SEVERE.
		if (validator.isPrefilled())
		{
			try{
				IDefinition selectedObject = validator.getSourceObject();
				// The CorbaServer and HFS file values are converted from their displayed form to
				// their internal form by the type's own attributes before being passed as strings.
				builder = new DeployedJARFileDefinitionBuilder(
						nameDescriptionUI.getName(),
						getVersion(),
						(String)DeployedJARFileDefinitionType.CORBASERVER.externalToInternal(deployedJarFileUI.getCorbaServer()),
						(String)DeployedJARFileDefinitionType.HFSFILE.externalToInternal(deployedJarFileUI.getHfsFile()),
						(IDeployedJARFileDefinition)selectedObject);
			
			}catch(Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
			}
		} else {
			builder = new DeployedJARFileDefinitionBuilder(
					nameDescriptionUI.getName(),
					getVersion(),
					(String)DeployedJARFileDefinitionType.CORBASERVER.externalToInternal(deployedJarFileUI.getCorbaServer()),
					(String)DeployedJARFileDefinitionType.HFSFILE.externalToInternal(deployedJarFileUI.getHfsFile()));
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		// The create runnable receives exactly one builder.
		return Collections.singletonList((IDefinitionBuilder)builder);
	}
	
	@Override
	protected boolean nameAcceptsMixedCase() {
		// Definition names on this page keep their case instead of being restricted to upper case.
		return true;
	}

}
