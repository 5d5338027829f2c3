/*
 * Deletes each CSD group definition it is given through that object's CPSM. When the flag is set,
 * it also asks for the group to be removed from CSD lists by adding a valueless LISTREMOVE
 * parameter to the delete context. The flag also changes the description shown for the operation.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.CSDGroupDefinitionType;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICSDGroupDefinition;
import com.ibm.cics.sm.comm.ICICSOperation;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.ParameterisedContext;

import org.eclipse.core.runtime.IStatus;

/**
 * Execution delegate to delete a CSD group.
 */
public class DeleteCSDGroupExecutionDelegate implements IOperationExecutionDelegate<ICSDGroupDefinition> {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2022 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final String LISTREMOVE = "LISTREMOVE";

	private boolean removeFromCSDLists;

	/**
	 * Constructor
	 * @param removeFromCSDLists if true, include the LISTREMOVE parameter with the delete, otherwise just delete the group definition.
	 */
	public DeleteCSDGroupExecutionDelegate(boolean removeFromCSDLists) {
		this.removeFromCSDLists = removeFromCSDLists;
	}

	/** {@inheritDoc} */

	@Override
	public void execute(ICSDGroupDefinition target) throws ExecutionFailedException {
		// The target's primary key serves as the context naming which group to delete.
		IContext targetContext = (IContext) ((ICoreObject)target).getAdapter(IPrimaryKey.class);
		ICPSM cpsm = ((ICoreObject) target).getCPSM();
		IStatus status = null;
		if (removeFromCSDLists) {
			// The parameter carries no value; including it is what requests list removal.
			ParameterisedContext parameterisedContext = new ParameterisedContext(targetContext);
			parameterisedContext.setParameterValue(LISTREMOVE, null);
			// The key is rebuilt from the parameterised context and the group name so that the
			// delete carries the parameter.
			targetContext = CSDGroupDefinitionType.getPrimaryKey(parameterisedContext, target.getName());
		}
		try {
			cpsm.delete((ICICSType) CSDGroupDefinitionType.getInstance(), targetContext);
		} catch (CICSSystemManagerException e) {
			status = ExceptionMessageHelper.getStatus(e, target.getObjectType(), IStatus.WARNING);
			throw new ExecutionFailedException(status);
		}
	}

	/** {@inheritDoc} */

	@Override
	public String getOperationName() {
		return ICICSOperation.DELETE.getOperationType().toString();
	}

	/** {@inheritDoc} */

	@Override
	public String getOperationDescription(ICSDGroupDefinition target) {
		// With the flag set, the first insert becomes the operation name followed by "
		// (LISTREMOVE)", so the description shows that lists are affected.
		String[] inserts = new String[] {
				getOperationName() + (removeFromCSDLists? " (" + LISTREMOVE + ")" : ""), //$NON-NLS-1$ //$NON-NLS-2$
				ExceptionMessageHelper.getObjectTypeDescription(target),
				target.getName(),
				ExceptionMessageHelper.getContextOrScopeNameFor((ICoreObject) target), 
		};
		return com.ibm.cics.core.ui.editors.Messages.getString("operation.perform.description", inserts); //$NON-NLS-1$
	}

	/** {@inheritDoc} */

	@Override
	public int getID() {
		return 603;
	}

}
