/*
 * Collects a port and a host for generating URIMAP definitions, binding each field to its URIMAP
 * attribute. Both fields are mandatory. The host is also checked as a client URIMAP host against
 * the current port text, but only once the user has changed it. Reading the values goes through
 * WizardUtilities, and both the host and port results are derived from the host text.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.LabelUtil;
import com.ibm.cics.core.model.URIMapDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IURIMapDefinition;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This is the UI component that creates a series of URIMAP resources using
 * a host/port combination.
 * 
 *
 */
public class GenerateURIMapPortHostUI extends AbstractWizardUI{
	Text hostText;
	Text portText;

	public GenerateURIMapPortHostUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject,
			IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}

	/**
	 * Setup the GUI
	 * @param parent
	 */
	private void createControls(Composite parent) {
		Label port = createLabelForRequiredAttribute(parent, URIMapDefinitionType.PORT);
		portText = TextInput.createText(parent,SWT.READ_ONLY,port);
		
		// A spacer fills the rest of the port row so the host label starts on a new row.
		WizardUtilities.createSpacer(parent, 4);
		TextInput.setAccessibleLabel(portText, port);
		
		validationHelper.bind(portText, URIMapDefinitionType.PORT);
	
		Label host = createLabelForRequiredAttribute(parent, URIMapDefinitionType.HOST);
		
		hostText = WizardUtilities.createMultiLineText(parent);
		TextInput.setAccessibleLabel(hostText, host);
		WizardUtilities.setLayoutData(hostText, 2, 5);
		validationHelper.bind(hostText, URIMapDefinitionType.HOST);
	
	}
	
	public String getHost(){
		return WizardUtilities.getUrimapHostValue(hostText);
	}
	
	public String getPort() {
		// The port result depends on the host text as well as the port text, so a port given in
		// the host field can affect it.
		return WizardUtilities.getUrimapPortValue(hostText, portText);
	}
	
	public void setHost(String host){
		hostText.setText(host);
	}
	
	public void setPort(String port){
		portText.setText(port);
	}
	
	@Override
	public void validateExtra() {
		String portDisplayName = UIHelper.getDisplayName(propertySource, URIMapDefinitionType.PORT);
		validationHelper.validateMandatory(portText, portDisplayName);
		validateUrimapHost();
	}
	
	private void validateUrimapHost() {
		validationHelper.validateMandatory(hostText, UIHelper.getDisplayName(propertySource, URIMapDefinitionType.HOST));
		// Host format checks run only after the user edits the host, so an untouched field reports
		// only the mandatory error. The port passed in is trimmed, and the usage is fixed to
		// CLIENT.
		if (UIHelper.isDirty(hostText)) {
			WizardUtilities.validateUrimapHost(hostText, portText.getText().trim(),validationHelper,LabelUtil.appendColon(UIHelper.getDisplayName(propertySource, URIMapDefinitionType.HOST)), IURIMapDefinition.UsageValue.CLIENT);
							
		}
	}

}
