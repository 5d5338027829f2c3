/*
 * Provides the wizard field for a session definition's connection name. The field is a required
 * text input that forces uppercase and is bound to the CONNECTION attribute. getConnection reads
 * it back trimmed, and validateExtra checks that it is present.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.SessionDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SessionDefinitionUI extends AbstractWizardUI {
	
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	Text connectionText;
	
	public SessionDefinitionUI(Composite parent, ICICSType<?> aCICSType,
			IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}

	private void createControls(Composite parent) {
		Label l = createLabelForRequiredAttribute(parent, SessionDefinitionType.CONNECTION);
		
		// The field takes at most 4 characters, against 8 for most other names in these wizards.
		connectionText = TextInput.createText(parent, 4, l);
		EnsureUppercaseListener.attach(connectionText);
		
		validationHelper.bind(connectionText, SessionDefinitionType.CONNECTION);
	}

	public String getConnection() {
		return connectionText.getText().trim();
	}

	@Override
	public void validateExtra() {
		// Adds the presence check for the connection, using the attribute's display name from
		// propertySource in any message.
		validationHelper.validateMandatory(connectionText, UIHelper.getDisplayName(propertySource, SessionDefinitionType.CONNECTION));
	}
	
}
