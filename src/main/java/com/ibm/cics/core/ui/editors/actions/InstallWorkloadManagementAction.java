/*
 * Runs the Install operation on selected workload definitions through an
 * InstallWorkloadManagementUIDelegate. getTargets keeps the selected list in a field and
 * getOperationUIDelegate reads its first element, so getTargets must run first on a non-empty
 * selection.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.InstallWorkloadManagementUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.IWorkloadDefinition;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class InstallWorkloadManagementAction extends
		AbstractPerformOperationActionDelegate<IWorkloadDefinition> {

	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM 5655-Y04 "+ //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2021 All Rights Reserved. US Government Users " +  //$NON-NLS-1$ 
		"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Holds the list returned by the latest getTargets call, for getOperationUIDelegate to read.
	 */
	private List<? extends IWorkloadDefinition> wlmdefs;
	
	
	@Override
	protected IOperationUIDelegate<? super IWorkloadDefinition> getOperationUIDelegate() throws CICSObjectActionException {
		
		
		// The first selected definition must be an ICoreObject that adapts to IPrimaryKey for this
		// cast and call to succeed.
		IPrimaryKey aKey = (IPrimaryKey)((ICoreObject)wlmdefs.get(0)).getAdapter(IPrimaryKey.class);
		aKey.getParentContext();
		
		return new InstallWorkloadManagementUIDelegate();
	}

	@Override
	protected List<? extends IWorkloadDefinition> getTargets(ISelection selection) {
		// The unchecked list is kept so the delegate lookup can reach the selected definitions
		// later.
		wlmdefs =((IStructuredSelection)selection).toList();	    
		return wlmdefs;
	}

	@Override
	protected Map<String, String> getEnablementTestVariables() {
		return generateEnablementTestVariables("perform", "Install");
	}
	@Override
	protected boolean singleSelectionOnly() {
		return false;
	}

}
