/*
 * Builds the input form for a CPSMDUMP request against a CICSPlex SM manager and turns what the
 * user entered into the action to run. createControls lays out ten data-space checkboxes and an
 * ASID text field in a two-column grid. Every toggle or keystroke calls stateChanged, which lets
 * the host re-check isComplete. isComplete accepts either a non-negative hexadecimal ASID or, when
 * the ASID is blank, at least one checked data space. getExecutionDelegate reads the same widgets
 * and packs their values into a SystemManagerActions.CPSMDumpAction run through a
 * PerformExecutionDelegate.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICPSMManager;
import com.ibm.cics.sm.comm.SystemManagerActions;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CPSMDumpUIDelegate extends AbstractOperationUIDelegate<ICPSMManager> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2018 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private Button basButton;
	private Button cheButton;
	private Button comButton;
	private Button datButton;
	private Button masButton;
	private Button monButton;
	private Button queButton;
	private Button rtaButton;
	private Button topButton;
	private Button wlmButton;
	private Text asidText;

	@Override
	public void createControls(Composite parent) {
		// Two columns put each caption in the first column and its checkbox or text field in the
		// second; zero margins keep the grid flush with the host composite.
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		parent.setLayout(gridLayout);

		createLabel(parent, "CPSMDumpUIDelegate.dataspaces.title"); //$NON-NLS-1$
		// The empty label fills the second cell of the title row, so each following caption and
		// checkbox pair starts at column one.
		new Label(parent, SWT.NONE);

		basButton = createLabelledCheckBox(parent, "CPSMDumpUIDelegate.bas", "BAS"); //$NON-NLS-1$ //$NON-NLS-2$
		cheButton = createLabelledCheckBox(parent, "CPSMDumpUIDelegate.che", "CHE"); //$NON-NLS-1$ //$NON-NLS-2$
		comButton = createLabelledCheckBox(parent, "CPSMDumpUIDelegate.com", "COM"); //$NON-NLS-1$ //$NON-NLS-2$
		datButton = createLabelledCheckBox(parent, "CPSMDumpUIDelegate.dat", "DAT"); //$NON-NLS-1$ //$NON-NLS-2$
		masButton = createLabelledCheckBox(parent, "CPSMDumpUIDelegate.mas", "MAS"); //$NON-NLS-1$ //$NON-NLS-2$
		monButton = createLabelledCheckBox(parent, "CPSMDumpUIDelegate.mon", "MON"); //$NON-NLS-1$ //$NON-NLS-2$
		queButton = createLabelledCheckBox(parent, "CPSMDumpUIDelegate.que", "QUE"); //$NON-NLS-1$ //$NON-NLS-2$
		rtaButton = createLabelledCheckBox(parent, "CPSMDumpUIDelegate.rta", "RTA"); //$NON-NLS-1$ //$NON-NLS-2$
		topButton = createLabelledCheckBox(parent, "CPSMDumpUIDelegate.top", "TOP"); //$NON-NLS-1$ //$NON-NLS-2$
		wlmButton = createLabelledCheckBox(parent, "CPSMDumpUIDelegate.wlm", "WLM"); //$NON-NLS-1$ //$NON-NLS-2$

		// Two empty labels form one blank row that separates the checkbox block from the ASID row.
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);

		Label label = createLabel(parent, "CPSMDumpUIDelegate.asid"); //$NON-NLS-1$
		TextInput asidTextInput = new TextInput(parent, label);
		asidTextInput.setNumberOfCharacters(4);
		asidText = asidTextInput.text;
		// Re-evaluates completeness on every edit, so the ASID error appears or clears as the user
		// types.
		asidTextInput.text.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				stateChanged();
			}
		});
	}

	/**
	 * Creates a caption from a message ID plus a checkbox showing the short data-space code. Both
	 * normal and default selection call stateChanged, so completeness is rechecked on any toggle.
	 */
	private Button createLabelledCheckBox(Composite parent, String label, String buttonText) {
		createLabel(parent, label);
		Button checkBox = new Button(parent, SWT.CHECK);
		checkBox.setText(buttonText);
		checkBox.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				stateChanged();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});
		return checkBox;
	}

	private Label createLabel(Composite parent, String messageID) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(Messages.getString(messageID));
		return label;
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}

	@Override
	public IOperationExecutionDelegate<? super ICPSMManager> getExecutionDelegate() {
		// Reads the widgets built by createControls, so it must only be called after them. The
		// ASID is passed as trimmed text, not parsed, and each flag is the checkbox's current
		// selection.
		SystemManagerActions.CPSMDumpAction action = new SystemManagerActions.CPSMDumpAction(asidText.getText().trim(), basButton.getSelection(),
				cheButton.getSelection(), comButton.getSelection(), datButton.getSelection(), masButton.getSelection(),
				monButton.getSelection(), queButton.getSelection(), rtaButton.getSelection(), topButton.getSelection(),
				wlmButton.getSelection());
		return new PerformExecutionDelegate(action);
	}

	@Override
	public String getOperationName() {
		return "CPSMDUMP"; //$NON-NLS-1$
	}

	@Override
	public boolean isComplete() {
		String asid = asidText.getText().trim();
		if (!asid.isEmpty()) {
			try {
				// Parsing is hexadecimal, so text such as "1A" is accepted, while negative values
				// are rejected.
				if (asid.startsWith("-")) { //$NON-NLS-1$
					// Integer.parseInt with radix 16 would accept "-1", so a leading minus is
					// rejected here and reported through the same invalid-ASID error.
					throw new NumberFormatException(asid);
				}
				// The parsed value is discarded; only whether it parses matters. "1A" passes,
				// while "80000000" overflows int and is reported as invalid.
				Integer.parseInt(asid, 16);
				// A valid ASID completes the input on its own, even with no data space checked.
				return true;
			} catch (NumberFormatException e) {
				error(Messages.getString("CPSMDumpUIDelegate.asid.invalid")); //$NON-NLS-1$
				return false;
			}
		}

		// With the ASID blank, at least one of the ten data spaces must be checked. Unlike the
		// bad-ASID case, no error message is set here.
		if (!basButton.getSelection() && !cheButton.getSelection() && !comButton.getSelection()
				&& !datButton.getSelection() && !masButton.getSelection() && !monButton.getSelection()
				&& !queButton.getSelection() && !rtaButton.getSelection() && !topButton.getSelection()
				&& !wlmButton.getSelection()) {
			return false;
		}

		return true;
	}

}
