/*
 * Supplies the main page for creating a document template definition. When the page is not
 * prefilled, createAdditionalDetails adds a DocumentTemplateUI and forwards each name edit to it.
 * createDefinitionBuilders then builds one DocumentTemplateDefinitionBuilder whose shape depends
 * on the template kind chosen there: a CICS resource, a PDS member or an HFS file. When the page
 * is prefilled, only the name, version and source definition are used.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.DocumentTemplateDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.DocumentTemplateDefinitionBuilder;
import com.ibm.cics.model.IDocumentTemplate.TemplateTypeValue;
import com.ibm.cics.model.IDocumentTemplateDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;

public class CreateDocumentTemplateDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor 2009, 2014 All Rights Reserved."; //$NON-NLS-1$
	/**
	 * Parallel to cicsTypeNames: the label at index i describes the value at index i, so the order
	 * added in the constructor must match the order of the label array.
	 */
	List<TemplateTypeValue> cicsTypes= new ArrayList<TemplateTypeValue>();
	private String[] cicsTypeNames = new String[] { 
			Messages.getString("CreateDocumentTemplateDefinitionWizardMainPage.fileResourceName"), //$NON-NLS-1$
			Messages.getString("CreateDocumentTemplateDefinitionWizardMainPage.programResourcename"), //$NON-NLS-1$
			Messages.getString("CreateDocumentTemplateDefinitionWizardMainPage.exitProgramResourceName"), //$NON-NLS-1$
			Messages.getString("CreateDocumentTemplateDefinitionWizardMainPage.tdqResourceName"), //$NON-NLS-1$
			Messages.getString("CreateDocumentTemplateDefinitionWizardMainPage.tsqResourceName"), }; //$NON-NLS-1$	
	protected DocumentTemplateUI documentTemplateUI;
	
	public CreateDocumentTemplateDefinitionWizardMainPage(String pageName) {
		super(pageName, DocumentTemplateDefinitionType.NAME);
		// The order is file, program, exit program, TD queue, TS queue, matching the label array
		// above.
		cicsTypes.add(TemplateTypeValue.FILE);
		cicsTypes.add(TemplateTypeValue.PROGRAM);
		cicsTypes.add(TemplateTypeValue.EXITPGM);
		cicsTypes.add(TemplateTypeValue.TDQUEUE);
		cicsTypes.add(TemplateTypeValue.TSQUEUE);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		//If the wizard is prefilled do not add the configuration section
		if (validator.isPrefilled()) {
			return;
		}
		
		documentTemplateUI = new DocumentTemplateUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents, cicsTypeNames, cicsTypes);
		
		// Each edit of the name text is passed to the template UI so that it can react to the new
		// name.
		nameDescriptionUI.nameText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				documentTemplateUI.nameChanged(nameDescriptionUI.nameText.getText());
			}
		});
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.cics.core.ui.editors.wizards.CreateDefinitionWizardMainPage#createDefinitionBuilders()
	 */
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders(){
		DocumentTemplateDefinitionBuilder builder = null;
		
		if (validator.isPrefilled())
		{
			try {
				// A prefilled builder copies from the source definition and takes only the new
				// name and version.
				builder =  new  DocumentTemplateDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), (IDocumentTemplateDefinition)validator.getSourceObject());
			}catch(Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
				builder = null;
			}
		} else {
			// The chosen template kind decides which builder constructor and which stored template
			// type are used.
			switch (documentTemplateUI.getTemplateType()){
				case CICS:
					// The selected combo index maps straight into cicsTypes; for example, index 3
					// gives TDQUEUE and index 4 gives TSQUEUE.
					TemplateTypeValue cicsType = cicsTypes.get(documentTemplateUI.getSelectedCicsTypeIndex());
					builder = new DocumentTemplateDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), documentTemplateUI.getTemplateName(),cicsType, documentTemplateUI.getResource());
					break;
				case PDS:
					// A PDS template is stored as type MEMBER, with its DD name and member name.
					builder = new DocumentTemplateDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), documentTemplateUI.getTemplateName(),TemplateTypeValue.MEMBER, documentTemplateUI.getPdsDDName(), documentTemplateUI.getPdsMember());
					break;
				case HFS:
					// An HFS template is stored as type HFS, with the file path taken from the UI.
					builder = new DocumentTemplateDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), documentTemplateUI.getTemplateName(), TemplateTypeValue.HFS, documentTemplateUI.getHfs());
					break;
				default:
					builder = null;
			}
		}
	
		builder.setDescription(nameDescriptionUI.getDescription());
		// The create runnable receives exactly one builder.
		return Collections.singletonList((IDefinitionBuilder) builder);
	}

	@Override
	protected boolean nameAcceptsMixedCase() {
		// Definition names on this page keep their case instead of being restricted to upper case.
		return true;
	}
}
