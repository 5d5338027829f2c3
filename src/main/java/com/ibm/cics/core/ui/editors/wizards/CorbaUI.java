package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.CorbaServerDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Provides fields for defining a CORBASERVER
 */
public class CorbaUI extends AbstractWizardUI {
	
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


	Text tcpipUnauthServiceText;
	Text hostText;

	
	public CorbaUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}
	
	private void createControls(Composite parent) {
		
		//------------------------
		// tcpipservice for OTSSERVICE
		
		Label label = createLabelForMessageID(parent, "CorbaUI.tcpipServiceTextDescription", true);
		tcpipUnauthServiceText = TextInput.createText(parent, 8, label);
		// Stores the message text on the widget so validateExtra can show the same name in its
		// error, because this field has no attribute display name.
		tcpipUnauthServiceText.setData(ValidationHelper.OVERRIDING_DISPLAY_NAME, Messages.getString("CorbaUI.tcpipServiceTextDescription")); //$NON-NLS-1$
		// Forces the text to uppercase as the user types.
		EnsureUppercaseListener.attach(tcpipUnauthServiceText);
		validationHelper.bind(tcpipUnauthServiceText, CorbaServerDefinitionType.UNAUTH);


		
		// Because "tcpipService" is always required, place a note under the mandatory field for clarity
		label = new Label(parent, SWT.NONE);
		// Note in parentheses shown under the service field, spanning the full row of 4 columns.
		label.setText("("+Messages.getString("CorbaUI.forUnauthenticatedProtocolLabel")+")");
		WizardUtilities.setLayoutData(label, 4, SWT.CENTER);
		
		//------------------------
		// host for ORB
		
		label = createLabelForRequiredAttribute(parent, CorbaServerDefinitionType.HOST);
		UIHelper.setLabelVerticalTop(label);

		// Multi-line, wrapping entry with the label pinned to the top, so long host values stay
		// visible.
		hostText = new Text(parent, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL);
		TextInput.setAccessibleLabel(hostText, label);
		WizardUtilities.setLayoutData(hostText,2,SWT.FILL);

		validationHelper.bind(hostText, CorbaServerDefinitionType.HOST);

	}


	/**
	 * @return host text box value
	 */
	public String getHost() {
		return hostText.getText().trim();
	}
	
	/**
	 * @return tcpipservice for OTSSERVICE value
	 */
	public String getTcpipUnauthService() {
		return tcpipUnauthServiceText.getText().trim();
	}
	
	/**
	 * Validates the selections. If there is any part of a selection missing it is flagged up as an error against the relevant widget
	 */
	@Override
	public void validateExtra() {
		// validate the text fields
		
		if (tcpipUnauthServiceText != null && tcpipUnauthServiceText.isEnabled()) {
			// The error uses the display name stored on the widget rather than the attribute name.
			validationHelper.validateMandatory(tcpipUnauthServiceText, (String)tcpipUnauthServiceText.getData(ValidationHelper.OVERRIDING_DISPLAY_NAME));
		}

		if (hostText != null && hostText.isEnabled()) {
			validationHelper.validateMandatory(hostText, UIHelper.getDisplayName(propertySource, CorbaServerDefinitionType.HOST));
		}
		

	}

}
