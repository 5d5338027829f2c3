/*
 * Builds the process type variant of the definition-creation wizard page. createAdditionalDetails
 * creates a ProcessUI, and createDefinitionBuilders reads its file value into one
 * ProcessTypeDefinitionBuilder. A prefilled page takes the audit log and base definition from the
 * selected source. A new definition gets fixed audit settings instead. Names may be mixed case.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.ProcessTypeDefinitionType;
import com.ibm.cics.core.model.builders.ProcessTypeDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IProcessTypeDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreateProcessTypeDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected ProcessUI processUI;
	
	public CreateProcessTypeDefinitionWizardMainPage(String pageName) {
		super(pageName, ProcessTypeDefinitionType.NAME);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		processUI = new ProcessUI(configurationComposite, cicsType, validator.getSourceObject(),
				validatorListener, pageComponents);
	}

	@Override
	/**
	 * @return a list of {@link IDefinitionBuilder}
	 */
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		ProcessTypeDefinitionBuilder builder = null;
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				// The source is cast twice to IProcessTypeDefinition, once to read its audit log
				// and once to pass it as the base; a failing cast is logged by the catch below.
				builder = new ProcessTypeDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), ((IProcessTypeDefinition)selectedObject).getAuditlog(), processUI.getFile(), (IProcessTypeDefinition)selectedObject);				
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$					
			}
		} else {
			// The audit log is given the fixed value "A", and only this path sets the audit level.
			builder = new ProcessTypeDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), "A", processUI.getFile()); //$NON-NLS-1$
			//Auditlevel is set to OFF for new definitions
			builder.setAuditlevel(IProcessTypeDefinition.AuditlevelValue.OFF);
		}
		// The description is set on both paths after construction.
		builder.setDescription(nameDescriptionUI.getDescription());
		return Collections.<IDefinitionBuilder>singletonList(builder);
	}

	@Override
	protected boolean nameAcceptsMixedCase() {
		// Unlike the pipeline and program pages, names here keep mixed case.
		return true;
	}
}
