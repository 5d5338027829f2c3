/*
 * Stores the selected transaction dumps and builds a delegate from the scoped parent context of
 * the first one, so the add-trandump operation runs against that context. getTargets must run
 * before getOperationUIDelegate, which reads the stored list. The base class default decides
 * whether several dumps may be selected.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.AddTrandumpUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ITransactionDump;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * An action to add a transaction dump to a CICS region.
 * 
 */
public class AddTransactionDumpAction extends AbstractPerformOperationActionDelegate<ITransactionDump> {

    static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Set by getTargets and read by getOperationUIDelegate; only its first element is used.
     */
    private List<? extends ITransactionDump> targets;

    protected IOperationUIDelegate<ITransactionDump> getOperationUIDelegate() throws CICSObjectActionException {
        IPrimaryKey primaryKey = (IPrimaryKey) ((ICoreObject) targets.get(0)).getAdapter(IPrimaryKey.class);
        // The first dump's parent context is cast to IScopedContext. The delegate is given this
        // origin only, not the selected dumps.
        IScopedContext origin = (IScopedContext) primaryKey.getParentContext();

        return new AddTrandumpUIDelegate(origin);
    }

    protected List<? extends ITransactionDump> getTargets(ISelection selection) {
        return targets = ((IStructuredSelection) selection).toList();
    }

    protected Map<String, String> getEnablementTestVariables() {
        // Enablement uses the same perform/Reset pair as the system dump action.
        return generateEnablementTestVariables("perform", "Reset"); //$NON-NLS-1$  //$NON-NLS-2$
    }

}
