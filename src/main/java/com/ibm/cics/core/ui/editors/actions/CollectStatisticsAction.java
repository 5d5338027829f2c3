/*
 * Collects statistics for the selected CICS definitions. getTargets records and returns the
 * structured selection, and a new CICSRegionCollectStatisticsDelegate performs the operation.
 * Enablement is tested against the CollectStatistics perform action.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.CICSRegionCollectStatisticsDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICICSDefinition;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class CollectStatisticsAction extends AbstractPerformOperationActionDelegate<ICICSDefinition>{

	static final String COPYRIGHT = 
			"Licensed Materials - Property of Examplesoft 5655-Y04 (c) Copyright Examplesoft Ltd. 2019 All Rights Reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	private List<? extends ICICSDefinition> groups;

	@Override
	protected IOperationUIDelegate<? super ICICSDefinition> getOperationUIDelegate()
			throws CICSObjectActionException {
		return new CICSRegionCollectStatisticsDelegate();
	}

	@Override
	protected List<? extends ICICSDefinition> getTargets(ISelection selection) {
		// The selected elements are cast unchecked to ICICSDefinition and kept in groups as well
		// as returned.
		groups = ((IStructuredSelection)selection).toList();
		return groups;
	}	
	@Override
	protected Map<String, String> getEnablementTestVariables() {
		return generateEnablementTestVariables("perform", "CollectStatistics"); //$NON-NLS-1$
	}

	@Override
	protected boolean singleSelectionOnly() {
		// Allows several definitions to be selected at once.
		return false;
	}
	
}
