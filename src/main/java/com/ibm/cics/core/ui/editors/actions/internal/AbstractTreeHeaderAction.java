/*
 * Base for tree header actions that can be run either as an object action delegate or as a command
 * handler. Both paths share the context field: selectionChanged sets it from a single selected
 * IContextProvider or clears it, and run passes it to the subclass's doAction only when it is set.
 * execute sends the active menu selection through selectionChanged and then run, so the handler
 * path applies the same checks. Subclasses open wizards through wizardService.
 */
package com.ibm.cics.core.ui.editors.actions.internal;

import com.ibm.cics.core.model.IContextProvider;
import com.ibm.cics.sm.comm.IContext;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Superclass for actions that operate on tree header nodes 
 */
public abstract class AbstractTreeHeaderAction implements IObjectActionDelegate, IHandler {

	static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems 5655-Y04 (c) "
			+ "Copyright Northwind Systems 2014, 2020 All Rights Reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	/**
	 * Defaults to a NewDefinitionWizardService; it is protected and not final, so subclasses or
	 * code in this package can assign a different IWizardService.
	 */
	protected IWizardService wizardService = new NewDefinitionWizardService();

	/**
	 * Context of the single selected provider, or null when the selection does not qualify.
	 */
	private IContext context;

	@Override
	public void run(IAction action) {
		// With no usable context the action does nothing and reports nothing.
		if (context != null) {
			doAction(context);
		}
	}

	/**
	 * Implemented by subclasses to perform the action
	 * @param context the context in which we are acting
	 */
	abstract void doAction(IContext context);

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			// Only a selection of exactly one element can yield a context; empty or multi-element
			// selections fall through and clear it.
			if (structuredSelection.size() == 1) {
				Object element = structuredSelection.getFirstElement();
				if (element instanceof IContextProvider) {
					context = ((IContextProvider) element).getIContext();
					return;
				}
			}
		}

		// Reached for every selection that does not qualify, so a context left from an earlier
		// selection is not reused.
		context = null;
	}

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {
	}

	@Override
	public void dispose() {
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection selection = HandlerUtil.getActiveMenuSelection(event);
		// The action argument is null on this path; neither selectionChanged nor run reads it.
		selectionChanged(null, selection);
		run(null);
		return null;
	}

	@Override
	public boolean isEnabled() {
		// The handler is always enabled; a selection without a context makes run a no-op instead
		// of disabling it.
		return true;
	}

	@Override
	public boolean isHandled() {
		return true;
	}

}
