/*
 * Command handler that removes groups from a list through RemoveGroupFromListAction, applied to
 * the selection of a table view whose context is an association context. isEnabled resolves the
 * table view from the active workbench part and checks only its context type. execute instead
 * reads the view from the evaluation context, and it also needs the shared connectable to be an
 * ICPSM. If any check in execute fails, it does nothing and returns null.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.comm.IConnectable;
import com.ibm.cics.core.connections.ConnectionsPlugin;
import com.ibm.cics.core.connections.IConnectionService;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.ui.actions.RemoveGroupFromListAction;
import com.ibm.cics.explorer.tables.ui.TableView;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.context.IAssociationContext;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class RemoveGroupFromListHandler extends AbstractHandler {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2018 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Enablement looks only at the context type of the active part's table view, so it holds even
     * with an empty selection or no CPSM connection.
     */
    @Override
    public boolean isEnabled() {
        IWorkbenchPart workbenchPart = PlatformUI.getWorkbench().
                getActiveWorkbenchWindow().getActivePage().getActivePart();
        TableView tableView = TableView.getTableViewForIWorkbenchPart(workbenchPart);
        return tableView.getContext() instanceof IAssociationContext;
    }
    
    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {

        IConnectionService connectionService = ConnectionsPlugin.getDefault().getConnectionService();
        // A missing connectable fails the instanceof test below, just as a connectable of another
        // type does.
        IConnectable connectable = connectionService.getConnectable("com.ibm.cics.sm.connection");
        
        if (connectable instanceof ICPSM) {
            ICPSM cpsm = (ICPSM)connectable;

            Object appContext = event.getApplicationContext();
            if (appContext instanceof IEvaluationContext) {
                IEvaluationContext evalContext = (IEvaluationContext) appContext;
                // The view comes from this evaluation context variable, not from the active
                // workbench part that isEnabled inspects.
                Object variable = evalContext.getVariable("com.ibm.cics.explorer.tables.ui.active.table.view");
                if (variable instanceof TableView) {
                    TableView tableView = (TableView) variable;
                    IContext context = tableView.getContext();
                    if (context instanceof IAssociationContext) {
                        IAssociationContext associationContext = (IAssociationContext) context;
                        IStructuredSelection selection = tableView.getSelection();
                        // The whole structured selection goes to the action, which is run at once
                        // within this call.
                        new RemoveGroupFromListAction(cpsm, associationContext, selection).run();
                    }
                }
            }
        }
        return null;
    }
}
