/*
 * Builds the main section of a wizard for defining a document template: a template name field and
 * a group of three radio options (CICS resource, partitioned data set, HFS file), each with its
 * own inputs. The radio selection controls which inputs are enabled and marked required
 * (setEnablementState), and which one field validateExtra checks as mandatory. The combo index is
 * used as a position in two parallel lists, cicsTypeNames for display and cicsTypes for the value.
 * bindResourceToType rebinds the single resource text box to the definition attribute that matches
 * the chosen type. The getters return trimmed text that callers read after the user finishes.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.LabelUtil;
import com.ibm.cics.core.model.DocumentTemplateDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IDocumentTemplate;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Main page of the singular wizard for creating the document templates.
 * 
 *
 */
public class DocumentTemplateUI extends AbstractWizardUI {
	
	/**
	 * Types of document templates that can be created.
	 * 
	 *
	 */
	public static enum TemplateType{
		/**
		 * One value per radio option; getTemplateType and setTemplateType convert between these
		 * values and the button selections.
		 */
		CICS, PDS, HFS;
	}
	/**
	 * Text box for the name of the template
	 */
	Text templateNameText;
	Text cicsResourceText;
	Button hfsRadioButton;
	Text hfsText;
	Button partitionedDataSetButton;
	Text pdsDDNameText;
	Text pdsMemberText;
	Button cicsRadioButton;
	Combo cicsTypeCombo;
	/**
	 * Combo items come from this array in order, so entry i names the same type as cicsTypes entry
	 * i; both lists must have the same length and order.
	 */
	private final String[] cicsTypeNames;
	private final List<IDocumentTemplate.TemplateTypeValue> cicsTypes;
	private Label cicsResourceLabel;
	/**
	 * Holds the last name passed to nameChanged, so a later call can tell whether the template
	 * name still matches it; starting empty lets the first name fill an empty template field.
	 */
	private String nameCache = "";
	
	public DocumentTemplateUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject,
			IValidatorListener newListener, List<IWizardUI> pageComponents, String[] cicsTypeNames, List<IDocumentTemplate.TemplateTypeValue> cicsTypes) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		// Both lists are stored before createControls because filling the combo and the first
		// bindResourceToType call read them.
		this.cicsTypeNames = cicsTypeNames;
		this.cicsTypes = cicsTypes;
		createControls(parent);
	}
	
	/**
	 * Setup the GUI
	 * 
	 * @param parent
	 */
	private void createControls(Composite parent) {
		
		Label l = createLabelForAttribute(parent,DocumentTemplateDefinitionType.TEMPLATE_NAME);
		
		TextInput templateNameInput = new TextInput(parent,l);
		
		templateNameText = templateNameInput.text;
		GridData data = new GridData(SWT.FILL,SWT.CENTER,true,false,4,1);
		templateNameInput.setLayoutData(data);
		validationHelper.bind(templateNameText, DocumentTemplateDefinitionType.TEMPLATE_NAME);
		
		
		Group typeComposite = createTypeComposite(parent);
		
		cicsRadioButton = new Button(typeComposite, SWT.RADIO);
		cicsRadioButton.setText(LabelUtil.appendColon(Messages.getString("DocumentTemplateUI.cicsResource"))); //$NON-NLS-1$
		
		cicsTypeCombo = new Combo(typeComposite, SWT.READ_ONLY);
		for (int i = 0; i < cicsTypeNames.length; i++) {
			cicsTypeCombo.add(cicsTypeNames[i]);
		}
		// The first type is selected so that bindResourceToType below has a valid index; an empty
		// cicsTypeNames would leave the index at -1, and the lookup in cicsTypes would then fail.
		cicsTypeCombo.select(0);
		// Changing the type rebinds the resource text to another attribute before validation runs,
		// so the new rule is the one checked.
		cicsTypeCombo.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				bindResourceToType();
				validationHelper.notifyListenerToValidate(null);
			}
		});
		
		// Kept as a field because setEnablementState shows or hides the required marker on this
		// label.
		cicsResourceLabel = createLabelForRequiredAttribute(typeComposite, DocumentTemplateDefinitionType.NAME); 
		WizardUtilities.indent(cicsResourceLabel, 10);
		cicsResourceText = TextInput.createText(typeComposite, SWT.READ_ONLY,cicsResourceLabel);
		// Sets the binding for the default type; the modify listener only handles later changes.
		bindResourceToType();
		
		partitionedDataSetButton = new Button(typeComposite, SWT.RADIO);
		partitionedDataSetButton.setText(UIHelper.getDisplayName(propertySource, DocumentTemplateDefinitionType.DDNAME));
		
		// The PDS button's text is reused as the label for the DD name field, which has no label
		// of its own.
		pdsDDNameText = TextInput.createText(typeComposite, SWT.READ_ONLY,partitionedDataSetButton.getText());
		validationHelper.bind(pdsDDNameText, DocumentTemplateDefinitionType.DDNAME);
		UIHelper.addRequiredControlDecorationToLeft(pdsDDNameText);
		
		l = createLabelForAttribute(typeComposite, DocumentTemplateDefinitionType.MEMBERNAME);
		WizardUtilities.indent(l, 10);
		
		pdsMemberText = TextInput.createText(typeComposite, SWT.READ_ONLY,l);
		validationHelper.bind(pdsMemberText, DocumentTemplateDefinitionType.MEMBERNAME);
		
		hfsRadioButton = new Button(typeComposite, SWT.RADIO);
		// Top alignment keeps the HFS radio button level with the first line of the multi-line
		// text beside it.
		data = new GridData(SWT.TOP, SWT.NONE, false, false);
		hfsRadioButton.setLayoutData(data);
		hfsRadioButton.setText(UIHelper.getDisplayName(propertySource, DocumentTemplateDefinitionType.HFSFILE));
		hfsText = WizardUtilities.createMultiLineText(typeComposite);
		WizardUtilities.setLayoutData(hfsText, 2, 3);
		validationHelper.bind(hfsText, DocumentTemplateDefinitionType.HFSFILE);
		UIHelper.addRequiredControlDecorationToLeft(hfsText);
		
		addButtonSelectionListeners();
		
		// The selection must be set before setEnablementState, which reads the button states to
		// enable only the CICS controls.
		setTemplateType(TemplateType.CICS);
		setEnablementState();
	}
    
	private void addButtonSelectionListeners() {
		// A single listener keeps the three radio buttons exclusive by selecting only the button
		// that fired the event; for example, clicking HFS leaves CICS false, HFS true and PDS
		// false. It then refreshes enablement and asks for revalidation.
		SelectionAdapter buttonListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Button button = (Button)e.widget;
				cicsRadioButton.setSelection(cicsRadioButton == button);
				hfsRadioButton.setSelection(hfsRadioButton == button);
				partitionedDataSetButton.setSelection(partitionedDataSetButton == button);
				setEnablementState();
				validationHelper.notifyListenerToValidate(null);
			}
		};
		cicsRadioButton.addSelectionListener(buttonListener);
		hfsRadioButton.addSelectionListener(buttonListener);
		partitionedDataSetButton.addSelectionListener(buttonListener);
	}
	
	/**
	 * Copies the new name into the template name only while the template name still equals the
	 * previous name. For example, cache "A" and a template field "A" means a new name "C" replaces
	 * it; if the user typed "B", it stays "B". The cache becomes "C" either way.
	 */
	protected void nameChanged(String name) {
		if (getTemplateName().equals(nameCache)){
			templateNameText.setText(name);
		}
		nameCache = name;
	}

	/**
	 * Create the type selection composite.  This is very specialized.
	 * @param parent
	 * @return the type selection group
	 */
	private Group createTypeComposite(Composite parent) {
		Group typeComposite = new Group(parent, SWT.NONE);
		typeComposite.setText(Messages.getString("CreateDocumentTemplateDefinitionWizardMainPage.typeGroupName"));  //$NON-NLS-1$
		
		GridLayout layout = new GridLayout(4, false);
		layout.marginLeft = 5;
		typeComposite.setLayout(layout);
		
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		// The group spans seven columns of the parent's grid.
		data.horizontalSpan = 7;
		typeComposite.setLayoutData(data);
		return typeComposite;
	}
	
	/**
	 * Getter for the currently selected template type.
	 * 
	 * @return the active template type
	 */
	public TemplateType getTemplateType() {
		// Falls back to PDS whenever neither the CICS nor the HFS button is selected, which
		// includes the case where no button is selected.
		if (cicsRadioButton.getSelection()) {
			return TemplateType.CICS;
		} else if (hfsRadioButton.getSelection()) {
			return TemplateType.HFS;
		} else {
			return TemplateType.PDS;
		}
	}
	
	/**
	 * SWT returns -1 here when the combo has no selection.
	 */
	public int getSelectedCicsTypeIndex() {
		return cicsTypeCombo.getSelectionIndex();
	}
	
	public void selectCicsType(int index) {
		cicsTypeCombo.select(index);
	}

	public String getTemplateName() {
		return templateNameText.getText().trim();
	}

	public String getResource() {
		return cicsResourceText.getText().trim();
	}
	
	public String getHfs() {
		return hfsText.getText().trim();
	}
	
	public String getPdsDDName() {
		return pdsDDNameText.getText().trim();
	}
	
	public String getPdsMember() {
		return pdsMemberText.getText().trim();
	}
	
	public void setPdsMember(String name){
		pdsMemberText.setText(name);
	}
	
	/**
	 * SWT does not send a selection event for setSelection, so the shared listener does not run;
	 * callers must call setEnablementState themselves if the enabled controls need to change.
	 */
	public void setTemplateType(TemplateType type){
		cicsRadioButton.setSelection(type == TemplateType.CICS);
		hfsRadioButton.setSelection(type == TemplateType.HFS);
		partitionedDataSetButton.setSelection(type == TemplateType.PDS);
	}
	
	public Button getHfsButton() {
		return hfsRadioButton;
	}
	
	public Button getPdsButton(){
		return partitionedDataSetButton;
	}
	
	private void bindResourceToType() {
		// The combo index is used directly as a position in cicsTypes. A type missing from the
		// switch keeps whatever binding the resource text already had.
		IDocumentTemplate.TemplateTypeValue cicsType = cicsTypes.get(cicsTypeCombo.getSelectionIndex());
		
		switch (cicsType) {
		case EXITPGM:
			validationHelper.bind(cicsResourceText, DocumentTemplateDefinitionType.EXIT_PROGRAM);
			break;
		case FILE:
			validationHelper.bind(cicsResourceText, DocumentTemplateDefinitionType.FILE);
			break;
		case PROGRAM:
			validationHelper.bind(cicsResourceText, DocumentTemplateDefinitionType.PROGRAM);
			break;
		case TDQUEUE:
			validationHelper.bind(cicsResourceText, DocumentTemplateDefinitionType.TDQUEUE);
			break;
		case TSQUEUE:
			validationHelper.bind(cicsResourceText, DocumentTemplateDefinitionType.TSQUEUE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each option's inputs are enabled, and their required markers shown, only while that option's
	 * radio is selected. The PDS member field gets no marker because it is optional.
	 */
	protected void setEnablementState() {
		cicsResourceText.setEnabled(cicsRadioButton.getSelection());
		UIHelper.showRequiredControlDecoration(cicsResourceLabel, cicsRadioButton.getSelection());
		cicsTypeCombo.setEnabled(cicsRadioButton.getSelection());
		
		hfsText.setEnabled(hfsRadioButton.getSelection());
		UIHelper.showRequiredControlDecoration(hfsText, hfsRadioButton.getSelection());

		pdsDDNameText.setEnabled(partitionedDataSetButton.getSelection());
		UIHelper.showRequiredControlDecoration(pdsDDNameText, partitionedDataSetButton.getSelection());
		
		pdsMemberText.setEnabled(partitionedDataSetButton.getSelection());
	}
	
	@Override
	public void validateExtra() {
		// Prefilled pages skip these mandatory checks entirely.
		if (validationHelper.isPrefilled()) {
			return;
		}
		if (cicsRadioButton.getSelection()) {
			// The message names the selected type, taken from cicsTypeNames at the same combo
			// index.
			String resourceName = Messages.getString("DocumentTemplateUI.resourceNameComboDescription", cicsTypeNames[cicsTypeCombo.getSelectionIndex()]); //$NON-NLS-1$
			validationHelper.validateMandatory(cicsResourceText, resourceName);
		} else if (hfsRadioButton.getSelection()) {
			validationHelper.validateMandatory(hfsText, UIHelper.getDisplayName(propertySource, DocumentTemplateDefinitionType.HFSFILE));
		} else if (partitionedDataSetButton.getSelection()) {
			// For PDS only the DD name is mandatory; the member name is not checked.
			validationHelper.validateMandatory(pdsDDNameText, UIHelper.getDisplayName(propertySource, DocumentTemplateDefinitionType.DDNAME));
		}
	}
}
