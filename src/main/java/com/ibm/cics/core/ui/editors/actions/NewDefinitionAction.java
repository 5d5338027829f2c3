/*
 * Opens the new-definition wizard for the resource type and context of the Resources view it is
 * attached to. init keeps the view only if it is a ResourcesView. run asks the wizard service to
 * open the wizard, or logs an error when no view was kept, so init must come before run.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.editors.actions.internal.IWizardService;
import com.ibm.cics.core.ui.editors.actions.internal.NewDefinitionWizardService;
import com.ibm.cics.core.ui.views.ResourcesView;
import com.ibm.cics.sm.comm.IContext;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;

public class NewDefinitionAction implements IViewActionDelegate, IObjectActionDelegate {
	static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM 5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2009, 2013 " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private final IWizardService wizardService;

	/**
	 * Uses NewDefinitionWizardService by default; the other constructor accepts any
	 * IWizardService.
	 */
	public NewDefinitionAction() {
		this(new NewDefinitionWizardService());
	}

	public NewDefinitionAction(IWizardService wizardService) {
		this.wizardService = wizardService;
	}
	
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// Do nothing
	}

	private static final Debug DEBUG = new Debug(NewDefinitionAction.class);
	

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// Do nothing
	}

	/**
	 * Null until init receives a ResourcesView, and set back to null when init receives any other
	 * part.
	 */
	private ResourcesView view;
	

	@Override
	public void init(IViewPart view) {
		if (view instanceof ResourcesView) {
			this.view = (ResourcesView)view;
		} else {
			DEBUG.warning("init", "view was not an instance of ResourcesView: " + view);
			this.view = null;
		}
	}

	@Override
	public void run(IAction action) {
		if (view != null) {
			// Type and context are read when run fires, so the wizard follows the view's state at
			// that moment.
			IContext context = view.getContext();
			wizardService.openWizard(view.getCICSType(), context);
		} else {
			DEBUG.error("run", "Failed to open wizard - ResourcesView instance not available");
		}
	}

}
