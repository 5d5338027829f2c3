/*
 * Builds the CICSplex page, which adds no controls of its own. One CICSplexDefinitionBuilder is
 * made from the name alone, or from the name and the source CICSplex definition when prefilled,
 * and the page description is set on it afterwards.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.CICSplexDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.CICSplexDefinitionBuilder;
import com.ibm.cics.model.ICICSplexDefinition;
import com.ibm.cics.model.IDefinition;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

public class CreateCICSplexDefinitionWizardMainPage extends
		CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public CreateCICSplexDefinitionWizardMainPage(String pageName) {
		super(pageName, 7, CICSplexDefinitionType.CICSPLEX);
	}


	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() throws InvocationTargetException {

		CICSplexDefinitionBuilder builder = null;
		if (validator.isPrefilled()){
			try {
				IDefinition selectedObject = validator.getSourceObject();
				// The cast requires the source to be an ICICSplexDefinition.
				builder = new CICSplexDefinitionBuilder(nameDescriptionUI.getName(),(ICICSplexDefinition)selectedObject);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e);
			}
		}else{
			 builder = new CICSplexDefinitionBuilder(nameDescriptionUI.getName());
		}
		
		// The page description replaces any description carried over from the source definition.
		builder.setDescription(nameDescriptionUI.getDescription());
		
		return Collections.<IDefinitionBuilder> singletonList(builder);

	}

}
