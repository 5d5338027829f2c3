/*
 * Base class for command handlers that open an editor on a typed object. A subclass supplies an
 * IEditorInputHelper, and the handler is enabled only while that helper reports it can produce an
 * editor input. Executing the handler schedules an EditTypedObjectJob built from a helper. The
 * static selection lookup lets subclasses read the single element of the popup-menu selection when
 * enablement is computed without an execution event.
 */
package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.editors.actions.EditTypedObjectJob;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;

public abstract class AbstractEditTypedObjectCommandHandler extends AbstractHandler {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme 5655-Y04 (c) Copyright Acme Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	public static final Debug DEBUG = new Debug(AbstractEditTypedObjectCommandHandler.class);

	
	/**
	 * Called on each enablement check and each execution, so a subclass may return a fresh helper
	 * every time that reflects its current state.
	 */
	public abstract IEditorInputHelper getHelper();
	

	@Override
	public boolean isEnabled() {
		DEBUG.enter("isEnabled");
		boolean ret = getHelper().canGetEditorInput();
		DEBUG.exit("isEnabled", ret);
		return ret;
	}
	


	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// The job runs asynchronously, so execute returns null at once and any failure to build
		// the editor input surfaces in the job, not here.
		new EditTypedObjectJob(getHelper()).schedule();
		return null;
	}

	
	
	/**
	 * Returns an element only when the selection holds exactly one object of the requested type;
	 * two selected items, a non-structured selection or a wrong type all give null.
	 */
	public static <T> T getFirstElementFromSelection(Class<T> clazz) {
		// The activeMenuSelection variable holds the selection in the popup menu which invoked the command.
		IHandlerService ihs = (IHandlerService) PlatformUI.getWorkbench().getService(IHandlerService.class);
		Object selection = ihs.getCurrentState().getVariable("activeMenuSelection");
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection sselection = (IStructuredSelection) selection;
			if (sselection.size() == 1) {
				Object firstElement = sselection.getFirstElement();
				// isAssignableFrom also accepts subclasses and implementors, so asking for an
				// interface matches any class implementing it.
				if (clazz.isAssignableFrom(firstElement.getClass())) {
					return (T) firstElement;
				}
			}
		}
		return null;
	}

	
}
