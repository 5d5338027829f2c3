/*
 * Adds a definition to a named system group by performing one fixed ADDTOGRP action, whose TOGROUP
 * parameter is set to the group name, through the target's own cpsm. A failure becomes an
 * ExecutionFailedException carrying a warning-level status. The description is formatted from the
 * target's type, name, and context or scope, plus the group name.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICPSMDefinition;
import com.ibm.cics.sm.comm.AbstractCICSAction;
import com.ibm.cics.sm.comm.ICICSAction;

import org.eclipse.core.runtime.IStatus;

/**
 * Execution delegate for adding a CICSPlex SM definition to a system group.
 *
 */
public class AddToSysGrpExecutionDelegate implements IOperationExecutionDelegate<ICPSMDefinition> {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd 5655-Y04 (c) Copyright Acme Ltd. 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	private String group;
	private ICICSAction action;

	public AddToSysGrpExecutionDelegate(String group) {
		this.group = group;
		// Built once in the constructor, and the same action is reused for every target executed.
		this.action = new AbstractCICSAction("ADDTOGRP", new String[][]{{"TOGROUP", group}}) { };  //$NON-NLS-1$//$NON-NLS-2$
	}

	public void execute(ICPSMDefinition target) throws ExecutionFailedException {
		try {
			((ICoreObject) target).getCPSM().perform(new ICICSObject[] { target }, action);
		} catch (CICSSystemManagerException ex) {
			// Failures are reported with warning severity rather than error.
			IStatus status = ExceptionMessageHelper.getStatus(ex, target.getObjectType(), IStatus.WARNING);
			throw new ExecutionFailedException(status);
		}
	}

	public String getOperationDescription(ICPSMDefinition target) {
		Object[] inserts = new Object[]{
				ExceptionMessageHelper.getObjectTypeDescription(target),
				target.getName(),
				ExceptionMessageHelper.getContextOrScopeNameFor((ICoreObject) target),
				group
		};
		return Messages.getString("operation.add.description", inserts); //$NON-NLS-1$
	}
	
	public String getOperationName() {
		return action.getActionName();
	}

	public int getID() {
		return 601;
	}

}
