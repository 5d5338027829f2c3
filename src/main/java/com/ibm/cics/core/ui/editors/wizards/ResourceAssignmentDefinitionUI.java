/*
 * Builds the wizard controls for a resource assignment definition and reads the user's choices
 * back as strings and enum values. The constructor lays out one required uppercase text field for
 * the resource type, followed by three read-only combos. Each combo is filled from an enum's
 * non-special values, and every control is bound to its model attribute through the shared
 * validationHelper. The combo getters map the selected text straight back with valueOf, which
 * works because every item added is an enum constant name. validateExtra adds the mandatory check
 * for the resource type.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.ResourceAssignmentDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IResourceAssignmentDefinition.OverrideScopeValue;
import com.ibm.cics.model.IResourceAssignmentDefinition.ResourceUsageQualifierValue;
import com.ibm.cics.model.IResourceAssignmentDefinition.ResourceUsageValue;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ResourceAssignmentDefinitionUI extends AbstractWizardUI {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2013, 2019 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private Text resourceTypeText;
	private Combo resourceUsage;
	private Combo resourceUsageQualifier;
	private Combo overrideScope;

	public ResourceAssignmentDefinitionUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		// Controls are built only after super has run, because every bind call below uses the
		// validationHelper it provides.
		createControls(parent);
	}

	private void createControls(Composite parent) {

		Label l = createLabelForRequiredAttribute(parent, ResourceAssignmentDefinitionType.RESOURCE_TYPE);
		resourceTypeText = TextInput.createText(parent, 8, l);
		// Lowercase input is converted as it is typed, so getResourceType already returns
		// uppercase text.
		EnsureUppercaseListener.attach(resourceTypeText);
		validationHelper.bind(resourceTypeText, ResourceAssignmentDefinitionType.RESOURCE_TYPE);
		
		WizardUtilities.createSpacer(parent, 4);
		
		l = createLabelForAttribute(parent, ResourceAssignmentDefinitionType.RESOURCE_USAGE);
		resourceUsage = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		
		// Special values are left out so that only concrete usages can be picked. select(0) then
		// makes the first non-special constant the default, so getResourceUsage never sees empty
		// text.
		for (ResourceUsageValue value : ResourceUsageValue.values()) {
			if (!value.isSpecialValue()) {
				resourceUsage.add(value.name());
			}
		}
		resourceUsage.select(0);
		validationHelper.bind(resourceUsage, ResourceAssignmentDefinitionType.RESOURCE_USAGE);
		
		WizardUtilities.createSpacer(parent, 4);
		
		l = createLabelForAttribute(parent, ResourceAssignmentDefinitionType.RESOURCE_USAGE_QUALIFIER);
		resourceUsageQualifier = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		
		// Filled and defaulted the same way as the resource usage combo.
		for (ResourceUsageQualifierValue value : ResourceUsageQualifierValue.values()) {
			if (!value.isSpecialValue()) {
				resourceUsageQualifier.add(value.name());
			}
		}
		resourceUsageQualifier.select(0);
		validationHelper.bind(resourceUsageQualifier, ResourceAssignmentDefinitionType.RESOURCE_USAGE_QUALIFIER);
		
		WizardUtilities.createSpacer(parent, 4);

		l = createLabelForAttribute(parent, ResourceAssignmentDefinitionType.OVERRIDE_SCOPE);
		overrideScope = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		
		// Same pattern again: the read-only combo holds only constant names, which
		// getScopeOverride turns back into an OverrideScopeValue.
		for (OverrideScopeValue value : OverrideScopeValue.values()) {
			if (!value.isSpecialValue()) {
				overrideScope.add(value.name());
			}
		}
		overrideScope.select(0);
		validationHelper.bind(overrideScope, ResourceAssignmentDefinitionType.OVERRIDE_SCOPE);
		
		WizardUtilities.createSpacer(parent, 4);
		
	}

	public String getResourceType() {
		// Surrounding blanks are trimmed, so an entry of only spaces comes back as an empty
		// string.
		return resourceTypeText.getText().trim();
	}

	public ResourceUsageValue getResourceUsage() {
		return ResourceUsageValue.valueOf(resourceUsage.getText());
	}
	
	public ResourceUsageQualifierValue getResourceUsageQualifier() {
		return ResourceUsageQualifierValue.valueOf(resourceUsageQualifier.getText());
	}

	public OverrideScopeValue getScopeOverride() {
		return OverrideScopeValue.valueOf(overrideScope.getText());
	}
	
	@Override
	public void validateExtra() {
		validationHelper.validateMandatory(resourceTypeText, UIHelper.getDisplayName(propertySource, ResourceAssignmentDefinitionType.RESOURCE_TYPE));
	}

}
