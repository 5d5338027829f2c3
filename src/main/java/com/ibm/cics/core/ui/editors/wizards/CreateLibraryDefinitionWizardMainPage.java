/*
 * Builds one library definition. createAdditionalDetails adds a LibraryNameValidator and creates
 * the LibraryUI, whose data set name and ranking feed the builder, so it must run before
 * createDefinitionBuilders. Names may use only uppercase letters, digits and $@#, must not start
 * with DFH or EYU, and the page can be created in a bundle context.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.LibraryDefinitionType;
import com.ibm.cics.core.model.builders.LibraryDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.ILibraryDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

/**
 * Definition wizard for Library
 */
public class CreateLibraryDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	/**
	 * The copyright
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The UI labels and component
	 */
	protected LibraryUI libraryDefinitionUI;

	/**
	 * Constructor
	 */
	public CreateLibraryDefinitionWizardMainPage(String pageName) {		
		super(pageName, LibraryDefinitionType.NAME);
	}
	
	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		// Adds a library-specific check on top of the regex and prefix rules returned below.
		addNameValidator(new LibraryNameValidator());
		libraryDefinitionUI = new LibraryUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
	}
	
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {	  		
		LibraryDefinitionBuilder builder = null;
		if (validator.isPrefilled()) {			
			try {
				IDefinition selectedObject = validator.getSourceObject(); 			
				// When prefilled, the first data set name comes from the source definition rather
				// than the UI. The ranking is still read from the UI and converted by the RANKING
				// attribute type.
				builder = new LibraryDefinitionBuilder(nameDescriptionUI.getName(), 
						Long.valueOf(getVersion()), 
						((ILibraryDefinition)selectedObject).getDsname01(), 
						(Long)LibraryDefinitionType.RANKING.externalToInternal(libraryDefinitionUI.getRanking()), 
						(ILibraryDefinition)selectedObject
						);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
			} 
		} else {
			// A new definition takes its data set name directly from the LibraryUI.
			builder = new LibraryDefinitionBuilder(nameDescriptionUI.getName(), 
					Long.valueOf(getVersion()),
					libraryDefinitionUI.getDataSetName(), 
					(Long)LibraryDefinitionType.RANKING.externalToInternal(libraryDefinitionUI.getRanking()));
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		return Collections.singletonList((IDefinitionBuilder)builder);
	}
	
	@Override
	protected boolean canCreateInBundleContext() {
		return true;
	}
	
	@Override 
	public ValidationRegexAndMessage getNameValidationRegexAndMessage() {
		return new ValidationRegexAndMessage("[A-Z0-9$@#]*", "A-Z, 0-9, $@#"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	public String[] getNameInvalidPrefixes() {
		// Unlike the file definition page, these prefixes are refused in every context.
		String[] invalidPrefixes = {"DFH", "EYU"}; //$NON-NLS-1$ //$NON-NLS-2$
		return invalidPrefixes;
	}
}
