/*
 * Builds the program-type section of a program definition wizard: two radio buttons that choose
 * native or Java, plus service name and JVM server fields that apply only to Java. Each radio
 * listener updates enablement and required markers when its own button is selected, then asks the
 * validation helper to revalidate. createControls sets the starting choice from a prefilled source
 * definition, or native otherwise, and fires both listeners to bring the fields into line.
 * validateExtra and isJVMServerNameRequired read the current radio selection, so the checks follow
 * the user's choice.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.ProgramDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IProgramDefinition;

import java.util.List;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ProgramUI extends AbstractWizardUI {
	
	Button nativeRadioButton;
	Button javaRadioButton;	
	Text serviceNameText;
	Text jvmServerNameText;	
	/**
	 * Left indent applied to the two field labels; it is set by the caller before createControls
	 * uses it.
	 */
	private final int indentPixels;	

	public ProgramUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents, int theIndentPixels) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		indentPixels = theIndentPixels;
		createControls(parent);		
	}
	
	private void createControls(Composite parent) {				
		Composite mainSection = new Composite(parent, SWT.NONE);
		mainSection.setFont(JFaceResources.getDialogFont());	

		GridLayout mainSectionLayout = new GridLayout();
		mainSectionLayout.marginLeft = 0;
		mainSectionLayout.marginRight = 0;
		mainSectionLayout.makeColumnsEqualWidth = false;
		mainSectionLayout.numColumns = 2;
		mainSection.setLayout(mainSectionLayout);
		// The two-column section spans five columns of the parent grid.
		mainSection.setLayoutData(GridDataFactory.fillDefaults().span(5, 1).grab(true, true).create());
			    
		//
		// Group 'Program type'.    
		//
		Group programTypeGroup = new Group(mainSection, SWT.NULL);
		programTypeGroup.setText(Messages.getString("CreateProgramDefinitionWizardMainPage.programTypeGroup")); //$NON-NLS-1$
		GridLayout groupLayout = new GridLayout(2, false);
		groupLayout.horizontalSpacing = 20;
		programTypeGroup.setLayout(groupLayout);
		programTypeGroup.setLayoutData(GridDataFactory.fillDefaults().grab(true, true).span(5, 1).create());
			
		//Native button	
		nativeRadioButton = new Button(programTypeGroup, SWT.RADIO);
		nativeRadioButton.setText(Messages.getString("CreateProgramDefinitionWizardMainPage.nativeRadioButton")); //$NON-NLS-1$
		// Each radio spans both group columns so it sits on its own row, while each label below
		// takes the first column and its text field the second.
		nativeRadioButton.setLayoutData(GridDataFactory.swtDefaults().span(2, 1).create());
		nativeRadioButton.setToolTipText(Messages.getString("CreateProgramDefinitionWizardMainPage.nativeRadioButton_ToolTipText")); //$NON-NLS-1$	
		
		//Java button
		javaRadioButton = new Button(programTypeGroup, SWT.RADIO);
		javaRadioButton.setText(Messages.getString("CreateProgramDefinitionWizardMainPage.javaRadioButton")); //$NON-NLS-1$
		javaRadioButton.setLayoutData(GridDataFactory.swtDefaults().span(2, 1).create());
		javaRadioButton.setToolTipText(Messages.getString("CreateProgramDefinitionWizardMainPage.javaRadioButton_ToolTipText")); //$NON-NLS-1$
				
		//Service Name
		final Label serviceNameLabel = createLabelForRequiredAttribute(programTypeGroup, ProgramDefinitionType.JVMCLASS);
		serviceNameLabel.setLayoutData(GridDataFactory.swtDefaults().indent(indentPixels, 0).create());
		
		serviceNameText = new Text(programTypeGroup, SWT.SINGLE | SWT.BORDER);
		TextInput.setAccessibleLabel(serviceNameText, serviceNameLabel);
		serviceNameText.setLayoutData(GridDataFactory.fillDefaults().grab(true, false).create());
		serviceNameText.setToolTipText(Messages.getString("CreateProgramDefinitionWizardMainPage.serviceNameTextLabel_ToolTipText")); //$NON-NLS-1$	
		validationHelper.bind(serviceNameText, ProgramDefinitionType.JVMCLASS);
		
		//JVM Server Name
		final Label jvmServerNameLabel = createLabelForRequiredAttribute(programTypeGroup, ProgramDefinitionType.JVMSERVER);
		jvmServerNameLabel.setLayoutData(GridDataFactory.swtDefaults().indent(indentPixels, 0).create());
		
		jvmServerNameText = new Text(programTypeGroup, SWT.SINGLE | SWT.BORDER);		
		TextInput.setAccessibleLabel(jvmServerNameText, jvmServerNameLabel);
		
		jvmServerNameText.setToolTipText(Messages.getString("CreateProgramDefinitionWizardMainPage.jvmServerNameText_ToolTipText")); //$NON-NLS-1$
		validationHelper.bind(jvmServerNameText, ProgramDefinitionType.JVMSERVER);

		//Listener for native button 
		nativeRadioButton.addSelectionListener(new SelectionListener() { 
			public void widgetSelected(SelectionEvent e) {
				// This only disables fields and hides markers; re-enabling is left to the Java
				// listener, which acts when Java becomes selected.
				if (nativeRadioButton.getSelection()) {
					serviceNameLabel.setEnabled(false);
					serviceNameText.setEnabled(false);
					UIHelper.hideRequiredControlDecoration(serviceNameLabel);

					jvmServerNameLabel.setEnabled(false);
					jvmServerNameText.setEnabled(false);
					UIHelper.hideRequiredControlDecoration(jvmServerNameLabel);	
				}
				// SWT fires this on both selection and deselection of the radio, so validation
				// reruns whenever the choice changes.
				validationHelper.notifyListenerToValidate(nativeRadioButton);
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {
				//do nothing
			}
		});	
		
		javaRadioButton.addSelectionListener(new SelectionListener() { 
			public void widgetSelected(SelectionEvent e) {
				if (javaRadioButton.getSelection()) {
					serviceNameLabel.setEnabled(true);
					serviceNameText.setEnabled(true);
					UIHelper.showRequiredControlDecoration(serviceNameLabel);
			
					// The JVM server field is enabled and marked required only when
					// isJVMServerNameRequired holds; for example, it stays disabled when a
					// prefilled source already names a JVM profile.
					jvmServerNameLabel.setEnabled(isJVMServerNameRequired());
					jvmServerNameText.setEnabled(isJVMServerNameRequired());
					UIHelper.showRequiredControlDecoration(jvmServerNameLabel, isJVMServerNameRequired());					
				}					
				validationHelper.notifyListenerToValidate(javaRadioButton);
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				//do nothing
			}					
		});

		//Ensuring an option is selected in the radio group. Default is Native	
		if(validationHelper.isPrefilled()) {
			IDefinition selectedObject = validationHelper.getSourceObject();
			boolean jvmEnabled = isJVMEnabled(ProgramDefinitionType.JVM,((IProgramDefinition)selectedObject).getJvm());
			nativeRadioButton.setSelection(!jvmEnabled);
			javaRadioButton.setSelection(jvmEnabled);
		} else {
			nativeRadioButton.setSelection(true);
		}
		
		//Perform initialization of button state.		
		nativeRadioButton.notifyListeners(SWT.Selection, new Event());
		javaRadioButton.notifyListeners(SWT.Selection, new Event());
	}
	
	/**
	 * Returns true only for the JVM attribute with value YES; any other attribute or value,
	 * including null, gives false.
	 */
	private boolean isJVMEnabled(ICICSAttribute<IProgramDefinition.JvmValue> attribute, IProgramDefinition.JvmValue value){
		if (attribute.equals(ProgramDefinitionType.JVM)) {
			if(value == IProgramDefinition.JvmValue.YES){
				return true;
			}
		}
		return false;
	}
	
	public boolean isJavaSelected() {
		return javaRadioButton.getSelection();
	}		
	
	public String getJVMServerName(){
		return jvmServerNameText.getText().trim();
	}

	public String getServiceName(){
		return serviceNameText.getText().trim();
	}
	
	/**
	 * Returns false whenever native is selected. With Java selected, it returns true for a new
	 * definition, and for a prefilled one only when its JVM profile is empty.
	 */
	public boolean isJVMServerNameRequired() {
		if (javaRadioButton.getSelection()) {
			if(validationHelper.isPrefilled()) {
				IProgramDefinition selectedObject = (IProgramDefinition)validationHelper.getSourceObject();
				return selectedObject.getJvmprofile().isEmpty();
			}
			return true;
		}
		return false;
	}

	public void validateExtra() {
		// Nothing is checked for native programs. For Java, the service name is always mandatory
		// and the JVM server name only when required.
		if (javaRadioButton.getSelection()) {
			
			String serviceNameAttributeName = UIHelper.getDisplayName(propertySource, ProgramDefinitionType.JVMCLASS);
			validationHelper.validateMandatory(serviceNameText, serviceNameAttributeName);
								
			if (isJVMServerNameRequired()) {
				String jvmServerName = UIHelper.getDisplayName(propertySource, ProgramDefinitionType.JVMSERVER);
				validationHelper.validateMandatory(jvmServerNameText, jvmServerName);
			}	
		}
	
	}
}
