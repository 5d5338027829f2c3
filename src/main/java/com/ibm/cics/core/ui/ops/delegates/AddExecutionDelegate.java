package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.IResourceGroupDefinition;
import com.ibm.cics.sm.comm.SystemManagerActions;

import org.eclipse.core.runtime.IStatus;

/**
 * Adds each target CICS definition to one resource group through the target's own CPSM connection.
 * A system manager failure becomes an ExecutionFailedException carrying a warning status, and the
 * description names the target and group for display.
 */
public class AddExecutionDelegate implements IOperationExecutionDelegate<ICICSDefinition> {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * May be null when the caller could not resolve the group name.
	 */
	private IResourceGroupDefinition group;

	public AddExecutionDelegate(IResourceGroupDefinition group){
		this.group = group;
	}

	@Override
	public void execute(ICICSDefinition target) throws ExecutionFailedException {
		try {		
			((ICoreObject) target).getCPSM().add(group, target);
		} catch (CICSSystemManagerException ex) {
			// Warning severity rather than error, built from the failure and the target's type.
			IStatus status = ExceptionMessageHelper.getStatus(ex, target.getObjectType(), IStatus.WARNING);
			throw new ExecutionFailedException(status);
		}
	}

	@Override
	public String getOperationDescription(ICICSDefinition target) {
		// The inserts are object type, name, context or scope, and group name, in the order the
		// message expects. The last one is empty if group is null.
		Object[] inserts = new Object[] {
				ExceptionMessageHelper.getObjectTypeDescription(target),
				target.getName(),
				ExceptionMessageHelper.getContextOrScopeNameFor((ICoreObject)target),
				group != null ? group.getName() : "" //$NON-NLS-1$
		};
		// Inserts follow the order object type, name, context or scope, group name; the last is
		// empty when group is null.
		return Messages.getString("operation.add.description", inserts); //$NON-NLS-1$
	}

	@Override
	public String getOperationName() {
		return SystemManagerActions.AddToGroup.getActionName();
	}

	@Override
	public int getID() {
		return 0x259;
	}

}
