package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.WMQConnectionDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This class provides the MQConnection entry in the Create Definition and Properties pages.
 */
@SuppressWarnings("nls")
public class WMQConnectionUI extends AbstractWizardUI {

	static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM" //$NON-NLS-1$
	+ " 5655-Y04" //$NON-NLS-1$
	+ " (c) Copyright IBM Corp. 2013, 2015" //$NON-NLS-1$
	+ " All Rights Reserved." //$NON-NLS-1$
	+ " US Government Users Restricted Rights - " //$NON-NLS-1$
	+ "Use, duplication or disclosure restricted by " //$NON-NLS-1$
	+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	Text mqNameText;

	private final String displayName;

	/**
	 * The constructor
	 * 
	 * @param parent
	 * @param aCICSType
	 * @param sourceObject
	 * @param newListener
	 * @param pageComponents
	 */
	public WMQConnectionUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);

		// Looked up once here; validateExtra reuses it as the field name in mandatory-field
		// messages.
		this.displayName = UIHelper.getDisplayName(propertySource, WMQConnectionDefinitionType.MQNAME);
		
		createControls(parent);
	
	}

	private void createControls(Composite parent) {
			
		Label l = createLabelForRequiredAttribute(parent, WMQConnectionDefinitionType.MQNAME);
		// The width limit of 8 is set on the text field; validateExtra only checks that it is not
		// empty.
		mqNameText = TextInput.createText(parent, 8, l);
		validationHelper.bind(mqNameText, WMQConnectionDefinitionType.MQNAME);
	}

	/**
	 * @return the name for the mq
	 */
	public String getMqName(){
		// Trimmed, so a value of only spaces is returned as an empty string.
		return mqNameText.getText().trim();
	}

	@Override
	public void validateExtra() {
		// MQNAME is the only required field on this entry, matching the required-attribute label.
		validationHelper.validateMandatory(mqNameText, displayName);
	}

}
