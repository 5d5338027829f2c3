/* Stand-in for com.ibm.cics.eclipse.common.ops.PerformActionDialog (product bundle com.ibm.cics.eclipse.common): the dialog every resource operation opens; lists the targets, shows the operation's own controls and on OK performs the operation on each target. */
package com.ibm.cics.eclipse.common.ops;

import com.ibm.cics.common.util.CNXCode;
import com.ibm.cics.common.util.Debug;
import com.ibm.cics.eclipse.common.ViewHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks for and performs one operation on a list of targets.
 * <p>
 * The dialog area holds a table of the targets (labelled by the UI delegate's label provider) and,
 * below it, a composite in which the UI delegate builds its controls. Whenever the delegate reports
 * a change ({@link #stateChanged()}) the dialog asks the delegate
 * {@link IOperationUIDelegate#isComplete()} and enables OK ({@link IDialogConstants#OK_ID}) only when
 * it is. Messages the delegate reports ({@link #setDelegateMessage(String, int)}) show in the title
 * area until the delegate, asked again, reports others or none.
 * <p>
 * OK takes the delegate's execution delegate and runs it on each target of the execution queue (the
 * targets, unless a subclass {@link #updateExecutionQueue(List) replaces} it) with a progress dialog,
 * then closes. Failures are collected and shown in an error dialog; success is reported on the
 * status line. open() returns OK or CANCEL.
 */
public class PerformActionDialog<T> extends TitleAreaDialog {

	private static final Debug DEBUG = new Debug(PerformActionDialog.class);

	private static final String PLUGIN_ID = "com.ibm.cics.eclipse.common"; //$NON-NLS-1$

	protected final IOperationUIDelegate<? super T> operationUIDelegate;

	/**
	 * The targets the dialog was opened for.
	 */
	protected List<T> targets;

	private List<T> executionQueue;

	private TableViewer targetsViewer;

	private String defaultMessage;

	private int defaultMessageType;

	private IStatus result;

	/** Whether the delegate is being asked isComplete, and whether it reported a message then. */
	private boolean checking;

	private boolean reportedInCheck;

	/** Whether the delegate reported a message since it was last asked isComplete. */
	private boolean reportedSinceCheck;

	public PerformActionDialog(Shell aShell, IOperationUIDelegate<? super T> operationUIDelegate, List<T> targets) {
		super(aShell);
		this.operationUIDelegate = operationUIDelegate;
		this.targets = targets == null ? new ArrayList<T>() : targets;
		this.executionQueue = new ArrayList<T>(this.targets);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		setHelpAvailable(false);
		operationUIDelegate.setPerformActionDialog(this);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(operationUIDelegate.getOperationName());
	}

	@Override
	public void create() {
		defaultMessage = NLS.bind("Perform {0} on {1} resource(s).", operationUIDelegate.getOperationName(), //$NON-NLS-1$
				Integer.valueOf(targets.size()));
		defaultMessageType = IMessageProvider.NONE;
		super.create();
		setTitle(operationUIDelegate.getOperationName());
		setMessage(defaultMessage, defaultMessageType);
		stateChanged();
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);

		Composite composite = new Composite(area, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		Label targetsLabel = new Label(composite, SWT.NONE);
		targetsLabel.setText("Resources:"); //$NON-NLS-1$

		targetsViewer = new TableViewer(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION);
		targetsViewer.setContentProvider(ArrayContentProvider.getInstance());
		if (operationUIDelegate.getLabelProvider() != null) {
			targetsViewer.setLabelProvider(operationUIDelegate.getLabelProvider());
		}
		targetsViewer.setInput(targets);
		GridData tableData = new GridData(SWT.FILL, SWT.FILL, true, true);
		tableData.heightHint = 80;
		tableData.widthHint = 400;
		targetsViewer.getTable().setLayoutData(tableData);

		Composite delegateComposite = new Composite(composite, SWT.NONE);
		delegateComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		operationUIDelegate.createControls(delegateComposite);

		return area;
	}

	/**
	 * A delegate may have sized the shell while it built its controls; the shell still grows, within
	 * the display, to show all of the dialog.
	 */
	@Override
	protected void initializeBounds() {
		super.initializeBounds();
		Rectangle bounds = getShell().getBounds();
		Point size = getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		if (size.x > bounds.width || size.y > bounds.height) {
			getShell().setBounds(getConstrainedShellBounds(new Rectangle(bounds.x, bounds.y, Math.max(size.x, bounds.width),
					Math.max(size.y, bounds.height))));
		}
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	/**
	 * Asks the UI delegate again whether the operation can run and enables OK accordingly. The messages
	 * the delegate reports while it is asked replace the earlier ones; when it reports none then, the
	 * earlier ones are cleared, unless the delegate reported one since it was last asked (some report
	 * what is wrong as the input changes, then call stateChanged). May be called from any thread.
	 */
	public void stateChanged() {
		if (!inUIThread()) {
			asyncExec(new Runnable() {
				@Override
				public void run() {
					stateChanged();
				}
			});
			return;
		}
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton == null || okButton.isDisposed()) {
			return;
		}
		boolean complete;
		checking = true;
		reportedInCheck = false;
		try {
			complete = operationUIDelegate.isComplete();
		} finally {
			checking = false;
		}
		if (!reportedInCheck && !reportedSinceCheck) {
			clearMessages();
		}
		reportedSinceCheck = false;
		if (!okButton.isDisposed()) {
			okButton.setEnabled(complete);
		}
	}

	/**
	 * Shows a message from the UI delegate in the title area.
	 *
	 * @param message the message; null clears the delegate's message of that type (an error, or else the
	 *            information or warning shown), leaving the other
	 * @param type {@link IMessageProvider#ERROR}, {@link IMessageProvider#WARNING} or
	 *            {@link IMessageProvider#INFORMATION}
	 */
	public void setDelegateMessage(final String message, final int type) {
		if (!inUIThread()) {
			asyncExec(new Runnable() {
				@Override
				public void run() {
					setDelegateMessage(message, type);
				}
			});
			return;
		}
		if (getShell() == null || getShell().isDisposed()) {
			return;
		}
		if (getButton(IDialogConstants.OK_ID) == null && message != null && type == IMessageProvider.INFORMATION) {
			// Information the delegate gives while it builds its controls stands in place of the default message.
			defaultMessage = message;
			defaultMessageType = type;
		}
		if (checking && !reportedInCheck) {
			clearMessages();
			reportedInCheck = true;
		} else if (!checking && message != null) {
			reportedSinceCheck = true;
		}
		if (message == null) {
			if (type == IMessageProvider.ERROR) {
				setErrorMessage(null);
			} else {
				setMessage(defaultMessage, defaultMessageType);
			}
		} else if (type == IMessageProvider.ERROR) {
			setErrorMessage(message);
		} else {
			setErrorMessage(null);
			setMessage(message, type);
		}
	}

	private void clearMessages() {
		setErrorMessage(null);
		setMessage(defaultMessage, defaultMessageType);
	}

	/**
	 * Replaces the list of targets that OK runs the operation on.
	 */
	protected void updateExecutionQueue(List<T> queue) {
		executionQueue = new ArrayList<T>(queue);
	}

	/**
	 * Performs the operation on each target of the execution queue, then closes the dialog.
	 */
	@Override
	protected void okPressed() {
		final IOperationExecutionDelegate<? super T> executionDelegate = operationUIDelegate.getExecutionDelegate();
		final List<T> queue = new ArrayList<T>(executionQueue);
		final String operationName = operationUIDelegate.getOperationName();
		final List<IStatus> failures = new ArrayList<IStatus>();
		DEBUG.enter("okPressed", operationName, queue); //$NON-NLS-1$

		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			@Override
			public void run(IProgressMonitor monitor) throws InterruptedException {
				SubMonitor progress = SubMonitor.convert(monitor, operationName, queue.size());
				for (T target : queue) {
					if (progress.isCanceled()) {
						throw new InterruptedException();
					}
					String description = describe(executionDelegate, target);
					progress.subTask(description);
					try {
						execute(executionDelegate, target, progress.split(1));
					} catch (ExecutionFailedException e) {
						DEBUG.event("okPressed", description, e.getStatus()); //$NON-NLS-1$
						failures.add(e.getStatus());
					} catch (RuntimeException e) {
						DEBUG.error("okPressed", description, e); //$NON-NLS-1$
						failures.add(new Status(IStatus.ERROR, PLUGIN_ID, description + ": " + e, e)); //$NON-NLS-1$
					}
				}
			}
		};

		Shell parentShell = getParentShell();
		super.okPressed();

		boolean cancelled = false;
		try {
			new ProgressMonitorDialog(parentShell).run(true, true, runnable);
		} catch (InvocationTargetException e) {
			failures.add(new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(e.getTargetException()), e.getTargetException()));
		} catch (InterruptedException e) {
			cancelled = true;
		}

		int id = executionDelegate.getID();
		if (failures.isEmpty()) {
			String message = OperationUtils.getOperationSuccessDescription(CNXCode.getCNXInfo(id), operationName);
			if (cancelled) {
				message = OperationUtils.getOperationFailureDescription(CNXCode.getCNXError(id), operationName) + " (cancelled)"; //$NON-NLS-1$
			}
			result = new Status(cancelled ? IStatus.CANCEL : IStatus.OK, PLUGIN_ID, message);
			ViewHelper.setDeferredStatus(new Status(cancelled ? IStatus.WARNING : IStatus.INFO, PLUGIN_ID, message));
		} else {
			String message = OperationUtils.getOperationFailureDescription(CNXCode.getCNXError(id), operationName);
			MultiStatus multiStatus = new MultiStatus(PLUGIN_ID, 0, failures.toArray(new IStatus[failures.size()]), message, null);
			result = multiStatus;
			ViewHelper.setDeferredStatus(multiStatus);
			// The dialog gives the failures' own messages as the reason for its headline.
			StringBuilder reason = new StringBuilder();
			for (IStatus failure : failures) {
				reason.append(reason.length() == 0 ? "" : "\n").append(failure.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			ErrorDialog.openError(parentShell, operationName, message,
					new MultiStatus(PLUGIN_ID, 0, failures.toArray(new IStatus[failures.size()]), reason.toString(), null));
		}
		DEBUG.exit("okPressed", result); //$NON-NLS-1$
	}

	/**
	 * The outcome of the last OK: OK, CANCEL, or a multi-status holding each failure. Null before OK.
	 */
	public IStatus getResult() {
		return result;
	}

	@SuppressWarnings("unchecked")
	private static <T> String describe(IOperationExecutionDelegate<? super T> executionDelegate, T target) {
		try {
			return ((IOperationExecutionDelegate<T>) executionDelegate).getOperationDescription(target);
		} catch (RuntimeException e) {
			return executionDelegate.getOperationName() + " " + target; //$NON-NLS-1$
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> void execute(IOperationExecutionDelegate<? super T> executionDelegate, T target, IProgressMonitor monitor)
			throws ExecutionFailedException {
		if (executionDelegate instanceof IOperationExecutionDelegateMonitoring) {
			((IOperationExecutionDelegateMonitoring<T>) executionDelegate).execute(target, monitor);
		} else {
			((IOperationExecutionDelegate<T>) executionDelegate).execute(target);
		}
	}

	private static boolean inUIThread() {
		return Display.getCurrent() != null;
	}

	private static void asyncExec(Runnable runnable) {
		Display display = Display.getDefault();
		if (!display.isDisposed()) {
			display.asyncExec(runnable);
		}
	}
}
