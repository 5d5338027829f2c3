/*
 * Opens an editor on the current selection by scheduling one reusable job, and can be reached both
 * as a popup-menu object action and as a command handler. On the action path the workbench calls
 * setActivePart to record the part, then selectionChanged (left to subclasses) to capture the
 * selection, then run to schedule the job. On the handler path, execute repeats the
 * selection-then-run sequence from a command event. As a handler, the action is enabled only when
 * the helper reports the selection mutable and exactly one item is selected.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.ActionToCommandHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.progress.IWorkbenchSiteProgressService;

/**
 * Base class for actions that open an editor on the selected objects. It works both as an
 * object action delegate and as a command handler, and opens the editor from a job.
 */
public abstract class AbstractEditCICSObjectAction implements IObjectActionDelegate, ITypedObjectExplorerEditorInputProvider, IHandler {

    static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Logger named after the package rather than the class, and visible to other classes in the
     * package.
     */
    static final Logger logger = Logger.getLogger(AbstractEditCICSObjectAction.class.getPackage().getName());

    /**
     * Set by setActivePart. execute does not set it, so an instance that is used only as a handler
     * takes the plain scheduling path in run.
     */
    private IWorkbenchPart targetPart;

    /**
     * One job per action instance, created with this action as its input provider and rescheduled
     * on every run rather than recreated.
     */
    Job openJob = new EditTypedObjectJob(this);

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
     */
    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
        this.targetPart = targetPart;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        // When a part is known, its site progress service schedules the job with no delay, so the
        // part shows busy feedback while the job runs.
        if (targetPart != null) {
            IWorkbenchSiteProgressService siteService = (IWorkbenchSiteProgressService) targetPart.getSite().getAdapter(IWorkbenchSiteProgressService.class);
            if (siteService != null) {
                siteService.schedule(openJob, 0, true);
                return;
            }
        }
        // Fallback when there is no part or the site has no progress service: the job is scheduled
        // plainly, with no part feedback.
        openJob.schedule();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.commands.IHandler#addHandlerListener(org.eclipse.core.commands.IHandlerListener)
     */
    public void addHandlerListener(IHandlerListener handlerListener) {
        // nothing
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.commands.IHandler#removeHandlerListener(org.eclipse.core.commands.IHandlerListener)
     */
    public void removeHandlerListener(IHandlerListener handlerListener) {
        // nothing
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.commands.IHandler#dispose()
     */
    public void dispose() {
        // nothing
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    public Object execute(ExecutionEvent event) throws ExecutionException {
        ISelection selection = HandlerUtil.getActiveMenuSelection(event);
        // A null action is passed because the handler path has no IAction. The selection must be
        // recorded before run schedules the job.
        selectionChanged(null, selection);
        run(null);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.commands.IHandler#isEnabled()
     */
    public boolean isEnabled() {

        // The helper is asked whether the selection has mutable set to true. The result is true
        // only if that check and the single-item check both pass, so two selected objects give
        // false.
        Map<String, String> variablesToValidValues = new HashMap<String, String>();
        variablesToValidValues.put("mutable", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        if (ActionToCommandHelper.isEnabled(variablesToValidValues) && ActionToCommandHelper.isSelectionOneItemOnly()) {
            return true;
        }

        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.commands.IHandler#isHandled()
     */
    public boolean isHandled() {
        // Reports handled unconditionally, leaving isEnabled alone to decide availability.
        return true;
    }
}
