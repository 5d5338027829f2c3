package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.core.ui.editors.actions.EditCICSObjectException;

import org.eclipse.core.runtime.Status;

public abstract class AbstractEditorInputHelper implements IEditorInputHelper {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme 5655-Y04 (c) Copyright Acme Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	/**
	 * Final, so every subclass gets the canGetEditorInput guard before its doGetEditorInput runs.
	 */
	@Override
	/**
	 * Returns the editor input for this object; throws if the helper can't (currently) provide one
	 */
	public final TypedObjectExplorerEditorInput getEditorInput() throws EditCICSObjectException {
		// Callers are expected to check canGetEditorInput first; a call without that check fails
		// with a WARNING status.
		if (!canGetEditorInput()) {
			//Getting an editor input when you can't may be a programmer error....
			throw new EditCICSObjectException(new Status(Status.WARNING, EditorsActivator.ID, "Helper was not enabled, getEditorInput should not be invoked"));
		}
		return doGetEditorInput();
	}

	/**
	 * Constructs the editor input for this object
	 */
	protected abstract TypedObjectExplorerEditorInput doGetEditorInput() throws EditCICSObjectException;

}
