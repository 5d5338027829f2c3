/*
 * Action delegate that unassigns CICSplex definitions from a CMAS. getTargets stores the selected
 * definitions in the targets field, and getOperationUIDelegate passes that same list to the UI
 * delegate. getTargets must therefore be called first, or the delegate receives null.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.UnassignCICSPlexDefinitionFromCMASUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICICSplexDefinition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Action delegate for un-assigning a CICSPlex definition from a CMAS. 
 */
public class UnassignCICSPlexDefinitionFromCMASAction extends AbstractPerformOperationActionDelegate<ICICSplexDefinition> {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Systems 5655-Y04 (c) Copyright Northwind Systems 2014, 2015 All Rights "  + 
		"Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
		"by GSA ADP Schedule Contract with Northwind Systems."; 

	/**
	 * Holds the definitions from the last selection between getTargets and getOperationUIDelegate;
	 * it is null until getTargets has run.
	 */
	private List<? extends ICICSplexDefinition> targets;

	@Override
	protected IOperationUIDelegate<ICICSplexDefinition> getOperationUIDelegate()
			throws CICSObjectActionException {
		return new UnassignCICSPlexDefinitionFromCMASUIDelegate(targets);
	}

	@Override
	protected List<? extends ICICSplexDefinition> getTargets(ISelection selection) {
		// Stores and returns the list in one step; the cast assumes a structured selection.
		return this.targets = ((IStructuredSelection)selection).toList(); 
	}

	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// A new empty map, so this action supplies no enablement test variables.
		return new HashMap<String, String>();
	}

}
