package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;

/**
 * Something that can make the editor input for the CICS object it was given (an action, a
 * handler or a helper); EditTypedObjectJob asks it off the UI thread.
 */
public interface ITypedObjectExplorerEditorInputProvider {

	/**
	 * @return the editor input to open
	 * @throws EditCICSObjectException when the object cannot be found or read; its status says why
	 */
	TypedObjectExplorerEditorInput getEditorInput() throws EditCICSObjectException;
}
