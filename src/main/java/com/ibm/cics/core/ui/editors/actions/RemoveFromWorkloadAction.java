/*
 * Defines an action that removes the selected region definitions from a region group. It runs
 * through a default UI delegate with CICS object labels around a
 * RemoveRegionFromRegionGroupExecutionDelegate. Every element of the structured selection becomes
 * a target, and no enablement variables are supplied.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.context.CPSMDefinitionPrimaryKey;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.ops.delegates.RemoveRegionFromRegionGroupExecutionDelegate;
import com.ibm.cics.eclipse.common.ops.DefaultOperationUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICICSRegionDefinition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class RemoveFromWorkloadAction extends AbstractPerformOperationActionDelegate<ICICSRegionDefinition> { 

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
	"with IBM Corp."; //$NON-NLS-1$

	/**
	 * getExecutionDelegate checks both fields and builds a delegate only when neither is null.
	 */
	private String resourceGroupName, context;
	/**
	 * The group key handed to the execution delegate.
	 */
	private CPSMDefinitionPrimaryKey resourceGroupPrimaryKey;
	

	@Override
	protected IOperationUIDelegate<? super ICICSRegionDefinition> getOperationUIDelegate() throws CICSObjectActionException {
		return new DefaultOperationUIDelegate(getExecutionDelegate(), new CICSObjectLabelProvider());
	}
	
	/**
	 * Throws CICSObjectActionException with a fixed message when context or resourceGroupName is
	 * null, so the operation stops before the UI delegate exists.
	 */
	private IOperationExecutionDelegate<ICICSRegionDefinition> getExecutionDelegate() throws CICSObjectActionException {
		if (context == null || resourceGroupName == null) {
			throw new CICSObjectActionException("Target resource group could not be determined");
		} 
		return new RemoveRegionFromRegionGroupExecutionDelegate(resourceGroupPrimaryKey);
	}

	@Override
	protected List<? extends ICICSRegionDefinition> getTargets(ISelection selection) {
		// Every selected element becomes a target. The list is cast unchecked, so the elements
		// must be region definitions.
		return ((IStructuredSelection) selection).toList();
	}

	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// An empty map, so no extra enablement variables are supplied.
		return new HashMap<String, String>();
	}
	
	
	
	
}
