/*
 * Shows one optional text field for a resource description's logical scope name. The field is
 * bound to that model attribute for validation, and getLogicalScopeName returns its trimmed value.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.ResourceDescriptionDefinitionType;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ResourceDescriptionDefinitionUI extends AbstractWizardUI {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2018, 2019 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// Text Fields
	private Text logicalScopeText;

	public ResourceDescriptionDefinitionUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}

	private void createControls(Composite parent) {

		Label l = createLabelForAttribute(parent, ResourceDescriptionDefinitionType.LOGICAL_SCOPE_NAME);
		// Unlike the required name fields on sibling pages, this field has no uppercase listener,
		// so the name comes back in the case the user typed.
		logicalScopeText = TextInput.createText(parent, 8, l);
		validationHelper.bind(logicalScopeText, ResourceDescriptionDefinitionType.LOGICAL_SCOPE_NAME);
		
	}

	public String getLogicalScopeName() {
		return logicalScopeText.getText().trim();
	}

	/**
	 * The logical scope label is not marked required, so no mandatory check is added here.
	 */
	@Override
	public void validateExtra() {
	}

}
