/*
 * Builds the two input fields of an MQ monitor definition, a queue name and a monitor user ID, and
 * hands their trimmed values to the page that owns it. The constructor first lets AbstractWizardUI
 * set up propertySource and validationHelper, then resolves the user ID display name and creates
 * the controls, so both inherited fields must be ready before createControls runs. Each text field
 * is bound to its attribute through validationHelper, but only the user ID is labelled as required
 * and checked in validateExtra.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.WMQMonitorDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This class provides the MQMonitor entry in the Create Definition and Properties pages.
 */
@SuppressWarnings("nls")
public class WMQMonitorUI extends AbstractWizardUI {

	static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM" //$NON-NLS-1$
	+ " 5655-Y04" //$NON-NLS-1$
	+ " (c) Copyright IBM Corp. 2016" //$NON-NLS-1$
	+ " All Rights Reserved." //$NON-NLS-1$
	+ " US Government Users Restricted Rights - " //$NON-NLS-1$
	+ "Use, duplication or disclosure restricted by " //$NON-NLS-1$
	+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	Text mqQNameText;
	Text monuseridText;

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
	public WMQMonitorUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);

		// Looked up once from propertySource, which the super constructor has set, so that
		// mandatory-field messages name the user ID attribute as the property source shows it.
		this.displayName = UIHelper.getDisplayName(propertySource, WMQMonitorDefinitionType.MONITOR_USER_ID);
		
		createControls(parent);
	
	}

	private void createControls(Composite parent) {
		
		Label lqName = createLabelForAttribute(parent, WMQMonitorDefinitionType.MQ_QUEUE_NAME);
		mqQNameText = TextInput.createText(parent, 44, lqName);
		// The spacer of four columns pads the row after the queue name label and field, before the
		// user ID pair is added.
		WizardUtilities.createSpacer(parent, 4);
		validationHelper.bind(mqQNameText, WMQMonitorDefinitionType.MQ_QUEUE_NAME);
	
		Label luserid = createLabelForRequiredAttribute(parent, WMQMonitorDefinitionType.MONITOR_USER_ID);
		monuseridText = TextInput.createText(parent, 8, luserid);
		validationHelper.bind(monuseridText, WMQMonitorDefinitionType.MONITOR_USER_ID);
	}

	/**
	 * @return the mqqname
	 */
	public String getMqQName(){
		// Leading and trailing blanks are removed, so a field holding only spaces gives an empty
		// string.
		return mqQNameText.getText().trim();
	}

	/**
	 * @return the userid
	 */
	public String getMonUserid(){
		return monuseridText.getText().trim();
	}

	@Override
	public void validateExtra() {
		// Only the user ID has a mandatory check here; the queue name gets nothing beyond what the
		// binding in createControls applies.
		validationHelper.validateMandatory(monuseridText, displayName);
	}

}
