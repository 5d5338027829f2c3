/* Stand-in for com.ibm.cics.eclipse.common.ops.DefaultOperationUIDelegate (product bundle com.ibm.cics.eclipse.common): the UI of an operation that needs no input, only confirmation. */
package com.ibm.cics.eclipse.common.ops;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Confirms an operation: a line of text above the dialog's buttons; always complete.
 */
public class DefaultOperationUIDelegate<T> implements IOperationUIDelegate<T> {

	private final IOperationExecutionDelegate<? super T> executionDelegate;
	private final ILabelProvider labelProvider;

	public DefaultOperationUIDelegate(IOperationExecutionDelegate<? super T> executionDelegate, ILabelProvider labelProvider) {
		this.executionDelegate = executionDelegate;
		this.labelProvider = labelProvider;
	}

	@Override
	public void setPerformActionDialog(PerformActionDialog<?> dialog) {
		// Nothing is entered, so nothing is ever reported to the dialog.
	}

	@Override
	public void createControls(Composite parent) {
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		parent.setLayout(layout);
		Label confirm = new Label(parent, SWT.WRAP);
		confirm.setText(NLS.bind("Press OK to perform {0} on the resources listed above.", getOperationName())); //$NON-NLS-1$
		confirm.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
	}

	@Override
	public boolean isComplete() {
		return true;
	}

	@Override
	public String getOperationName() {
		return executionDelegate.getOperationName();
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return labelProvider;
	}

	@Override
	public IOperationExecutionDelegate<? super T> getExecutionDelegate() {
		return executionDelegate;
	}
}
