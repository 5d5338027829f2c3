/*
 * Builds the system link create page, whose extra section collects the target system, the
 * connection and session definitions with their versions, and the link type.
 * createDefinitionBuilders passes all of these, plus the entered name, into one builder. On a
 * prefilled page it also passes the validator's source object as a template.
 * createAdditionalDetails creates the extra section, so it has to run before builders are
 * requested.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.SystemLinkType;
import com.ibm.cics.core.model.builders.SystemLinkBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.ISystemLink;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

/**
 * Main page of the wizard for creating a system link.
 *         
 */
public class CreateSystemLinkWizardMainPage extends CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = 
			"Licensed Materials - Property of Acme Systems " //$NON-NLS-1$
			+ "5655-Y04 " //$NON-NLS-1$
            + "(c) Copyright Acme Systems 2016 " //$NON-NLS-1$
            + "All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems." //$NON-NLS-1$
            ;

	/**
	 * Holds null until createAdditionalDetails runs; both builder paths read every link attribute
	 * from it.
	 */
	private SystemLinkUI systemLinkUI;

	public CreateSystemLinkWizardMainPage(String pageName) {
        super(pageName, 3, SystemLinkType.FROMCSYS);
	}
	
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		SystemLinkBuilder builder;
		// Both branches pass the same seven values from the form. The prefilled branch differs
		// only in adding the source link, cast to ISystemLink, as the template.
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				builder = new SystemLinkBuilder(nameDescriptionUI.getName(),
												systemLinkUI.getTocsys(),
												systemLinkUI.getConndef(),
												systemLinkUI.getConndefver(),
												systemLinkUI.getSessdef(),
												systemLinkUI.getSessdefver(),
												systemLinkUI.getLinktype(),
												(ISystemLink) selectedObject);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder",  e); //$NON-NLS-1$
				// After logging, the failure is rethrown as an unchecked exception, so the caller
				// gets the error rather than a list.
				throw new RuntimeException(e);
			}
		} else {
			builder = new SystemLinkBuilder(nameDescriptionUI.getName(),
					systemLinkUI.getTocsys(),
					systemLinkUI.getConndef(),
					systemLinkUI.getConndefver(),
					systemLinkUI.getSessdef(),
					systemLinkUI.getSessdefver(),
					systemLinkUI.getLinktype());
		}
		// Arrays.asList yields a fixed-size list holding this one builder.
		return Arrays.<IDefinitionBuilder> asList(builder);
	}
	
	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		// The section is given the source object so it can show that object's values when the page
		// is prefilled.
		systemLinkUI = new SystemLinkUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
	}

}
