/* Stand-in for com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate (product bundle com.ibm.cics.core.ui): base of the operation UI delegates; reports state changes and messages to the PerformActionDialog that shows it. */
package com.ibm.cics.core.ui.actions;

import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.eclipse.common.ops.PerformActionDialog;

import com.ibm.cics.sm.comm.IScopedContext;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * Keeps the dialog the delegate is shown in. Subclasses call {@link #stateChanged()} when their input
 * changes, and {@link #error(String)}, {@link #warning(String)} or {@link #info(String)} (usually from
 * isComplete) to show what is wrong or going on; a null message clears the message of that kind.
 */
public abstract class AbstractOperationUIDelegate<T> implements IOperationUIDelegate<T> {

	private PerformActionDialog<?> dialog;

	@Override
	public void setPerformActionDialog(PerformActionDialog<?> dialog) {
		this.dialog = dialog;
	}

	/**
	 * @return the dialog this delegate is shown in, or null before it is given one
	 */
	protected PerformActionDialog<?> getPerformActionDialog() {
		return dialog;
	}

	/**
	 * Builds the controls that the delegates of one kind of operation share, before their own;
	 * subclasses call it from createControls. Nothing by default.
	 */
	protected void createInitialControls(Composite parent) {
	}

	/**
	 * @return the scopes an install operation puts its targets into; none by default
	 */
	public List<IScopedContext> getInstallTargets() {
		return Collections.emptyList();
	}

	/**
	 * Tells the dialog that the input changed, so it asks {@link #isComplete()} again.
	 */
	protected void stateChanged() {
		if (dialog != null) {
			dialog.stateChanged();
		}
	}

	protected void error(String message) {
		message(message, IMessageProvider.ERROR);
	}

	protected void warning(String message) {
		message(message, IMessageProvider.WARNING);
	}

	protected void info(String message) {
		message(message, IMessageProvider.INFORMATION);
	}

	private void message(String message, int type) {
		if (dialog != null) {
			dialog.setDelegateMessage(message, type);
		}
	}
}
