/*
 * Takes the selected groups and passes them, with the first group's parent context, to a UI
 * delegate that adds them to a list. Subclasses supply only the enablement value through
 * getEnablementVariable, and it is paired with perform in the enablement test. getTargets must run
 * before getOperationUIDelegate, which reads the stored list.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.AddGroupsToListUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * An action to add groups to a list Supports BAS and CSD groups
 * 
 */
public abstract class AddGroupsToListAction extends AbstractPerformOperationActionDelegate<ICICSDefinition> {

    static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Set by getTargets and read by getOperationUIDelegate.
     */
    private List<? extends ICICSDefinition> groups;

    /**
     * Subclass hook that returns the operation name used as the enablement value under perform.
     */
    protected abstract String getEnablementVariable();

    protected IOperationUIDelegate<? super ICICSDefinition> getOperationUIDelegate() throws CICSObjectActionException {
        // Only the first group's primary key supplies the origin context for the whole list.
        IPrimaryKey aKey = (IPrimaryKey) ((ICoreObject) groups.get(0)).getAdapter(IPrimaryKey.class);
        IContext origin = aKey.getParentContext();

        return new AddGroupsToListUIDelegate((List) groups, origin);
    }

    protected List<? extends ICICSDefinition> getTargets(ISelection selection) {
        return groups = ((IStructuredSelection) selection).toList();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate#getEnablementTestVariables()
     */
    protected Map<String, String> getEnablementTestVariables() {
        return generateEnablementTestVariables("perform", getEnablementVariable()); //$NON-NLS-1$ 
    }

    protected boolean singleSelectionOnly() {
        // Several groups may be selected and added together.
        return false;
    }

}
