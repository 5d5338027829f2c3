/*
 * Sets up a filtered selection dialog whose title and message come from the editors' message
 * bundle and whose parent is the active workbench window's shell. The selection history it
 * installs neither writes nor reads any items, and the dialog settings are a new in-memory object
 * on each request, so nothing is carried from one opening to the next. The remaining overrides add
 * no extended content area, filter, items, element names, ordering or validation: each one returns
 * null or does nothing.
 */
package com.ibm.cics.core.ui.editors.experimental;

import com.ibm.cics.core.ui.editors.Messages;

import java.util.Comparator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

/**
 * Allows the user to select resources from the context
 */
public class ResourcesSelectionDialog extends FilteredItemsSelectionDialog {

	final static String COPYRIGHT =
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2009, 2011" + //$NON-NLS-1$
		" All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with IBM Corp.";  //$NON-NLS-1$#
	
	/**
	 * History that persists nothing: storing writes nothing into the memento, and restoring yields
	 * null for every memento, so no earlier selections come back when the dialog is reopened.
	 */
	private static class ResourceSelectionHistory extends SelectionHistory {
		@Override
		protected Object restoreItemFromMemento(IMemento element) {
			// Null is returned for every memento, whatever it holds.
			return null;
		}

		@Override
		protected void storeItemToMemento(Object item, IMemento element) {
		}
		
	}

	/**
	 * Creates a new resource selection dialog.
	 */
	public ResourcesSelectionDialog() {
		// The active workbench window's shell is the parent, so the dialog has to be constructed
		// while a workbench window is active.
		super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		setTitle(Messages.getString("ResourcesSelectionDialog_findResourcesText")); //$NON-NLS-1$
		setMessage(Messages.getString("ResourcesSelectionDialog_findResourcesMessage")); //$NON-NLS-1$
		// This replaces the base dialog's history with the one above, so no selections are
		// recorded between uses.
		setSelectionHistory(new ResourceSelectionHistory());
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.FilteredItemsSelectionDialog#createExtendedContentArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createExtendedContentArea(Composite parent) {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.FilteredItemsSelectionDialog#createFilter()
	 */
	@Override
	protected ItemsFilter createFilter() {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.FilteredItemsSelectionDialog#fillContentProvider(org.eclipse.ui.dialogs.FilteredItemsSelectionDialog.AbstractContentProvider, org.eclipse.ui.dialogs.FilteredItemsSelectionDialog.ItemsFilter, org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected void fillContentProvider(AbstractContentProvider contentProvider,
			ItemsFilter itemsFilter, IProgressMonitor progressMonitor)
			throws CoreException {

	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.FilteredItemsSelectionDialog#getDialogSettings()
	 */
	@Override
	protected IDialogSettings getDialogSettings() {
		// A new settings object is built on every call, so size, position or history saved through
		// it last only as long as that object does.
		return new DialogSettings(""); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.FilteredItemsSelectionDialog#getElementName(java.lang.Object)
	 */
	@Override
	public String getElementName(Object item) {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.FilteredItemsSelectionDialog#getItemsComparator()
	 */
	@Override
	protected Comparator getItemsComparator() {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.FilteredItemsSelectionDialog#validateItem(java.lang.Object)
	 */
	@Override
	protected IStatus validateItem(Object item) {
		return null;
	}
	
	
	
}
