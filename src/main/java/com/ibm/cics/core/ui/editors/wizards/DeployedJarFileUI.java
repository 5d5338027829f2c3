/*
 * Collects two required values for a deployed JAR file definition. The first is a single-line
 * CORBA server field. The second is a multi-line HFS file field that wraps and scrolls. Each field
 * is bound to its attribute of the deployed JAR file definition type for validation. The getters
 * return trimmed text in the case it was typed, since no uppercase listener is attached here.
 * validateExtra reports either field as missing only while that field exists and is enabled.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.DeployedJARFileDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A section to capture corba server and HFS file name
 */
public class DeployedJarFileUI extends AbstractWizardUI {

	static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	Text corbaServerText;
	Text hfsFileText;

	public DeployedJarFileUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject,
			IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		// Controls are built only after the superclass constructor has run, so the inherited
		// validationHelper is already set up when they are bound.
		createControls(parent);
	}

	private void createControls(Composite parent) {
		Label l = createLabelForRequiredAttribute(parent, DeployedJARFileDefinitionType.CORBASERVER);
		corbaServerText = TextInput.createText(parent, 4, l);
		WizardUtilities.createSpacer(parent, 4);
		validationHelper.bind(corbaServerText, DeployedJARFileDefinitionType.CORBASERVER);

		l = createLabelForRequiredAttribute(parent, DeployedJARFileDefinitionType.HFSFILE);
		// This field is built directly with the MULTI, WRAP and V_SCROLL styles so that long
		// values wrap and scroll; because TextInput.createText is not used, the accessible label
		// has to be attached by hand on the next line.
		hfsFileText = new Text(parent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		TextInput.setAccessibleLabel(hfsFileText, l);
		WizardUtilities.setLayoutData(hfsFileText, 2, 4);
		validationHelper.bind(hfsFileText, DeployedJARFileDefinitionType.HFSFILE);
	}

	public String getCorbaServer() {
		return corbaServerText.getText().trim();
	}

	public String getHfsFile() {
		// The value is trimmed, so leading or trailing blanks and line breaks typed into the
		// multi-line field are dropped.
		return hfsFileText.getText().trim();
	}

	@Override
	public void validateExtra() {
		// Validate corba server
		if (null != corbaServerText && corbaServerText.isEnabled()) {
			validationHelper.validateMandatory(corbaServerText,
					UIHelper.getDisplayName(propertySource, DeployedJARFileDefinitionType.CORBASERVER));
		}
		// Validate HFS file
		if (null != hfsFileText && hfsFileText.isEnabled()) {
			validationHelper.validateMandatory(hfsFileText,
					UIHelper.getDisplayName(propertySource, DeployedJARFileDefinitionType.HFSFILE));
		}
	}
}
