/*
 * Builds a single file definition from this wizard page, adding a data set name control and remote
 * name and remote system controls to the shared page. createAdditionalDetails must run before
 * createDefinitionBuilders, because only it assigns dataSetNameUI and remoteNameUI. Name rules
 * depend on the context field: a BundleContext rejects the DFH prefix and a leading digit, while
 * other contexts apply neither rule.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.FileDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.FileDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IFileDefinition;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

/**
 * File Definition main page
 */
public class CreateFileDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	/**
	 * The copyright
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * The data set name
	 */
	protected DataSetNameUI dataSetNameUI = null;
	/**
	 * The remote name and remote system names
	 */
	protected RemoteNameUI remoteNameUI;
	
	
	/**
	 * Constructor
	 * @param pageName
	 */
	public CreateFileDefinitionWizardMainPage(String pageName) {
		super(pageName, FileDefinitionType.NAME);
	}
	
	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		// The controls receive the validator's source object, so a prefilled page can show that
		// object's values; the final false goes to DataSetNameUI unchanged.
		dataSetNameUI = new DataSetNameUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents, FileDefinitionType.DSNAME, false);
		// RemoteNameUI is handed the name text widget along with the NAME, REMOTENAME and
		// REMOTESYSTEM attribute types it works with.
		remoteNameUI = new RemoteNameUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents, 
				nameDescriptionUI.getNameText(),
				FileDefinitionType.NAME,
				FileDefinitionType.REMOTENAME, 
				FileDefinitionType.REMOTESYSTEM);
	}
	
	@Override
	protected boolean canCreateInBundleContext() {
		return true;
	}
	
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		FileDefinitionBuilder builder = null;
		// A prefilled page seeds the builder from the source object cast to IFileDefinition;
		// otherwise the builder starts from the name and version alone.
		if (validator.isPrefilled()) {			
			try {
				IDefinition selectedObject = validator.getSourceObject(); 			
				builder = new FileDefinitionBuilder(nameDescriptionUI.getName(), Long.valueOf(getVersion()), (IFileDefinition)selectedObject);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
			} 
		} else {
			builder = new FileDefinitionBuilder(nameDescriptionUI.getName(), Long.valueOf(getVersion()));
		}
		// These setters run after either constructor, so the values now on screen are applied in
		// both cases.
		builder.setDsname(dataSetNameUI.getDataSetName());
		builder.setDescription(nameDescriptionUI.getDescription());
		builder.setRemotename(remoteNameUI.getRemoteName());
		builder.setRemotesystem(remoteNameUI.getRemoteSystem());
		return Collections.singletonList((IDefinitionBuilder)builder);
	}

	@Override
	public ValidationRegexAndMessage getNameValidationRegexAndMessage() {
		// Only uppercase letters, digits and $ @ # are allowed, for example ABC$1 matches and abc
		// does not. The star also matches an empty name.
		return new ValidationRegexAndMessage("[A-Z0-9$@#]*",  //$NON-NLS-1$
											 "A-Z0-9$@#");		 //$NON-NLS-1$
	}
	
	@Override
	public String[] getNameInvalidPrefixes() {
		
		// Any context other than a BundleContext gets an empty array, meaning no prefix is
		// refused.
		if (context instanceof BundleContext){
			String[] invalidPrefixes = {"DFH"};//$NON-NLS-1$
			return invalidPrefixes;
		} else {
			return new String[0];
		}
	}

	@Override
	public boolean isNameInitialNumberInvalid() {
		if (context instanceof BundleContext){
			return true;
		} else {
			return false;
		}
	}
}
