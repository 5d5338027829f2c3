/*
 * Adds a required FILE field for a process type definition to a wizard page, passes its text
 * through EnsureUppercaseListener and binds it to the FILE attribute for validation. getFile
 * returns the trimmed text, and validateExtra reports the field whenever it is empty, whether or
 * not the user has edited it.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.ProcessTypeDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ProcessUI extends AbstractWizardUI {
	
	Text fileText;	
	
	public ProcessUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);		
	}
	
	private void createControls(Composite parent) {
		Label l = createLabelForRequiredAttribute(parent, ProcessTypeDefinitionType.FILE);
		fileText = TextInput.createText(parent, 8, l);
		EnsureUppercaseListener.attach(fileText);
		validationHelper.bind(fileText, ProcessTypeDefinitionType.FILE);
	}

		
	public String getFile() {
		return fileText.getText().trim();
	}

	public void validateExtra() {
		validationHelper.validateMandatory(fileText, UIHelper.getDisplayName(propertySource, ProcessTypeDefinitionType.FILE));
	}
}
