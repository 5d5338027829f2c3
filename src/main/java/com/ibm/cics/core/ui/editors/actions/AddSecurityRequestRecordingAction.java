/*
 * Runs the add-security-request-recording operation over the selected items, using a delegate that
 * needs no targets or context when it is built. The selection is passed straight through as the
 * target list, multiple selection is allowed, and enablement uses the perform/Reset pair.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.AddSecurityRequestRecordingUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ISecurityRequestRecording;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AddSecurityRequestRecordingAction extends AbstractPerformOperationActionDelegate<ISecurityRequestRecording> {

    static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2021, 2022 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    protected IOperationUIDelegate<ISecurityRequestRecording> getOperationUIDelegate() throws CICSObjectActionException {
        // A fresh delegate is built on each call with no arguments, so it depends on no state left
        // by getTargets.
        return new AddSecurityRequestRecordingUIDelegate();
    }

    protected List<? extends ISecurityRequestRecording> getTargets(ISelection selection) {
        // The selection list is returned as it is, with no filtering by type and nothing stored.
        return ((IStructuredSelection) selection).toList();
    }

    protected boolean singleSelectionOnly() {
        return false;
    }

    protected Map<String, String> getEnablementTestVariables() {
        return generateEnablementTestVariables("perform", "Reset"); //$NON-NLS-1$ //$NON-NLS-2$
    }

}
