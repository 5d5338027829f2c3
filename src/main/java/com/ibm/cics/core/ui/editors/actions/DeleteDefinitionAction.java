/*
 * Deletes the selected definitions by wrapping a DeleteExecutionDelegate and a
 * CICSObjectLabelProvider in a DefaultOperationUIDelegate typed to IDefinition. A new delegate is
 * built on each call. getTargets passes the structured selection through unchecked.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.ops.delegates.DeleteExecutionDelegate;
import com.ibm.cics.eclipse.common.ops.DefaultOperationUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.IDefinition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class DeleteDefinitionAction extends AbstractPerformOperationActionDelegate<IDefinition> {
	
	static final String COPYRIGHT = 
			"Licensed Materials - Property of Examplesoft 5655-Y04 (c) Copyright Examplesoft Ltd. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	@Override
	protected IOperationUIDelegate<? super IDefinition> getOperationUIDelegate()
			throws CICSObjectActionException {
		return new DefaultOperationUIDelegate<IDefinition>(new DeleteExecutionDelegate(), new CICSObjectLabelProvider());
	}
	
	@Override
	protected List<? extends IDefinition> getTargets(ISelection selection) {
		// Each selected element is assumed to be an IDefinition.
		return ((IStructuredSelection) selection).toList();
	}
	
	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// A new, mutable, empty map: no enablement variables are tested, and callers may add
		// entries to it without error.
		return new HashMap<String, String>();
	}

	

}
