package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.EnqueueModelDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This is the UI for entering the enqueue name of ENQUEUE model definitions.
 * 
 *
 */
public class EnqueueModelUI extends AbstractWizardUI{
	Text enqueueText;

	public EnqueueModelUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject,
			IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}

	/**
	 * Setup the GUI
	 * @param parent
	 */
	private void createControls(Composite parent) {
		Label l = createLabelForRequiredAttribute(parent, EnqueueModelDefinitionType.ENQNAME);
		UIHelper.setLabelVerticalTop(l);

		enqueueText = WizardUtilities.createMultiLineText(parent);
		WizardUtilities.setLayoutData(enqueueText, 2, 4);
		validationHelper.bind(enqueueText, EnqueueModelDefinitionType.ENQNAME);

		
	}
	
	/**
	 * Get the contents of the enqueue text box
	 * @return enqueue name
	 */
	public String getEnqueue(){
		// Leading and trailing whitespace is removed before the value is returned, so an input of
		// only spaces comes back as an empty string.
		return enqueueText.getText().trim();
	}

	@Override
	public void validateExtra() {
		// The mandatory check is skipped while the text box is disabled, and also if it has not
		// been created yet.
		if (enqueueText != null && enqueueText.isEnabled()) {
			validationHelper.validateMandatory(enqueueText,UIHelper.getDisplayName(propertySource, EnqueueModelDefinitionType.ENQNAME));
		}

	}

}
