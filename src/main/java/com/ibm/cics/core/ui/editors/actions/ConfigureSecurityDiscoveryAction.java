/*
 * Opens the security discovery configuration operation for the selected security discovery
 * resources. getTargets stores the structured selection in targets. getOperationUIDelegate passes
 * that stored list to a new ConfigureSecurityDiscoveryUIDelegate, so getTargets must have run
 * before it.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.ConfigureSecurityDiscoveryUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ISecurityDiscovery;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class ConfigureSecurityDiscoveryAction extends AbstractPerformOperationActionDelegate<ISecurityDiscovery> {

	static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft 5655-Y04 (c) Copyright Examplesoft Ltd. 2021, 2024 All Rights Reserved. US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	private List<? extends ISecurityDiscovery> targets;

	@Override
	protected IOperationUIDelegate<ISecurityDiscovery> getOperationUIDelegate() throws CICSObjectActionException {

		// Reads element 0, so at least one target must be selected.
		IPrimaryKey aKey = (IPrimaryKey) ((ICoreObject) targets.get(0)).getAdapter(IPrimaryKey.class);
		return new ConfigureSecurityDiscoveryUIDelegate(targets);
	}

	@Override
	protected List<? extends ISecurityDiscovery> getTargets(ISelection selection) {
		targets = ((IStructuredSelection)selection).toList();
		return targets;
	}

	@Override
	protected boolean singleSelectionOnly() {
		// Several security discovery resources can be selected together.
		return false;
	}

	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// Enablement is tested against the Reset perform action name.
		return generateEnablementTestVariables("perform", "Reset"); //$NON-NLS-1$
	}

}
