/* Stand-in for com.ibm.cics.eclipse.common.ops.IOperationUIDelegate (product bundle com.ibm.cics.eclipse.common): the operation-specific part of PerformActionDialog. */
package com.ibm.cics.eclipse.common.ops;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * The part of a {@link PerformActionDialog} that belongs to one operation. The dialog
 * <ol>
 * <li>hands itself to {@link #setPerformActionDialog(PerformActionDialog)}, so the delegate can
 * report a changed state ({@link PerformActionDialog#stateChanged()}) and messages
 * ({@link PerformActionDialog#setDelegateMessage(String, int)});</li>
 * <li>lets the delegate build its controls in a composite of its own ({@link #createControls(Composite)}),
 * the composite's parent has a GridLayout;</li>
 * <li>asks {@link #isComplete()} whenever the state changes and enables OK accordingly (messages
 * are cleared first, so isComplete reports the current problem);</li>
 * <li>on OK takes the {@link #getExecutionDelegate()} (in the UI thread, while the controls still
 * exist) and runs it on each target.</li>
 * </ol>
 */
public interface IOperationUIDelegate<T> {

	void setPerformActionDialog(PerformActionDialog<?> dialog);

	void createControls(Composite parent);

	boolean isComplete();

	String getOperationName();

	/**
	 * Labels the targets the dialog lists.
	 */
	ILabelProvider getLabelProvider();

	IOperationExecutionDelegate<? super T> getExecutionDelegate();
}
