/*
 * Shows one data set name field for an attribute supplied by the caller, using a multi-line text
 * widget whose input is forced to uppercase. A caller flag decides two things: whether the label
 * gets a required-field decoration and whether validateExtra reports an empty value. The
 * constructor stores the attribute and the flag before building the controls, because
 * createControls reads both. The value can be read trimmed, read as the raw widget, or replaced by
 * the caller.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A section to capture a data set name
 */
public class DataSetNameUI extends AbstractWizardUI {

	static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	private final ICICSAttribute<?> dataSetNameAttribute;
	private Text dataSetNameText;
	private final boolean isNameMandatory;
	
	public DataSetNameUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject,
			IValidatorListener newListener, List<IWizardUI> pageComponents,
			ICICSAttribute<String> anAttribute, boolean isNameMandatory) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		this.dataSetNameAttribute = anAttribute;
		this.isNameMandatory = isNameMandatory;
		// Both final fields must already be assigned at this point, because createControls reads
		// dataSetNameAttribute and isNameMandatory.
		createControls(parent);
	}

	private void createControls(Composite parent) {

		Label l = createLabelForAttribute(parent, dataSetNameAttribute);
		// The label is aligned to the top so that it lines up with the first row of the multi-line
		// text widget created below.
		UIHelper.setLabelVerticalTop(l);
		if(isNameMandatory){
			UIHelper.addRequiredControlDecoration(l);
		}

		dataSetNameText = WizardUtilities.createMultiLineText(parent);
		WizardUtilities.setLayoutData(dataSetNameText, 2, 4);
		EnsureUppercaseListener.attach(dataSetNameText);
		validationHelper.bind(dataSetNameText, dataSetNameAttribute);
		WizardUtilities.createSpacer(parent, 1);
	}

	public String getDataSetName() {
		// The value is trimmed on read; setDataSetName stores text as given, so surrounding blanks
		// only disappear here.
		return dataSetNameText.getText().trim();
	}

	/**
	 * @return the data set name text widget
	 */
	public Text getDataSetNameText() {
		return dataSetNameText;
	}

	public void setDataSetName(String dataSetName) {
		dataSetNameText.setText(dataSetName);
	}

	@Override
	public void validateExtra() {

		if (null != dataSetNameText && dataSetNameText.isEnabled()) {
			String displayName = UIHelper.getDisplayName(propertySource, dataSetNameAttribute);
			// The data set name format check runs for every enabled field, whatever the value of
			// isNameMandatory; the empty-value check is added only when the name is mandatory.
			validationHelper.validateDataSetName(dataSetNameText);
			if(isNameMandatory){
				validationHelper.validateMandatory(dataSetNameText, displayName);
			}
		}

	}
}
