/*
 * Builds the normal form of a shutdown operation on AbstractShutdownDelegate. Between the base
 * class's initial controls and its SDTran controls it adds a restart checkbox and two
 * uppercase-forced text inputs for the PLT and XLT suffixes. Edits to either input call
 * stateChanged, so isCompleteExtra runs again. setActionData copies only non-blank inputs and the
 * restart flag onto the ShutdownAction. isCompleteExtra rejects any non-empty input whose length
 * is not exactly TABLE_SUFFIX_MAX_LENGTH.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.sm.comm.SystemManagerActions;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ShutdownNormalDelegate extends AbstractShutdownDelegate {

	static final String COPYRIGHT = 
			"Licensed Materials - Property of Acme Software "  + //$NON-NLS-1$
	    "5655-Y04 (c) Copyright Acme Software 2016 All Rights Reserved. "  + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	
	private boolean restart = false;	
	/**
	 * Both inputs stay null until createControls runs, which is why setActionData and
	 * isCompleteExtra check for null first.
	 */
	private TextInput textInputPlt, textInputXlt;
		
	@Override
	public void createControls(Composite parent) {
		createInitialControls(parent);

		Label label = new Label(parent, SWT.NONE);
		label.setText(Messages.ShutDownDelegate_Restart);		
		final Button restartCheckbox = new Button(parent, SWT.CHECK);
		restartCheckbox.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				restart=restartCheckbox.getSelection();
			}
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		//PLT
		label = new Label(parent, SWT.NONE);
		label.setText(Messages.ShutDownDelegate_PLT);
		textInputPlt = new TextInput(parent, label);
		textInputPlt.setNumberOfCharacters(TABLE_SUFFIX_MAX_LENGTH);
		EnsureUppercaseListener.attach(textInputPlt);
		textInputPlt.text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				stateChanged();
			}
		});

		//XLT
		label = new Label(parent, SWT.NONE);
		label.setText(Messages.ShutDownDelegate_XLT);
		textInputXlt = new TextInput(parent, label);
		textInputXlt.setNumberOfCharacters(TABLE_SUFFIX_MAX_LENGTH);
		EnsureUppercaseListener.attach(textInputXlt);
		textInputXlt.text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				stateChanged();
			}
		});

		createSDTranControls(parent);
	}

	@Override
	protected void setActionData(SystemManagerActions.ShutdownAction action) {
		// Blank or whitespace-only input leaves PLT unset on the action. A non-blank value is
		// passed untrimmed.
		if (textInputPlt != null && textInputPlt.getText() != null && textInputPlt.getText().trim().length() != 0) {
			action.setPlt(textInputPlt.getText());
		}
		
		if (textInputXlt != null && textInputXlt.getText() != null && textInputXlt.getText().trim().length() != 0) {
			action.setXlt(textInputXlt.getText());
		}
		
		// Restart is requested only when the checkbox was last left selected.
		if(restart) {
			action.setRestart();
		}
	}

	@Override
	public boolean isCompleteExtra() {
		if (textInputPlt != null) {
			int length = textInputPlt.getText().length();
			if (length > 0) {
				// The length must match exactly, not merely stay within the maximum. A value one
				// character shorter than TABLE_SUFFIX_MAX_LENGTH fails just as a longer one does,
				// while an empty field passes.
				if (length != TABLE_SUFFIX_MAX_LENGTH) {
					error(Messages.ShutDownDelegate_PLT_Length_Error);
					return false;
				}
			}
		}
		
		// PLT returns first on failure, so only one error shows at a time. Length here counts
		// spaces, whereas setActionData treats whitespace-only input as blank.
		if (textInputXlt != null) {
			int length = textInputXlt.getText().length();
			if (length > 0) {
				if (length != TABLE_SUFFIX_MAX_LENGTH) {
					error(Messages.ShutDownDelegate_XLT_Length_Error);
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public String getOperationName() {
		return Messages.ShutdownNormalDelegate_Shutdown;
	}
}
