/*
 * Builds the two required text fields of a CICS region definition wizard page, one for APPL_ID and
 * one for SYS_ID. Each field has a required-attribute label, is forced to uppercase and is bound
 * to the shared validation helper. The constructor passes type, source definition and listener to
 * the superclass, then creates the controls, so both fields exist before any getter or validation
 * call. Getters return the trimmed field text, and validateExtra adds mandatory-value checks that
 * use each attribute's display name.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.CICSRegionDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * An implementation of IWizardUI providing user interface elements for a
 * CICS region
 */
public class RegionUI extends AbstractWizardUI {
	
	static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software 5655-Y04 " + //$NON-NLS-1$ 
        "(c) Copyright Acme Software 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$ 
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	
	Text applIDText;
	Text sysIDText;
	
	public RegionUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}

	private void createControls(Composite parent) {		
		Label label = createLabelForRequiredAttribute(parent, CICSRegionDefinitionType.APPL_ID);
		// Each field is created with the argument 8 beside its label, then made uppercase-only and
		// bound to its attribute for validation.
		applIDText = TextInput.createText(parent, 8, label);
		GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
		EnsureUppercaseListener.attach(applIDText);
		validationHelper.bind(applIDText, CICSRegionDefinitionType.APPL_ID);
		
		label = createLabelForRequiredAttribute(parent, CICSRegionDefinitionType.SYS_ID);
		sysIDText = TextInput.createText(parent, 8, label);
		data = new GridData(SWT.FILL, SWT.NONE, true, false);
		EnsureUppercaseListener.attach(sysIDText);
		validationHelper.bind(sysIDText, CICSRegionDefinitionType.SYS_ID);
	}

	/**
	 * getApplID 
	 * 
	 * @return the applID of this region
	 */
	public String getApplID() {
		// Trimming makes whitespace-only input read as empty, so "  ABC " gives "ABC".
		return applIDText.getText().trim();
	}

	/**
	 * getSysID 
	 * 
	 * @return the sysID of this region
	 */
	public String getSysID() {
		return sysIDText.getText().trim();
	}

	@Override
	public void validateExtra() {
		// Both checks run on every call, so an empty APPL_ID does not skip the SYS_ID check.
		validationHelper.validateMandatory(applIDText, UIHelper.getDisplayName(propertySource, CICSRegionDefinitionType.APPL_ID));
		validationHelper.validateMandatory(sysIDText, UIHelper.getDisplayName(propertySource, CICSRegionDefinitionType.SYS_ID));
	}
}
