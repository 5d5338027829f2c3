/*
 * Provides one required multi-line path field, bound to the URIMAP path attribute, for generating
 * URIMAP definitions. Its value can be read trimmed or set by the caller, and validateExtra always
 * checks that it is not empty.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.URIMapDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This is the UI component for creating a series of URIMAP resources using
 * a path value.
 * 
 *
 */
public class GenerateURIMapPathUI extends AbstractWizardUI {
	Text pathText;

	public GenerateURIMapPathUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject,
			IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}
	/**
	 * Setup the GUI
	 * @param parent
	 */
	private void createControls(Composite parent) {
		Label path = createLabelForRequiredAttribute(parent, URIMapDefinitionType.PATH);
		
		pathText = WizardUtilities.createMultiLineText(parent);
		// The label is attached for accessibility because the multi-line text is created
		// separately from it.
		TextInput.setAccessibleLabel(pathText, path);
		WizardUtilities.setLayoutData(pathText, 2, 5);
		validationHelper.bind(pathText, URIMapDefinitionType.PATH);
	}
	
	public String getPath(){
		return pathText.getText().trim();
	}

	public void setPath(String path){
		pathText.setText(path);
	}
	
	@Override
	public void validateExtra() {
		// The path is mandatory every time, with no check for enablement or prefilling.
		validationHelper.validateMandatory(pathText, UIHelper.getDisplayName(propertySource, URIMapDefinitionType.PATH));
	}

}
