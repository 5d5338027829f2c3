/* Stand-in for com.ibm.cics.core.ui.actions.ResolveReferenceExecutionDelegate (product bundle com.ibm.cics.core.ui): resolves a reference to the object as it is now. */
package com.ibm.cics.core.ui.actions;

import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.CICSActionException;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectReference;
import com.ibm.cics.sm.comm.ICICSOperation;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

/**
 * After {@link #execute(ICICSObjectReference)}, {@link #getCICSObject()} gives the object, or null
 * when the reference names no object now.
 */
public class ResolveReferenceExecutionDelegate<T extends ICICSObject> implements IOperationExecutionDelegate<ICICSObjectReference<? extends T>> {

	private T cicsObject;

	public ResolveReferenceExecutionDelegate() {
	}

	@Override
	public void execute(ICICSObjectReference<? extends T> reference) throws ExecutionFailedException {
		cicsObject = null;
		try {
			cicsObject = reference.resolve();
		} catch (CICSActionException e) {
			throw new ExecutionFailedException(ExceptionMessageHelper.getStatus(e, reference.getCICSType(), IStatus.ERROR));
		}
	}

	/**
	 * @return the object the last execute resolved; null before, or when there was none
	 */
	public T getCICSObject() {
		return cicsObject;
	}

	@Override
	public String getOperationDescription(ICICSObjectReference<? extends T> reference) {
		return NLS.bind("Get {0}", reference.getDescription()); //$NON-NLS-1$
	}

	@Override
	public String getOperationName() {
		return ICICSOperation.GET.getOperationName();
	}

	@Override
	public int getID() {
		return 607;
	}
}
