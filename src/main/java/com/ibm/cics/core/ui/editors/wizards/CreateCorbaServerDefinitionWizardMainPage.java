/*
 * Builds the CORBA server page. CorbaUI supplies a host and a TCP/IP unauthenticated service
 * value, which go with the name and page version into one CorbaServerDefinitionBuilder. When the
 * page is prefilled, that builder is seeded from the source definition. Names use the short
 * maximum length constant and no character pattern.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.CorbaServerDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.CorbaServerDefinitionBuilder;
import com.ibm.cics.model.ICorbaServerDefinition;
import com.ibm.cics.model.IDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreateCorbaServerDefinitionWizardMainPage extends
		CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Set in createAdditionalDetails; createDefinitionBuilders reads host and service from it, so
	 * the controls must be built first.
	 */
	protected CorbaUI corbaUI;

	public CreateCorbaServerDefinitionWizardMainPage(String pageName) {
		super(pageName, CorbaServerDefinitionType.NAME);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		corbaUI = new CorbaUI(configurationComposite, cicsType,validator.getSourceObject(),validatorListener,pageComponents);
	}

	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		CorbaServerDefinitionBuilder builder = null;
		
		if (validator.isPrefilled()){
			try {
				IDefinition selectedObject = validator.getSourceObject();
				// The cast requires an ICorbaServerDefinition source; any exception is logged and
				// builder stays null.
				builder = new CorbaServerDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), corbaUI.getHost(), corbaUI.getTcpipUnauthService(), (ICorbaServerDefinition)selectedObject);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e);
			}
		}else{
			builder = new CorbaServerDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), corbaUI.getHost(), corbaUI.getTcpipUnauthService());
		}

		// The page description replaces the source's description in either branch.
		builder.setDescription(nameDescriptionUI.getDescription());
		
		return Collections.<IDefinitionBuilder> singletonList(builder);
	}

	@Override
	protected int getNameMaximumLength() {
		// Limits the name to the length named by this NameValidator constant, the same limit the
		// connection page uses.
		return NameValidator.MAXIMUM_NAME_LENGTH_4;
	}
	
	@Override
	public ValidationRegexAndMessage getNameValidationRegexAndMessage() {
		// No character pattern is supplied, so only the length limit narrows the name.
		return null;
	}
}
