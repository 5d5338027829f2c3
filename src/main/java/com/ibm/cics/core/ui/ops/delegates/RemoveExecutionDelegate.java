/*
 * Deletes CICS objects, one per execute call, by asking each target's own CPSM connection to
 * discard it. System manager failures become warning-severity statuses. The description fills the
 * delete message with the object's type, name and context or scope.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.sm.comm.ICICSOperation;

import org.eclipse.core.runtime.IStatus;

/**
 * This represents an execution delegate that discards CICS objects
 * through the CPSM connection of each target.
 */
public class RemoveExecutionDelegate implements IOperationExecutionDelegate<ICICSObject> {

	static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2009, 2021 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public RemoveExecutionDelegate() {
	}

	@Override
	public void execute(final ICICSObject target) throws ExecutionFailedException {
		try {
			// The connection comes from each target, so one delegate instance can serve objects
			// from different connections.
			ICPSM cpsm = ((ICoreObject) target).getCPSM();
			cpsm.discard(target);
		}
		catch (CICSSystemManagerException e) {

			IStatus status = ExceptionMessageHelper.getStatus(e, target.getObjectType(), IStatus.WARNING);
			throw new ExecutionFailedException(status);
		}
	}

	@Override
	public String getOperationDescription(final ICICSObject objectToExecute) {
		// Inserts are given in the order type description, name, then context or scope, and the
		// operation.delete.description message fills its slots in that order.
		String[] inserts = new String[] { ExceptionMessageHelper.getObjectTypeDescription(objectToExecute), objectToExecute.getName(),
				ExceptionMessageHelper.getContextOrScopeNameFor((ICoreObject) objectToExecute) };

		return Messages.getString("operation.delete.description", inserts); //$NON-NLS-1$
	}

	public String getOperationName() {
		return ICICSOperation.DELETE.getOperationType().toString();
	}

	public int getID() {
		return 603;
	}

}
