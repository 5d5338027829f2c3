/*
 * Gathers a dump code and an optional description for a snap dump of IRegion targets and packs
 * them into a SystemManagerActions.SnapDumpAction. createControls lays out the two labelled inputs
 * in a two-column grid. It prefills the dump code with DEFAULT_DUMP_CODE, forces that field to
 * uppercase, and calls stateChanged on every edit so isComplete validates again. isComplete and
 * getExecutionDelegate both read the inputs created there, so createControls must run first.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.IRegion;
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
 * UI Operation Delegate for taking a snap dump of a region.
 */
public class SnapDumpDelegate extends AbstractOperationUIDelegate<IRegion> {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Software " + //$NON-NLS-1$
		"5655-Y04 (c) Copyright Acme Software 2012, 2013 All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * This constant and the next two size the grid's right and top margins, its row spacing and
	 * its column count.
	 */
	private final int TOP_AND_RIGHT_MARGIN = 15;
	private final int VERTICAL_SPACING = 10;
	private final int GRID_COLUMNS = 2;
	private final int DUMP_CODE_MAX_LENGTH = 8;
	/**
	 * isComplete checks the description against this limit of 79. The description field itself is
	 * given a separate character count.
	 */
	private final int DESCRIPTION_MAX_LENGTH = 79;
	
	/**
	 * The required dump code is prefilled, so isComplete passes before the user types anything.
	 */
	private final String DEFAULT_DUMP_CODE = "MT0001"; //$NON-NLS-1$
	
	private TextInput textInputDumpCode, textInputDescription;
	
	/**
	 * @see com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate#createControls(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControls(Composite parent) {
		GridLayout gridLayout = new GridLayout(GRID_COLUMNS, false);
		gridLayout.marginRight = TOP_AND_RIGHT_MARGIN;
		gridLayout.marginTop = TOP_AND_RIGHT_MARGIN;
		gridLayout.verticalSpacing = VERTICAL_SPACING;
		parent.setLayout(gridLayout);

		Label label = new Label(parent, SWT.NONE);
		label.setText(Messages.getString("SnapDumpDelegate.dumpcode.label")); //$NON-NLS-1$
		textInputDumpCode = new TextInput(parent, label);
		textInputDumpCode.setNumberOfCharacters(DUMP_CODE_MAX_LENGTH);
		textInputDumpCode.setText(DEFAULT_DUMP_CODE);
		EnsureUppercaseListener.attach(textInputDumpCode);
		textInputDumpCode.text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				stateChanged();
			}
		});

		label = new Label(parent, SWT.NONE);
		label.setText(Messages.getString("SnapDumpDelegate.description.label")); //$NON-NLS-1$
		textInputDescription = new TextInput(parent, label);
		
		// The field's character count is 39 (40 - 1). The length limit that isComplete applies is
		// DESCRIPTION_MAX_LENGTH, which is 79.
		textInputDescription.setNumberOfCharacters(40 - 1);
		
		// The description field stretches horizontally with the dialog and keeps its default
		// height.
		final GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
		textInputDescription.setLayoutData(data);
		textInputDescription.text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				stateChanged();
			}
		});
	}
	
	

	/**
	 * @see com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate#getExecutionDelegate()
	 */
	@Override
	public IOperationExecutionDelegate<? super IRegion> getExecutionDelegate() {
		final SystemManagerActions.SnapDumpAction action = new SystemManagerActions.SnapDumpAction();
		
		// A whitespace-only dump code leaves the action's code unset. Any other value is passed
		// untrimmed.
		if (textInputDumpCode.getText() != null && textInputDumpCode.getText().trim().length() != 0) {
			action.setDumpCode(textInputDumpCode.getText());
		}
		// Every snap dump requested from this dialog names the same fixed caller.
		action.setCaller("EXPLORER"); //$NON-NLS-1$

		if (textInputDescription.getText() != null && textInputDescription.getText().trim().length() != 0) {
			action.setTitle(textInputDescription.getText());
		}
		
		return new PerformExecutionDelegate(action);
	}

	/**
	 * @see com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate#isComplete()
	 */
	@Override
	public boolean isComplete() {
		
		// Checks run in order and return at the first failure, so only one error shows at a time.
		// Length counts spaces, so "  " passes here even though getExecutionDelegate then sends no
		// code. A 9-character code exceeds the limit of 8 and fails.
		int dumpCodeLength = textInputDumpCode.getText().length();
		if (dumpCodeLength == 0) {
			error(Messages.getString("SnapDumpDelegate.dumpcode.required")); //$NON-NLS-1$
			return false;
		} else if (dumpCodeLength > DUMP_CODE_MAX_LENGTH) {
			error(Messages.getString("SnapDumpDelegate.dumpcode.toolong")); //$NON-NLS-1$
			return false;
		}
		
		int descrLength = textInputDescription.getText().length();
		// An empty description is accepted; only text longer than 79 characters is rejected.
		if (descrLength > DESCRIPTION_MAX_LENGTH) {
			error(Messages.getString("SnapDumpDelegate.description.toolong")); //$NON-NLS-1$
			return false;
		}
		
		return true;
	}

	/**
	 * @see com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate#getOperationName()
	 */
	@Override
	public String getOperationName() {
		return Messages.getString("SnapDumpDelegate.snapDump"); //$NON-NLS-1$
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}
}
