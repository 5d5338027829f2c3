/*
 * Removes the selected security request recordings through the base perform-operation delegate,
 * allowing several targets at once and testing enablement with the perform/Reset variables.
 * getTargets caches the selection list in a field, and getOperationUIDelegate passes that cached
 * list to the removal UI delegate. The delegate therefore gets real targets only after getTargets
 * has run on this instance.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.RemoveSecurityRequestRecordingUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ISecurityRequestRecording;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class RemoveSecurityRequestRecordingAction extends AbstractPerformOperationActionDelegate<ISecurityRequestRecording> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 " + //$NON-NLS-1$ 
	"(c) Copyright Example Corp. 2013, 2021 " + //$NON-NLS-1$ 
	"All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$ 
	"Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$ 
	"Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Null until getTargets runs; each later call replaces it with the new selection's list.
	 */
	private List<? extends ISecurityRequestRecording> secReqRecordingTargets;
	

	@Override
	protected IOperationUIDelegate<ISecurityRequestRecording> getOperationUIDelegate() throws CICSObjectActionException {
		return new RemoveSecurityRequestRecordingUIDelegate(secReqRecordingTargets);
	}

	@Override
	protected List<? extends ISecurityRequestRecording> getTargets(ISelection selection) {
		// The selection must be structured, and its raw list is taken unchecked as recordings.
		secReqRecordingTargets = ((IStructuredSelection) selection).toList();
		return secReqRecordingTargets;
	}

	@Override
	protected boolean singleSelectionOnly() {
		return false;
	}
	
	@Override
	protected Map<String, String> getEnablementTestVariables() {
		return generateEnablementTestVariables("perform", "Reset"); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
