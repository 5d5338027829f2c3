/*
 * Editor page that shows the edited object's attributes in an EditorPropertySheet with toolbar
 * actions to toggle and expand or collapse them. createFormContent builds the sheet inside the
 * form body and hands it the editor input. For objects that are not an IDefinitionBuilder it then
 * adds four actions, two of them check boxes whose state is kept in instance-scope preferences per
 * object type; for builders it only restricts the sheet to editable attributes. The sheet exists
 * only after createFormContent has run, so refresh and handleUpdateErrors check it for null.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.ui.UIPlugin;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * A page that shows its own form content
 */
class AttributesPage extends CICSObjectEditorPage {

	static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM 5655-Y04 "+ //$NON-NLS-1$
	"(c) Copyright IBM Corp. 2009, 2015 All Rights Reserved. "+ //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure "+ //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final String ATTRIBUTES = Messages.getString("ResourceDefinitionEditor.page.attributes.title"); //$NON-NLS-1$

	private final TypedObjectEditor editor;
	private final IUndoContext undoContext;

	/**
	 * Null until createFormContent runs; every action's run() writes to or reads from it, so no
	 * action may be built before the sheet.
	 */
	EditorPropertySheet editorPropertySheet;

	/**
	 * Check-box action whose state is stored per object type; the constructor restores the stored
	 * state and calls the subclass run() at once so the sheet matches it.
	 */
	abstract class ShowAction extends Action {

		private String propertyName;
		private IEclipsePreferences eclipsePreferences;
		private boolean defaultState;

		private ShowAction(String name, String propName, boolean defaultState) {
			super(name);
			// The key is the canonical name of the object type's runtime class, a dot, then
			// propName, so each object type keeps its own setting.
			this.propertyName = editor.getEditorInput().getObjectType().getClass().getCanonicalName() + "." + propName;
			this.defaultState = defaultState;
			
			this.eclipsePreferences = InstanceScope.INSTANCE.getNode(EditorsActivator.ID);
			// getBoolean falls back to defaultState when no key is stored, so a first-time user
			// sees the default.
			setChecked(eclipsePreferences.getBoolean(propertyName, defaultState));
			run();
		}
		
		@Override
		public int getStyle() {
			return IAction.AS_CHECK_BOX;
		}

		/**
		 * Only a state that differs from the default is stored: with defaultState true, unchecking
		 * stores false and checking again deletes the key.
		 */
		protected void persistProperty() {
			if (isChecked() == defaultState) {
				//use default.  delete key
				eclipsePreferences.remove(propertyName);
			} else {
				eclipsePreferences.putBoolean(propertyName, !defaultState);
			}
		}
		
	}
	
	private final class ShowEditablePropertiesAction extends ShowAction {

		private ShowEditablePropertiesAction() {
			// Default false, so all attributes are shown until the user turns the filter on.
			super(Messages.getString("ResourceDefinitionEditor.action.show_hide_non_editable_attributes"), EditorsActivator.SHOW_ONLY_EDITABLE_ATTRIBUTES, false); //$NON-NLS-1$
		}

		@Override
		public ImageDescriptor getImageDescriptor() {
			return UIPlugin.IMGD_EDITABLE_PROPERTY;
		}

		@Override
		public void run() {			
			persistProperty();
			editorPropertySheet.showOnlyEditableAttributes(isChecked());
		}
	}

	private final class ShowCICSNameColumnAction extends ShowAction {

		private ShowCICSNameColumnAction() {
			// Default true, so the name column is shown unless the user has hidden it.
			super(Messages.getString("AttributesPage.showCICSNameAction"), EditorsActivator.SHOW_CICS_NAMES, true); //$NON-NLS-1$
		}

		@Override
		public ImageDescriptor getImageDescriptor() {
			return EditorsActivator.IMGD_SHOW_COLUMN;
		}

		@Override
		public void run() {			
			persistProperty();
			editorPropertySheet.showCICSName(isChecked());
		}
	}
	
	private final class ExpandAllAction extends Action {
		private ExpandAllAction() {
			super(Messages.getString("AttributesPage.expandAll")); //$NON-NLS-1$
		}

		public ImageDescriptor getImageDescriptor() {
			return EditorsActivator.IMGD_EXPAND_ALL;
		}

		public void run() {
			editorPropertySheet.getViewer().expandAll();
		}
	}
	
	private final class CollapseAllAction extends Action {
		private CollapseAllAction() {
			super(Messages.getString("AttributesPage.collapseAll")); //$NON-NLS-1$
		}

		public ImageDescriptor getImageDescriptor() {
			return EditorsActivator.IMGD_COLLAPSE_ALL;
		}

		public void run() {
			editorPropertySheet.getViewer().collapseAll();
		}
	}
	
	public AttributesPage(TypedObjectEditor editor, IUndoContext undoContext, String helpContextId) {
		super(editor, "ATTRIBUTES_PAGE_ID", ATTRIBUTES, helpContextId); //$NON-NLS-1$
		this.editor = editor;
		this.undoContext = undoContext;
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		super.createFormContent(managedForm);
		ScrolledForm form = managedForm.getForm();
		Composite body = managedForm.getForm().getBody();
		body.setLayout(GridLayoutFactory.fillDefaults().create());
		
		Composite editorPropertySheetContainer = new Composite(body, SWT.NONE);		
		// A 1x1 hint with grab lets the container take its size from the available space rather
		// than from the sheet's preferred size.
		editorPropertySheetContainer.setLayoutData(GridDataFactory.fillDefaults().hint(1, 1).grab(true, true).create());
		
		IStatusLineManager statusLineManager = getEditorSite().getActionBars().getStatusLineManager();
		
		editorPropertySheet = createPropertySheet(editorPropertySheetContainer, statusLineManager);
		
		TypedObjectExplorerEditorInput input =  editor.getEditorInput();
		editorPropertySheet.setInput(input);
		
		// An IDefinitionBuilder skips the toolbar actions and is always limited to editable
		// attributes.
		if (!(input.getObject() instanceof IDefinitionBuilder) ) {	//if a new object, it always looks filled in
			// Built only after the sheet is set up, because the constructor's run() writes the
			// restored state to the sheet.
			ShowEditablePropertiesAction showEditablePropertiesAction = new ShowEditablePropertiesAction();
			form.getToolBarManager().add(showEditablePropertiesAction);
			
			ShowCICSNameColumnAction showCICSNameAction = new ShowCICSNameColumnAction();
			form.getToolBarManager().add(showCICSNameAction);
			
			ExpandAllAction expandAllAction = new ExpandAllAction();
			form.getToolBarManager().add(expandAllAction);
			
			CollapseAllAction collapseAllAction = new CollapseAllAction();
			form.getToolBarManager().add(collapseAllAction);
			
			//if no mutable attributes, disable the 'Show editable only' button
			if (hasMutable(input)) {
				showEditablePropertiesAction.setEnabled(true);
				// Runs again after enabling, which re-applies and re-persists the restored checked
				// state.
				showEditablePropertiesAction.run();
			} else {
				showEditablePropertiesAction.setEnabled(false);
				// With nothing mutable the filter is forced off and the button disabled; run() is
				// not called, so the stored preference is left unchanged.
				showEditablePropertiesAction.setChecked(false);
				editorPropertySheet.showOnlyEditableAttributes(false);
			}
		
			// Needed so the actions just added to the toolbar manager appear on the form.
			form.updateToolBar();
			
		} else {
			//everything is editable, so show only editable
			editorPropertySheet.showOnlyEditableAttributes(true);	
		}
		
	}

	/**
	 * Returns true at the first mutable property; an input with no property descriptors gives
	 * false.
	 */
	private boolean hasMutable(TypedObjectExplorerEditorInput input) {
		for (IPropertyDescriptor property : input.getPropertyDescriptors()) {
			if (input.isMutable(property.getId())) {
				return true;
			}
		}
				
		return false;
	}
	
	protected EditorPropertySheet createPropertySheet(Composite page,
			IStatusLineManager statusLineManager) {
		// The cast assumes the page sits in an editor site, whose action bar contributor the sheet
		// is given.
		return new EditorPropertySheet(page, editor.messageController, undoContext, statusLineManager, ((IEditorSite)getSite()).getActionBarContributor());
	}
	
	
	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		// Forwards activation to the sheet, so the page must have been built before it is
		// activated.
		editorPropertySheet.setActive(active);
	}

	/**
	 * there has been a modification to the
	 * model that may require the tree to be repopulated
	 */
	public void refresh() {
		if (editorPropertySheet != null) {
			editorPropertySheet.repopulateTree();
		}
	}
	
	public List<? extends Item> handleUpdateErrors(List<UpdateException.PropertyError> propertyErrors) {		
		// Before the page is first shown its sheet is not created and has no items in error.
		return editorPropertySheet != null ? editorPropertySheet.handleUpdateErrors(propertyErrors) : Collections.<Item>emptyList();
	}
}
