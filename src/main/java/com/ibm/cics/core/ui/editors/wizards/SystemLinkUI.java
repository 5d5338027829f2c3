/*
 * Collects the attributes of a system link in a wizard: five required text fields for the target
 * system, the connection and session definitions and their versions, plus a link type combo. Each
 * control is bound to its SystemLinkType attribute, and validateExtra adds a presence check for
 * each of the five text fields. The getters turn the entered text into strings, Long versions and
 * a LinktypeValue.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.SystemLinkType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.ISystemLink.LinktypeValue;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SystemLinkUI extends AbstractWizardUI {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2016 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// Text Fields
	private Text fromcsys;
	private Text tocsys;
	private Text conndef;
	private Text conndefver;
	private Text sessdef;
	private Text sessdefver;
	private Combo linktype;

	public SystemLinkUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}

	private void createControls(Composite parent) {

		// Controls are created in the order they appear on the page, each followed by a spacer.
		Label l = createLabelForRequiredAttribute(parent,SystemLinkType.TOCSYS);
		tocsys = TextInput.createText(parent, 8, l);
		validationHelper.bind(tocsys,SystemLinkType.TOCSYS);
		
		WizardUtilities.createSpacer(parent, 4);
		
		l = createLabelForRequiredAttribute(parent,SystemLinkType.CONNDEF);
		conndef = TextInput.createText(parent, 8, l);
		validationHelper.bind(conndef,SystemLinkType.CONNDEF);
		
		WizardUtilities.createSpacer(parent, 4);
		
		// The version fields are plain text; their content becomes a number only when
		// getConndefver or getSessdefver parses it.
		l = createLabelForRequiredAttribute(parent,SystemLinkType.CONNDEFVER);
		conndefver = TextInput.createText(parent, 8, l);
		validationHelper.bind(conndefver,SystemLinkType.CONNDEFVER);
		
		WizardUtilities.createSpacer(parent, 4);
		
		l = createLabelForRequiredAttribute(parent,SystemLinkType.SESSDEF);
		sessdef = TextInput.createText(parent, 8, l);
		validationHelper.bind(sessdef,SystemLinkType.SESSDEF);
		
		WizardUtilities.createSpacer(parent, 4);
		
		l = createLabelForRequiredAttribute(parent,SystemLinkType.SESSDEFVER);
		sessdefver = TextInput.createText(parent, 8, l);
		validationHelper.bind(sessdefver,SystemLinkType.SESSDEFVER);
		
		WizardUtilities.createSpacer(parent, 4);
		
		l = createLabelForAttribute(parent,SystemLinkType.LINKTYPE);
		linktype = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		
		// Only non-special link types are listed and the first is preselected, so getLinktype
		// always receives a constant name.
		for (LinktypeValue value : LinktypeValue.values()) {
			if (!value.isSpecialValue()) {
				linktype.add(value.name());
			}
		}
		linktype.select(0);
		validationHelper.bind(linktype, SystemLinkType.LINKTYPE);
		
	}
	
	@Override
	protected void validateExtra() {
		// Each required text field gets its own check, named by its display name. The link type
		// needs none because its combo always has a selection.
		validationHelper.validateMandatory(tocsys, UIHelper.getDisplayName(propertySource, SystemLinkType.TOCSYS));
		validationHelper.validateMandatory(conndef, UIHelper.getDisplayName(propertySource, SystemLinkType.CONNDEF));
		validationHelper.validateMandatory(conndefver, UIHelper.getDisplayName(propertySource, SystemLinkType.CONNDEFVER));
		validationHelper.validateMandatory(sessdef, UIHelper.getDisplayName(propertySource, SystemLinkType.SESSDEF));
		validationHelper.validateMandatory(sessdefver, UIHelper.getDisplayName(propertySource, SystemLinkType.SESSDEFVER));
	}

	public String getFromcsys() {
		return fromcsys.getText().trim();
	}
	public String getTocsys() {
		return tocsys.getText().trim();
	}
	public String getConndef() {
		return conndef.getText().trim();
	}
	public Long getConndefver() {
		// parseLong throws NumberFormatException on text that is not a decimal whole number, for
		// example an empty field or "1a".
		return Long.parseLong(conndefver.getText());
	}
	public String getSessdef() {
		return sessdef.getText().trim();
	}
	public Long getSessdefver() {
		return Long.parseLong(sessdefver.getText());
	}
	public LinktypeValue getLinktype() {
		return LinktypeValue.valueOf(linktype.getText());
	}
}
