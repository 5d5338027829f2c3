/*
 * Phase-out dialog for JVM pools with a single optional JVM profile field, so isComplete always
 * returns true. getExecutionDelegate builds a JVMPoolPhaseOutAction, sets the profile only when
 * the field is not blank, and hands the action to PerformExecutionDelegate.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.IJVMPool;
import com.ibm.cics.sm.comm.SystemManagerActions;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * UI delegate for the phase out operation for JVMPool resources. The operation takes an optional JVM profile.
 */
public class JVMPoolPhaseOutUIDelegate extends AbstractOperationUIDelegate<IJVMPool> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 " + //$NON-NLS-1$
			"(c) Copyright Example Corp. 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private Text jvmProfileText;

	@Override
	public void createControls(Composite parent) {
		GridLayout gridLayout = new GridLayout(2, false);
		// Zero margins let the label and field line up with the dialog's own edges.
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		parent.setLayout(gridLayout);

		Label label = new Label(parent, SWT.NONE);
		label.setText(com.ibm.cics.core.ui.editors.Messages.getString("JVMPoolPhaseOutUIDelegate.jvmProfile")); //$NON-NLS-1$
		final TextInput jvmProfileTextInput = new TextInput(parent, label);
		jvmProfileTextInput.setNumberOfCharacters(8);
		// Only the inner Text widget is kept, as it is all getExecutionDelegate reads.
		jvmProfileText = jvmProfileTextInput.text;
	}

	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}

	@Override
	public IOperationExecutionDelegate<? super IJVMPool> getExecutionDelegate() {
		SystemManagerActions.JVMPoolPhaseOutAction action = new SystemManagerActions.JVMPoolPhaseOutAction();
		// Whitespace-only input such as "  " leaves the profile unset, while " P1 " is passed with
		// its spaces kept, since only the test trims.
		if ((jvmProfileText.getText() != null) && (jvmProfileText.getText().trim().length() != 0)) {
			action.setJVMProfile(jvmProfileText.getText());
		}

		return new PerformExecutionDelegate(action);
	}

	public String getOperationName() {
		return SystemManagerActions.JVMPoolPhaseOut.getActionName();
	}

	public boolean isComplete() {
		// No checks are needed because the profile is optional.
		return true;
	}

}
