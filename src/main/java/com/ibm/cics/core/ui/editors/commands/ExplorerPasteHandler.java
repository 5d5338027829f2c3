package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.explorer.tables.ui.CopyCICSObjectHelper;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.ICSDGroupDefinition;
import com.ibm.cics.model.ICSDListDefinition;
import com.ibm.cics.model.IResourceGroupDefinition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Delegates to the relevant paste handler based on the objects currently on the clipboard
 */
public class ExplorerPasteHandler extends AbstractHandler {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme 5655-Y04 (c) Copyright Acme Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * HashMap order is unspecified, so when clipboard objects match more than one key the chosen
	 * delegate is not fixed.
	 */
	private final Map<Class<?>, AbstractHandler> delegates = new HashMap<Class<?>, AbstractHandler>();
	private ISelection selection;
	private AbstractHandler activeHandler;

	public ExplorerPasteHandler() {
		delegates.put(ICICSDefinition.class, new PasteCICSDefinitionHandler());
		delegates.put(ICSDGroupDefinition.class, new PasteCSDGroupHandler());
		delegates.put(IResourceGroupDefinition.class, new PasteResourceGroupHandler());
		delegates.put(ICSDListDefinition.class, new PasteCSDListHandler());
	}

	@Override
	public boolean isEnabled() {
		setActiveHandler(); // always need to evaluate if the clipboard has changed
							// since the handler was first initialised

		if (activeHandler != null) {
			return activeHandler.isEnabled();
		} else {
			return false;
		}
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		setActiveHandler();// always need to evaluate if the clipboard has changed
							// since the handler was first initialised
		if (activeHandler != null) {
			return activeHandler.execute(event);
		}
		return null;
	}

	/**
	 * Evaluate if the clipboard has changed, and set the active handler for the
	 * contents
	 */
	private void setActiveHandler() {
		ISelection clipboardContentsSelection = CopyCICSObjectHelper.getClipboardSelection();
		// Identity comparison: a new clipboard selection object causes a re-evaluation even when
		// its contents are equal.
		if (selection == clipboardContentsSelection) {
			return; // we've already determined the active handler
		} else {
			selection = clipboardContentsSelection;
			// The null selection is remembered too, so repeated calls with an empty clipboard
			// return early.
			if (selection == null) {
				activeHandler = null;
				return;
			}
		}

		// At this point we have a new, non-null selection object
		List<?> clipboardContents = ((IStructuredSelection) selection).toList();

		if (clipboardContents.size() == 0) { // nothing on the clipboard
			activeHandler = null;
			return;
		}

		// iterate delegated classes to find one that matches every object
		// on the clipboard
		for (Map.Entry<Class<?>, AbstractHandler> entry : delegates.entrySet()) {
			boolean match = true;
			for (Object next : clipboardContents) {
				Class<?> testClass = entry.getKey();
				// A delegate is chosen only if every clipboard object is assignable to its key
				// type.
				if (!testClass.isAssignableFrom(next.getClass())) {
					match = false;
					break;
				}
			}
			if (match) {
				activeHandler = entry.getValue();
				return;
			}
		}
		activeHandler = null;
		return;
	}

}
