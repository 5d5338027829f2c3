/*
 * Form editor for DB2 transaction definitions that puts its own overview page in front of the
 * pages the superclass adds. The overview page stacks a basic section, a section binding the DB2
 * entry name and transaction ID text fields to their definition attributes, and the three user
 * data attributes. All labels are read from a resource bundle through getString, which never
 * throws for a missing key.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.model.DB2TransactionDefinitionType;
import com.ibm.cics.core.ui.editors.internal.ResourceDefinitionEditorSection;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.IManagedForm;

public class DB2TransactionDefinitionEditor extends CICSDefinitionEditor {
	static final String COPYRIGHT =
		"Licensed Materials - Property of Examplesoft " +
		"5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright Examplesoft 2009, 2011 " + //$NON-NLS-1$
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	public static String ID = "com.ibm.cics.core.ui.editors.definition.db2transaction"; //$NON-NLS-1$

	private static final String BUNDLE_NAME = "com.ibm.cics.core.ui.editors.DB2TransactionDefinitionEditor_messages"; //$NON-NLS-1$
	/**
	 * The bundle is loaded once, when the class is initialised. If it cannot be found, getBundle
	 * throws, so class loading fails.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	
	/**
	 * Each text field is bound through bindingFactory to one definition attribute, and a wrapped
	 * hint label sits between the two fields.
	 */
	private class AssociatedDefinitionsSection extends ResourceDefinitionEditorSection {
		public AssociatedDefinitionsSection(Composite parent) {
			super(parent, DB2TransactionDefinitionEditor.this.getToolkit(), DB2TransactionDefinitionEditor.getString("entry.section.title"), 2);//$NON-NLS-1$
			
			Text db2DefinitionText = createText(sectionClient, DB2TransactionDefinitionEditor.getString("entry.db2DefinitionName.text"), 8, 1, false); //$NON-NLS-1$
			DB2TransactionDefinitionEditor.this.bindingFactory.bind(db2DefinitionText, DB2TransactionDefinitionType.DB2_ENTRY);
			
			String db2TransactionHint = DB2TransactionDefinitionEditor.getString("entry.db2TransactionHint.wrappedLabel"); //$NON-NLS-1$
			createWrappedLabel(sectionClient, db2TransactionHint, 2);
			
			Text transactionIDText = createText(sectionClient, DB2TransactionDefinitionEditor.getString("entry.transactionID.text"), 4, 1, false); //$NON-NLS-1$
			DB2TransactionDefinitionEditor.this.bindingFactory.bind(transactionIDText, DB2TransactionDefinitionType.TRANSACTION);
		}
	}
	
	private class OverviewPage extends CICSObjectEditorPage {

		public OverviewPage() {
			// The arguments are the page id, its title from the bundle, and the help context id
			// for the page.
			super(DB2TransactionDefinitionEditor.this, "OVERVIEW_PAGE_ID", DB2TransactionDefinitionEditor.getString("page.overview.title"), "com.ibm.cics.core.ui.editors.DB2TransactionDefinitionEditor_overview"); //$NON-NLS-1$
		}
		
		protected void createFormContent(IManagedForm managedForm) {
			// The superclass runs first, and the body layout is set only after it.
			super.createFormContent(managedForm);
			
			Composite body = managedForm.getForm().getBody();
			body.setLayout(createLayout());

			new BasicSection(body);
			new AssociatedDefinitionsSection(body);
			DB2TransactionDefinitionEditor.this.addBASUserDetailsIfAttributesAvailable(body, DB2TransactionDefinitionType.USERDATA_1, DB2TransactionDefinitionType.USERDATA_2, DB2TransactionDefinitionType.USERDATA_3);
		}
	}

	protected void addPages() {
		try {
			// A page that fails to build is only logged, and the superclass pages are still added.
			addPage(new OverviewPage());
		} catch (PartInitException e) {
			EditorsActivator.getDefault().logError("Failed to create editor page: ", e); //$NON-NLS-1$
		}
		
		// Called after the overview page is added, so that page comes before the superclass pages.
		super.addPages();
	}
	
	protected String getPropertySheetHelpContextId() {
		return "com.ibm.cics.core.ui.editors.DB2TransactionDefinitionEditor_propertySheet"; //$NON-NLS-1$
	}
	
	private static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException ex) {
			// A missing key shows up as the key wrapped in exclamation marks, for example
			// "!page.overview.title!". Because key is a String, the char '!' joins by string
			// concatenation.
			return '!' + key + '!';
		}
	}
}
