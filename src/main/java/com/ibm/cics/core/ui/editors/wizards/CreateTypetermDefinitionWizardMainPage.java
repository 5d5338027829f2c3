/*
 * Wizard page for a typeterm definition that adds a typeterm section to the base page and builds
 * one definition builder from its device type and routed-messages choice. createAdditionalDetails
 * creates that section, so it must run before createDefinitionBuilders reads from it. When
 * prefilled, the source definition is also handed to the builder constructor.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.TypetermDefinitionType;
import com.ibm.cics.core.model.builders.TypetermDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.ITypetermDefinition;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreateTypetermDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	protected TypeTermUI typeTermUI;

	public CreateTypetermDefinitionWizardMainPage(String pageName) {
		super(pageName, TypetermDefinitionType.NAME);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		typeTermUI = new TypeTermUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
	}

	/**
	 * Creates the builders for the definition that is to be created
	 *
	 * @throws InvocationTargetException
	 */
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() throws InvocationTargetException {
		// The routed-messages value is read once and shared by both constructor paths.
		ITypetermDefinition.RoutedmsgsValue routedMessagesValue = typeTermUI.getRoutedMessagesValue();
		TypetermDefinitionBuilder builder = null;
		// Both branches read the device type from the typeterm section. Only the prefilled branch
		// adds the source definition, cast to a typeterm definition.
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				builder = new TypetermDefinitionBuilder(nameDescriptionUI.getName(), getVersion(),
						typeTermUI.getDeviceType(), routedMessagesValue, (ITypetermDefinition) selectedObject);

			} catch (Exception e) {
				// A failure here, including the cast, is logged at SEVERE rather than rethrown,
				// and execution continues to the description step below.
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
			}
		} else {
			builder = new TypetermDefinitionBuilder(nameDescriptionUI.getName(), getVersion(),
					typeTermUI.getDeviceType(), routedMessagesValue);
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		return Collections.<IDefinitionBuilder>singletonList(builder);
	}

}
