/*
 * Builds the region group page, which adds no controls of its own. The builder takes only the
 * name, plus the source group definition when prefilled. Name validation is tightened: a leading
 * digit is rejected and characters are limited to the pattern below.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.CICSRegionGroupDefinitionBuilder;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.IDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

public class CreateCICSRegionGroupDefinitionWizardMainPage extends
		CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2020 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Matches a name made only of uppercase letters, digits and $, @ or #: GRP$1 matches, grp1
	 * does not. The * quantifier also lets an empty string match.
	 */
	private static final String REGEX_GROUP_ALLOWABLE_CHARS = "[A-Z0-9\\$@#]*"; //$NON-NLS-1$

	/**
	 * The readable form of the same character set, used in the validation message; keep it in step
	 * with the regex.
	 */
	private static final String GROUP_ALLOWABLE_CHARS = "A-Z, 0-9, $@#"; //$NON-NLS-1$
	
	public CreateCICSRegionGroupDefinitionWizardMainPage(String pageName) {
		super(pageName, 3, CICSRegionGroupDefinitionType.GROUP);
	}

	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		CICSRegionGroupDefinitionBuilder builder = null;
		
		if (validator.isPrefilled()){
			try {
				IDefinition selectedObject = validator.getSourceObject();
				// The cast requires an ICICSRegionGroupDefinition source; a failure is logged and
				// builder stays null.
				builder = new CICSRegionGroupDefinitionBuilder(nameDescriptionUI.getName(), (ICICSRegionGroupDefinition)selectedObject);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e);
			}
		}else{
			 builder = new CICSRegionGroupDefinitionBuilder(nameDescriptionUI.getName());
		}
		// Guarded because a failed prefilled construction leaves builder null; the returned list
		// then holds that null.
		if(builder!=null)
			builder.setDescription(nameDescriptionUI.getDescription());
		
		return Collections.<IDefinitionBuilder> singletonList(builder);
	}

	@Override
	protected boolean isNameInitialNumberInvalid() {
		// Rejects names that start with a digit, such as 1GRP, even though digits are allowed
		// later in the name.
		return true;
	}


	@Override
	protected ValidationRegexAndMessage getNameValidationRegexAndMessage() {
		return new ValidationRegexAndMessage(REGEX_GROUP_ALLOWABLE_CHARS, GROUP_ALLOWABLE_CHARS);
	}
}
