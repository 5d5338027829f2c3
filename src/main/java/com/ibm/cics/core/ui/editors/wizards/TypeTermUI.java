/*
 * Collects a typeterm's device type in a text field and its routed messages setting in a read-only
 * combo. The combo lists the external form of three RoutedmsgsValue constants, and
 * getRoutedMessagesValue maps the selected index back to the constant at the same position.
 * validateExtra requires both controls to have a value, and both controls are bound to their
 * attributes for validation.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.TypetermDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.ITypetermDefinition.RoutedmsgsValue;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Group for creating Typeterm definitions
 */
public class TypeTermUI extends AbstractWizardUI {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	TextInput deviceTypeText;

	Combo routedMessagesCombo;

	/**
	 * The order here sets the combo's item order, because combo index i maps back to
	 * routedMessagesValues[i].
	 */
	RoutedmsgsValue[] routedMessagesValues = { RoutedmsgsValue.ALL, RoutedmsgsValue.NONE, RoutedmsgsValue.SPECIFIC }; 

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param aCICSType
	 * @param sourceObject
	 * @param newListener
	 * @param pageComponents
	 */
	public TypeTermUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}

	private void createControls(Composite parent) {
		Label label = createLabelForRequiredAttribute(parent, TypetermDefinitionType.DEVICE);
		// Aligns the device label with the top of its row rather than centring it.
		GridData data = new GridData(SWT.NONE, SWT.TOP, false, false);
		label.setLayoutData(data);
		deviceTypeText = new TextInput(parent, label);
		validationHelper.bind(this.deviceTypeText.text, TypetermDefinitionType.DEVICE);
		WizardUtilities.createSpacer(parent, 4);
		
		label = createLabelForRequiredAttribute(parent, TypetermDefinitionType.ROUTEDMSGS);
		// READ_ONLY lets the user pick only from the listed items, so any selection is a valid
		// index into routedMessagesValues.
		routedMessagesCombo = new Combo(parent, SWT.READ_ONLY);
		for (RoutedmsgsValue routedMessagesValue : this.routedMessagesValues) {
			// Each item shows the attribute's external text for the constant, not the enum name.
			routedMessagesCombo.add(TypetermDefinitionType.ROUTEDMSGS.internalToExternal(routedMessagesValue));
		}
		validationHelper.bind(this.routedMessagesCombo, TypetermDefinitionType.ROUTEDMSGS);
		WizardUtilities.createSpacer(parent, 4);
		
	}

	/**
	 * 
	 * @return the device type
	 */
	public String getDeviceType() {
		return deviceTypeText.text.getText().trim();
	}

	/**
	 * @return the routedMessagesValue 
	 */
	public RoutedmsgsValue getRoutedMessagesValue() {
		// The selection index is used directly as the array index. For example, selecting the
		// third item (index 2) returns SPECIFIC.
		return this.routedMessagesValues[this.routedMessagesCombo.getSelectionIndex()];
	}

	@Override
	public void validateExtra() {
		validationHelper.validateMandatory(this.deviceTypeText.text, UIHelper.getDisplayName(this.propertySource, TypetermDefinitionType.DEVICE));
		// A combo with nothing selected fails this check, which keeps the routed messages choice
		// mandatory.
		validationHelper.validateMandatory(this.routedMessagesCombo, UIHelper.getDisplayName(this.propertySource, TypetermDefinitionType.ROUTEDMSGS));
	}
}
