/*
 * Removes the selected CICS definitions from a resource group named by the plugin's current
 * context. getTargets records the context name and resource group, builds the group's primary key,
 * and returns every selected definition as a target. getOperationUIDelegate then wraps a
 * RemoveFromResourceGroupExecutionDelegate for that key in a default UI delegate with CICS object
 * labels. getTargets must therefore have run before getOperationUIDelegate.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ResourceGroupDefinitionType;
import com.ibm.cics.core.model.context.CPSMDefinitionPrimaryKey;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.ops.delegates.RemoveFromResourceGroupExecutionDelegate;
import com.ibm.cics.eclipse.common.ops.DefaultOperationUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IDefinitionContext;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Removes the selected definitions from the resource group of the current context.
 */
public class RemoveFromResourceGroupAction extends AbstractPerformOperationActionDelegate<ICICSDefinition> { 

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Both fields are null unless the current context is a definition context.
	 * getExecutionDelegate refuses to build a delegate while either is null.
	 */
	private String resourceGroupName, context;
	private CPSMDefinitionPrimaryKey resourceGroupPrimaryKey;


	@Override
	protected IOperationUIDelegate<? super ICICSDefinition> getOperationUIDelegate() throws CICSObjectActionException {
		return new DefaultOperationUIDelegate(getExecutionDelegate(), new CICSObjectLabelProvider());
	}
	
	/**
	 * Throws CICSObjectActionException with a fixed message when the target group is unknown,
	 * which stops the operation before a UI delegate is built.
	 */
	private IOperationExecutionDelegate<ICICSDefinition> getExecutionDelegate() throws CICSObjectActionException {
		if (context == null || resourceGroupName == null) {
			throw new CICSObjectActionException("Target resource group could not be determined");
		} 
		return new RemoveFromResourceGroupExecutionDelegate(resourceGroupPrimaryKey);
	}

	@Override
	protected List<? extends ICICSDefinition> getTargets(ISelection selection) {
		/* The resource group is taken from the current context rather than
		 * looked up from the selected definitions
		 */
		IContext context = UIPlugin.getDefault().getContext();
		if (context instanceof IDefinitionContext) {
			this.context = context.getContext();
			resourceGroupName = ((IDefinitionContext) context).getResourceGroup();
		} else {
			this.context = null;
			resourceGroupName = null;
		}
		
		// The key combines the resource group definition type, the context name and the group
		// name. It is rebuilt on every getTargets call.
		resourceGroupPrimaryKey = new CPSMDefinitionPrimaryKey((ICICSType) ResourceGroupDefinitionType.getInstance(), new Context(context.getContext()), resourceGroupName);
		return ((IStructuredSelection) selection).toList();
	}

	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// Passes "remove" and "true" to the shared enablement variable builder.
		return generateEnablementTestVariables("remove", "true"); 
	}
	
	@Override
	protected boolean singleSelectionOnly() {
		return false;
	}
	
	
	
}
