/*
 * Tree header action that opens the new-definition wizard for workload specifications in the
 * selected context, using the inherited wizard service.
 */
package com.ibm.cics.core.ui.editors.actions.internal;

import com.ibm.cics.core.model.WorkloadSpecificationType;
import com.ibm.cics.sm.comm.IContext;

/**
 * Action to create a new workload specification 
 */
public class NewWorkloadSpecificationAction extends AbstractTreeHeaderAction {

	static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems 5655-Y04 (c) " +
			"Copyright Northwind Systems 2014, 2020 All Rights Reserved. US Government Users " +
			"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
			"Schedule Contract with Northwind Systems."; 

	@Override
	void doAction(IContext context) {
		// Receives only a non-null context, because run checks for null before calling doAction.
		wizardService.openWizard(WorkloadSpecificationType.getInstance(), context);
	}

}
