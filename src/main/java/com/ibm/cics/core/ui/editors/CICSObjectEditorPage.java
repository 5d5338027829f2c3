package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.breadcrumb.BreadcrumbLabelProvider;
import com.ibm.cics.core.ui.breadcrumb.BreadcrumbViewer;
import com.ibm.cics.core.ui.breadcrumb.EditorBreadcrumbContentProvider;
import com.ibm.cics.core.ui.editors.internal.ResourceDefinitionEditorPage;
import com.ibm.cics.explorer.tables.ui.CopyCICSObjectHelper;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.meta.IType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * An editor page for a CICS object.
 */
public class CICSObjectEditorPage extends ResourceDefinitionEditorPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Menu manager for the editor. This may be shown when the user context clicks over the breadcrumb viewer trail.
	 */	
	private final class CICSObjectEditorMenuManager extends MenuManager {
		public CICSObjectEditorMenuManager() {
			// The superclass setter is called directly because the override below ignores every
			// call, so remove-all-when-shown stays true for the life of the menu.
			super.setRemoveAllWhenShown(true);
			addMagicSeparators();
		}

		/**
		 * This is a no-op in this implementation so that the value of the flag is not changed from 'true' 
		 * @param removeAll the value to set the flag to (it is not)
		 */
		@Override
		public void setRemoveAllWhenShown(boolean removeAll) {
			// no-op
			return;
		}

		/**
		 * This filters out the übermenu item which would allow (entirely inappropriate) manipulations of editor pages
		 * @param itemToAdd the item that we wish to add is available and NOT the übermenu
		 * @return true if this item is allowed
		 */
		@Override
		protected boolean allowItem(IContributionItem itemToAdd) {
			// The definition edit action is always filtered out of this menu; every other item
			// goes through the usual check.
			if ( itemToAdd.getId() != null && 
					itemToAdd.getId().equals("com.ibm.cics.core.ui.definition.edit.action") ) {  //$NON-NLS-1$
				return false;
			} return super.allowItem(itemToAdd);
		}

		/**
		 * Removes all elements from the menu but then adds the magic separators 
		 */
		@Override
		public void removeAll() {
			// Since the menu is emptied each time it opens, the named groups and the copy entry
			// have to be added again, or contributions aimed at those groups would have nowhere to
			// go.
			super.removeAll();
			addMagicSeparators();
		}

		/**
		 * Adds the named group separators, with a copy entry after the common actions.
		 */
		private void addMagicSeparators() {
			// Contributions are put into these named groups, so the group ids and their order
			// decide where items appear; the copy entry sits between the common actions and the
			// enable actions.
			this.add(new Separator("new")); //$NON-NLS-1$
			this.add(new Separator("open")); //$NON-NLS-1$
			this.add(new Separator("actions")); //$NON-NLS-1$
			this.add(new Separator("commonActions")); //$NON-NLS-1$
			this.add(new ActionContributionItem(new CopyAction(Messages.getString("CICSObjectEditorPage.copy")))); //$NON-NLS-1$
			this.add(new Separator("enableActions")); //$NON-NLS-1$
			this.add(new Separator("availableActions")); //$NON-NLS-1$
			this.add(new Separator("discardAction")); //$NON-NLS-1$
			this.add(new Separator("extraActions1")); //$NON-NLS-1$
			this.add(new Separator("extraActions2")); //$NON-NLS-1$
			this.add(new Separator("extraActions3")); //$NON-NLS-1$
			this.add(new Separator("clipboard")); //$NON-NLS-1$
			this.add(new Separator("additions")); //$NON-NLS-1$                                      
		}
	}

	private BreadcrumbViewer bcViewer = null;

	public CICSObjectEditorPage(ResourceDefinitionEditor editor, String pageId,
			String title, String helpContextId) {
		super(editor, pageId, title, helpContextId);
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		super.createFormContent(managedForm);
		// Put the breadcrumb trail editor on the editor form head.
		Form form = managedForm.getForm().getForm();
		// The breadcrumb is added only for a CICS-typed input whose object is an ICoreObject;
		// otherwise the form head is left alone and bcViewer stays null.
		if (getEditorInput() instanceof TypedObjectExplorerEditorInput) {
			TypedObjectExplorerEditorInput editorInput = getEditorInput();
			IType objectType = editorInput.getObjectType();
			if (objectType instanceof ICICSType) {
				Object object = editorInput.getObject();
				if (object instanceof ICoreObject) {
					Composite head = form.getHead();
					// Forcing inherited background mode lets the breadcrumb composite blend in
					// with the form head.
					head.setBackgroundMode(SWT.INHERIT_FORCE);

					Composite crumb = new Composite(head, SWT.NONE);
					form.setHeadClient(crumb);

					bcViewer = new BreadcrumbViewer(crumb);
					bcViewer.setContentProvider(new EditorBreadcrumbContentProvider());
					bcViewer.setLabelProvider(new BreadcrumbLabelProvider());
					bcViewer.setInput(editorInput.getObject());
					MenuManager menuMgr = new CICSObjectEditorMenuManager();

					bcViewer.setMenuManager(getSite(), menuMgr);
				}
			}
		}
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) {
		// Because this check runs before any other work, getEditorInput can safely cast without
		// testing the type.
		Assert.isTrue(input instanceof TypedObjectExplorerEditorInput);
		super.init(site, input);
	}

	@Override
	public TypedObjectExplorerEditorInput getEditorInput() {
		return (TypedObjectExplorerEditorInput) super.getEditorInput();
	}

	/**
	 * The action that is activated by clicking on the menu entry
	 */
	private final class CopyAction extends Action {
		private CopyAction(String text) {
			super(text);
			setImageDescriptor(PlatformUI.getWorkbench()
					.getSharedImages()
					.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
		}

		@Override
		public void run() {
			copyCICSObject(getEditorInput());
		}
	}

	/**
	 * Copies the properties of an editor input to the clipboard, sorted by display name.
	 * 
	 * @param editorInput the input to copy
	 */
	static void copyCICSObject(TypedObjectExplorerEditorInput editorInput) {
		// convert columns to a list for sorting purposes
		Collection<IPropertyDescriptor> columns = editorInput.getPropertyDescriptors();
		// The descriptors are copied into a new list, so sorting does not change the input's own
		// collection.
		List<IPropertyDescriptor> propertiesList = new ArrayList<IPropertyDescriptor>(columns);

		// the list will be sorted by display name
		Collections.sort(propertiesList, new Comparator<IPropertyDescriptor>() {
			@Override
			public int compare(IPropertyDescriptor pd1, IPropertyDescriptor pd2) {
				// The sort is case-sensitive and throws if any display name is null.
				return pd1.getDisplayName().compareTo(pd2.getDisplayName());
			}
		});

		// Row 0 holds display names and row 1 holds the matching values, both in column order;
		// with three properties this is a 2 by 3 array.
		String[][] data = new String[2][propertiesList.size()];

		for (int i = 0; i < propertiesList.size(); i++) {
			IPropertyDescriptor propertyDescriptor = propertiesList.get(i);
			data[0][i] = propertyDescriptor.getDisplayName();

			ILabelProvider labelProvider = propertyDescriptor.getLabelProvider();
			Object value = editorInput.getPropertyValue(propertyDescriptor.getId());

			// Each value is turned into text by its own descriptor's label provider, so it matches
			// what the editor shows.
			data[1][i] = labelProvider.getText(value);
		}

		CopyCICSObjectHelper.setClipboardContent(editorInput.getName(), new StructuredSelection(editorInput.getObject()), data);
	}
}
