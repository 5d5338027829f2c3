/*
 * Collects a numeric task ID and turns it into an execution delegate that runs a
 * PerformJVMStackTraceAction against IJVMServer targets. createControls builds a two-column row
 * with a label and a text field, and every edit to the field calls the inherited stateChanged.
 * isComplete checks the trimmed text and reports only the first rule it breaks through error.
 * getExecutionDelegate copies the trimmed text, when it is not blank, into a new action wrapped in
 * a PerformExecutionDelegate. The text field exists only after createControls, so the other two
 * methods rely on it having run first.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.IJVMServer;
import com.ibm.cics.sm.comm.SystemManagerActions;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * UI delegate that asks for a task ID and builds an {@link IOperationExecutionDelegate execution delegate}
 * for performing {@link SystemManagerActions.PerformJVMStackTraceAction}.
 */
public class PerformJVMStacktraceDelegate extends AbstractOperationUIDelegate<IJVMServer> {

	static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2012, 2021 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private final int TOP_AND_RIGHT_MARGIN = 15;
	private final int VERTICAL_SPACING = 10;
	private final int GRID_COLUMNS = 2;
	/**
	 * Five characters is enough for TASK_ID_MAX_VALUE, so longer input is rejected before parsing:
	 * "123456" fails this length check, not the range check.
	 */
	private final int TASK_ID_MAX_LENGTH = 5;
	private final int TASK_ID_MIN_VALUE = 1;
	private final int TASK_ID_MAX_VALUE = 99999;
	private TextInput textInputTaskId;

	@Override
	public void createControls(final Composite parent) {
		GridLayout gridLayout = new GridLayout(GRID_COLUMNS, false);
		gridLayout.marginRight = TOP_AND_RIGHT_MARGIN;
		gridLayout.marginTop = TOP_AND_RIGHT_MARGIN;
		gridLayout.verticalSpacing = VERTICAL_SPACING;
		parent.setLayout(gridLayout);

		Label label = new Label(parent, SWT.NONE);
		label.setText(Messages.getString("PerformJVMStacktraceDelegate.taskId.label")); //$NON-NLS-1$

		textInputTaskId = new TextInput(parent, label);
		textInputTaskId.setNumberOfCharacters(0);
		// The field fills and grabs spare horizontal space, so it widens with the parent while the
		// label keeps its natural width.
		GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
		textInputTaskId.setLayoutData(data);
		textInputTaskId.text.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(final ModifyEvent e) {
				stateChanged();
			}
		});
	}

	@Override
	public IOperationExecutionDelegate<? super IJVMServer> getExecutionDelegate() {
		SystemManagerActions.PerformJVMStackTraceAction action = new SystemManagerActions.PerformJVMStackTraceAction();
		// Null or blank text leaves the action without an application ID rather than setting an
		// empty one.
		if (textInputTaskId.getText() != null && textInputTaskId.getText().trim().length() != 0) {
			action.setApplicationId(textInputTaskId.getText().trim());
		}
		return new PerformExecutionDelegate(action);
	}

	@Override
	public boolean isComplete() {
		// Checks run in a fixed order and each failure returns at once: " 42 " trims to "42" and
		// passes, "" fails as required, "12a" fails as not a number, and "00000" passes the length
		// check, parses to 0 and fails the minimum.
		String taskId = textInputTaskId.getText().trim();
		int taskIdLength = taskId.length();

		if (taskIdLength == 0) {
			error(Messages.getString("PerformJVMStacktraceDelegate.taskId.required")); //$NON-NLS-1$
			return false;
		}

		if (taskIdLength > TASK_ID_MAX_LENGTH) {
			error(Messages.getString("PerformJVMStacktraceDelegate.taskId.toolong")); //$NON-NLS-1$
			return false;
		}

		// Integer.parseInt accepts a leading sign, so "-5" parses and is caught by the minimum
		// check rather than the number-format catch.
		try {
			int taskIdValue = Integer.parseInt(taskId);

			if (taskIdValue < TASK_ID_MIN_VALUE) {
				error(Messages.getString("PerformJVMStacktraceDelegate.taskId.belowmin")); //$NON-NLS-1$
				return false;
			}
			else if (taskIdValue > TASK_ID_MAX_VALUE) {
				error(Messages.getString("PerformJVMStacktraceDelegate.taskId.abovemax")); //$NON-NLS-1$
				return false;
			}
		}
		catch (NumberFormatException e) {
			error(Messages.getString("PerformJVMStacktraceDelegate.taskId.notnumber")); //$NON-NLS-1$
			return false;
		}

		return true;
	}

	@Override
	public String getOperationName() {
		return Messages.getString("PerformJVMStacktraceDelegate.jvmStacktrace"); //$NON-NLS-1$
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}
}
