/*
 * Contract for objects that may supply a typed-object editor input. canGetEditorInput reports
 * whether one can be provided now, and callers use it to enable commands before asking.
 */
package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.core.ui.editors.actions.ITypedObjectExplorerEditorInputProvider;

public interface IEditorInputHelper extends ITypedObjectExplorerEditorInputProvider {
	
	static final String COPYRIGHT = "Licensed Materials - Property of Acme 5655-Y04 (c) Copyright Acme Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public boolean canGetEditorInput();

}
