/*
 * Supplies the main page of the wizard that creates a DB2 transaction definition. Besides the
 * inherited name and description fields, it adds a DB2TransactionUI for the entry and the
 * transaction ID. When asked for builders, it creates one builder from the name, the version, the
 * entry and the transaction ID, based on the source definition when the validator reports a
 * prefilled page. Names may keep mixed case.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.DB2TransactionDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.DB2TransactionDefinitionBuilder;
import com.ibm.cics.model.IDB2TransactionDefinition;
import com.ibm.cics.model.IDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreateDB2TransactionDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	

	protected DB2TransactionUI db2TransactionUI;


	public CreateDB2TransactionDefinitionWizardMainPage(String pageName) {
		super(pageName, DB2TransactionDefinitionType.NAME);
	}


	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		// Built during page creation, so createDefinitionBuilders must run after it. It receives
		// the source definition, the shared validator listener and the page component list.
		db2TransactionUI = new DB2TransactionUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
	}


	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		
		DB2TransactionDefinitionBuilder builder = null;
		
		if(validator.isPrefilled()){
			try {
				IDefinition selectedObject = validator.getSourceObject();
				builder = new DB2TransactionDefinitionBuilder(
						nameDescriptionUI.getName(), getVersion(), db2TransactionUI.getEntry(), db2TransactionUI.getTransID(),(IDB2TransactionDefinition) selectedObject);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
			}
		} else {
			builder = new DB2TransactionDefinitionBuilder(
					nameDescriptionUI.getName(), getVersion(), db2TransactionUI.getEntry(), db2TransactionUI.getTransID());
		}	
		// The description is set after either branch, so a prefilled builder takes the description
		// entered on the page.
		builder.setDescription(nameDescriptionUI.getDescription());

		return Collections.singletonList((IDefinitionBuilder)builder);
	}


	@Override
	protected boolean nameAcceptsMixedCase() {
		return true;
	}
}
