/*
 * Discards the selected CICS resources and tells the discard UI delegate whether every selected
 * resource type supports disabling. getOperationUIDelegate re-reads the targets from the inherited
 * selection field and checks each type against an EnablementMap. It passes the result to a
 * DiscardOperationUIDelegate. Enablement tests the delete variable and marks the resource as not
 * installed by a bundle.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.ops.delegates.DiscardExecutionDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICICSObject;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class DiscardCICSResourceAction<T extends ICICSObject> extends AbstractPerformOperationActionDelegate<ICICSObject> {

	static final String COPYRIGHT = 
			"Licensed Materials - Property of Examplesoft 5655-Y04 (c) Copyright Examplesoft Ltd. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	@Override
	protected IOperationUIDelegate<? super ICICSObject> getOperationUIDelegate()
			throws CICSObjectActionException {
		EnablementMap enablementMap = new EnablementMap();
		List<T> targets = getTargets(selection);
		// Starts true and becomes false if any target's type has no EnablementMap entry; an empty
		// selection leaves it true.
		boolean supportsDisable = true;
		for (T target : targets) {
			if (enablementMap.getEnablement(target.getObjectType()) == null) {
				supportsDisable = false;
			}
		}
		return new DiscardOperationUIDelegate<ICICSObject>(new DiscardExecutionDelegate<ICICSObject>(), new CICSObjectLabelProvider(),supportsDisable);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected List<T> getTargets(ISelection selection) {
		return ((IStructuredSelection) selection).toList();
	}
	
	@Override
	protected boolean singleSelectionOnly() {
		return false;
	}
	
	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// notBundleInstalled adds installedByBundle=false to the generated map, so the test
		// matches resources installed outside a bundle.
		return BundleResourceSimpleActionDelegate.notBundleInstalled(generateEnablementTestVariables("delete", "true")); //$NON-NLS-1$
	}

}
