/*
 * Supplies what an AbstractPerformOperationActionDelegate needs to run the snap operation against
 * regions: a new SnapDumpDelegate for each request, the selected regions as targets, and
 * enablement variables built for the "perform" and "Snap" test.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.SnapDumpDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.IRegion;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class SnapDumpAction extends AbstractPerformOperationActionDelegate<IRegion> {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Systems 5655-Y04 (c) Copyright Northwind Systems 2009, 2015 All Rights "  + 
		"Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
		"by GSA ADP Schedule Contract with Northwind Systems."; 

	
	@Override
	protected IOperationUIDelegate<IRegion> getOperationUIDelegate()
			throws AbstractPerformOperationActionDelegate.CICSObjectActionException {
		return new SnapDumpDelegate();
	}

	@Override
	protected List<IRegion> getTargets(ISelection selection) {
		// The cast assumes a structured selection whose elements are regions, and the raw list
		// from toList is returned unchecked; a selection of any other kind throws
		// ClassCastException.
		return ((IStructuredSelection)selection).toList(); 
	}

	@Override
	protected boolean singleSelectionOnly() {
		// Reports that a selection of more than one region is acceptable.
		return false;
	}
	
	@Override
	protected Map<String, String> getEnablementTestVariables() {
		return generateEnablementTestVariables("perform", "Snap");
	}

}
