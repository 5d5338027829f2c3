/*
 * Deletes a definition through the CPSM connection that the target object supplies. Any
 * CICSSystemManagerException becomes an ExecutionFailedException carrying a warning-level status.
 * The operation description is a localized message built from the object's type, name and context
 * or scope.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.ICICSOperation;

import org.eclipse.core.runtime.IStatus;

/**
 * Execution delegate for a delete.
 */
public class DeleteExecutionDelegate implements IOperationExecutionDelegate<IDefinition> {

    /** Copyright notice */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(IDefinition target) throws ExecutionFailedException {
        // The target must also implement ICoreObject; otherwise the cast throws ClassCastException
        // rather than ExecutionFailedException.
        try {
            ((ICoreObject)target).getCPSM().delete(target);
        } catch (CICSSystemManagerException e) {
            // The helper maps the exception and object type to a status, reported at warning
            // rather than error severity.
            IStatus status = ExceptionMessageHelper.getStatus(e, target.getObjectType(), IStatus.WARNING);
            throw new ExecutionFailedException(status);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getOperationDescription(IDefinition target) {
        // The inserts are ordered as type description, name, then context or scope, matching the
        // placeholders of the "operation.delete.description" message.
        String[] inserts = new String[] { ExceptionMessageHelper.getObjectTypeDescription(target), target.getName(),
                ExceptionMessageHelper.getContextOrScopeNameFor((ICoreObject)target) };
        return com.ibm.cics.core.ui.editors.Messages.getString("operation.delete.description", inserts); //$NON-NLS-1$
    }

    public String getOperationName() {
        return ICICSOperation.DELETE.getOperationType().toString();
    }

    public int getID() {
        return 603;
    }

}
