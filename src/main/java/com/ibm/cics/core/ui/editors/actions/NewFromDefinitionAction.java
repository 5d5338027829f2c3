/*
 * Opens the new-definition wizard seeded from one selected definition. selectionChanged keeps the
 * first selected element as the seed when it is an IDefinition. run opens the wizard with that
 * seed and the parent context of the seed's primary key. On the command path, execute drives both
 * steps from the context menu selection, and isEnabled allows this only when exactly one item is
 * selected.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.actions.ActionToCommandHelper;
import com.ibm.cics.core.ui.editors.actions.internal.IWizardService;
import com.ibm.cics.core.ui.editors.actions.internal.NewDefinitionWizardService;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;

public class NewFromDefinitionAction implements IViewActionDelegate, IObjectActionDelegate, IHandler {
	static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM 5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2012, 2015 " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	static final Debug DEBUG = new Debug(NewFromDefinitionAction.class);
	/**
	 * The definition from the latest selection, or null when that selection was not structured or
	 * its first element was not an IDefinition.
	 */
	private IDefinition seed;

	private final IWizardService wizardService;

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// No implementation required
	}

	@Override
	public void run(IAction action) {
		if (seed != null) {
			// The wizard context is taken from the seed's own key, so the new definition targets
			// the seed's context.
			wizardService.openWizard(seed, getSameLogicalContext(seed));
		} else {
			// No wizard opens without a seed; the action and the null seed are logged instead.
			DEBUG.warning("run", "null selection or part", action, seed);
		}

	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		DEBUG.event("selectionChanged", action, selection);
		
		if (selection instanceof IStructuredSelection) {
			// Only the first element counts; with several definitions selected, the rest are
			// ignored.
			Object object = ((IStructuredSelection) selection).getFirstElement();
			if (object instanceof IDefinition) {
				seed = (IDefinition) object;
				return;
			}
		}
		seed = null;
	}

	@Override
	public void init(IViewPart view) {
		// No implementation required
	}

	public NewFromDefinitionAction() {
		this(new NewDefinitionWizardService());
	}

	public NewFromDefinitionAction(IWizardService wizardService) {
		this.wizardService = wizardService;
	}

	private IContext getSameLogicalContext(IDefinition newFromDefinition) {
		// The definition must be an ICoreObject that adapts to IPrimaryKey; the parent context of
		// that key is the one returned.
		IPrimaryKey primaryKey = (IPrimaryKey) ((ICoreObject)newFromDefinition).getAdapter(IPrimaryKey.class);
		return primaryKey.getParentContext();
	}

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
		/* There may be no handler listener */
	}

	@Override
	public void dispose() {
		/* We can ignore the dispose if there is nothing to dispose */
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection selection = HandlerUtil.getActiveMenuSelection(event);
		// Updates the seed from the menu selection first, since run reads only the seed.
		selectionChanged(null, selection);
		run(null);
		return null;
	}

	@Override
	public boolean isEnabled() {
		return ActionToCommandHelper.isSelectionOneItemOnly();
	}

	@Override
	public boolean isHandled() {
		return true;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {
		/* There may be no handler listener */
	}
}
