/*
 * Combines several editor input helpers into one. The delegates are tried in the order given, and
 * the first one that is enabled and succeeds supplies the input. The combined helper is enabled
 * whenever any delegate is.
 */
package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.core.ui.editors.actions.EditCICSObjectException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

public class DelegatingEditorInputHelper extends AbstractEditorInputHelper {
	
	static final String COPYRIGHT = "Licensed Materials - Property of Acme 5655-Y04 (c) Copyright Acme Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	private final IEditorInputHelper[] helpers;


	public DelegatingEditorInputHelper(IEditorInputHelper... helpers) {
		this.helpers = helpers;
	}


	@Override
	public TypedObjectExplorerEditorInput doGetEditorInput() throws EditCICSObjectException {
		
		// Gathers the status of each enabled delegate that throws, so the final exception reports
		// every failure. The status stays empty when no delegate was enabled.
		MultiStatus ms = new MultiStatus(EditorsActivator.ID, IStatus.OK, "", null);
		for (IEditorInputHelper helper : helpers) {
			if (helper.canGetEditorInput()) {
				try {
					return helper.getEditorInput();
				} catch (EditCICSObjectException e) {
					ms.add(e.getStatus());
				}
			}
		}
		throw new EditCICSObjectException(ms);
	}


	@Override
	public boolean canGetEditorInput() {
		// Stops at the first enabled delegate; an empty helper array is never enabled.
		for (IEditorInputHelper helper : helpers) {
			if (helper.canGetEditorInput()) {
				return true;
			}
		}
		return false;
	}

	

}
