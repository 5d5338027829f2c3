/*
 * Removes bundles for the management parts selected in a viewer. getTargets stores every element
 * of the structured selection as the target list. getOperationUIDelegate later hands that same
 * list to a RemoveBundleOperationUIDelegate. No enablement variables are supplied.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.RemoveBundleOperationUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.IManagementPart;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Action to remove a Bundle GroupDefinition
 */
public class RemoveBundleForMangementPartAction extends AbstractPerformOperationActionDelegate<IManagementPart> {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2012, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
	"with IBM Corp."; //$NON-NLS-1$

	/**
	 * Set only by getTargets and read by getOperationUIDelegate, so getTargets must have run first
	 * with a non-empty selection.
	 */
	private List<? extends IManagementPart> groupDefinitions;
	
	@Override
	protected IOperationUIDelegate<? super IManagementPart> getOperationUIDelegate()	throws CICSObjectActionException {
			
		// Reads the first target's primary key; an empty list makes get(0) throw.
		IPrimaryKey aKey = (IPrimaryKey) ((ICoreObject) groupDefinitions.get(0)).getAdapter(IPrimaryKey.class);
		aKey.getParentContext();
		
		return new RemoveBundleOperationUIDelegate(groupDefinitions);
	}


	@Override
	protected List<? extends IManagementPart> getTargets(ISelection selection) {
		groupDefinitions = ((IStructuredSelection) selection).toList();
		return groupDefinitions;
	}

	@Override
	protected Map<String, String> getEnablementTestVariables() { 
		 // An empty map, so no extra variables are added for the enablement test.
		 return new HashMap<String, String>();
	}
}
