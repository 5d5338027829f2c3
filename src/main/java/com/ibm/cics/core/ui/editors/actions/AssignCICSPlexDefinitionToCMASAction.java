/*
 * Stores every selected CICSplex definition and passes the whole list to a delegate that assigns
 * them to a CMAS. Multiple selection is allowed, and no enablement variables are supplied.
 * getTargets must run before getOperationUIDelegate, which reads the stored list.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.AssignCICSPlexDefinitionToCMASUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICICSplexDefinition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * An action to assign CICSPlex definitions to a CMAS
 * 
 */
public class AssignCICSPlexDefinitionToCMASAction extends AbstractPerformOperationActionDelegate<ICICSplexDefinition> {

    static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2014, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Set by getTargets and read by getOperationUIDelegate.
     */
    private List<? extends ICICSplexDefinition> targets;

    protected IOperationUIDelegate<ICICSplexDefinition> getOperationUIDelegate() throws CICSObjectActionException {
        // No context is taken from a primary key here; the delegate receives the selected
        // definitions alone.
        return new AssignCICSPlexDefinitionToCMASUIDelegate(targets);
    }

    protected List<? extends ICICSplexDefinition> getTargets(ISelection selection) {
        return targets = ((IStructuredSelection) selection).toList();
    }

    protected boolean singleSelectionOnly() {
        // Several CICSplex definitions may be assigned in one operation.
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate#getEnablementTestVariables()
     */
    protected Map<String, String> getEnablementTestVariables() {
        // An empty map: this action supplies no enablement test variables.
        return new HashMap<String, String>();
    }
}
