/*
 * Stores the selected system dumps and builds a delegate from the scoped parent context of the
 * first one, so the add-dump operation runs against that context. getTargets must run before
 * getOperationUIDelegate, which reads the stored list. The base class default decides whether
 * several dumps may be selected.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.AddSystemDumpUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ISystemDump;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * An action to add a system dump to a CICS region.
 * 
 */
public class AddSystemDumpAction extends AbstractPerformOperationActionDelegate<ISystemDump> {

    static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Set by getTargets and read by getOperationUIDelegate; only its first element is used.
     */
    private List<? extends ISystemDump> dumpTargets;

    protected IOperationUIDelegate<ISystemDump> getOperationUIDelegate() throws CICSObjectActionException {
        IPrimaryKey primaryKey = (IPrimaryKey) ((ICoreObject) dumpTargets.get(0)).getAdapter(IPrimaryKey.class);
        // The parent context is cast to IScopedContext. The delegate receives only this origin,
        // not the dump list.
        IScopedContext origin = (IScopedContext) primaryKey.getParentContext();

        return new AddSystemDumpUIDelegate(origin);
    }

    protected List<? extends ISystemDump> getTargets(ISelection selection) {
        return dumpTargets = ((IStructuredSelection) selection).toList();
    }

    protected Map<String, String> getEnablementTestVariables() {
        // Enablement uses the perform/Reset pair.
        return generateEnablementTestVariables("perform", "Reset"); //$NON-NLS-1$  //$NON-NLS-2$
    }

}
