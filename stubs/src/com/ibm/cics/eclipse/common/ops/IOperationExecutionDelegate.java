/* Stand-in for com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate (product bundle com.ibm.cics.eclipse.common): performs one operation on one target at a time. */
package com.ibm.cics.eclipse.common.ops;

public interface IOperationExecutionDelegate<T> {

	/**
	 * Performs the operation on the target; a failure is reported with the status to show.
	 */
	void execute(T target) throws ExecutionFailedException;

	/**
	 * Describes the operation on this target, e.g. for progress and failure messages.
	 */
	String getOperationDescription(T target);

	String getOperationName();

	/**
	 * The number of the operation's messages (see CNXCode).
	 */
	int getID();
}
