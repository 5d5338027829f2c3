/* Stand-in for com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegateMonitoring (product bundle com.ibm.cics.eclipse.common): an execution delegate that reports progress. */
package com.ibm.cics.eclipse.common.ops;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IOperationExecutionDelegateMonitoring<T> extends IOperationExecutionDelegate<T> {

	/**
	 * Performs the operation on the target, reporting progress to the monitor.
	 */
	void execute(T target, IProgressMonitor progressMonitor) throws ExecutionFailedException;
}
