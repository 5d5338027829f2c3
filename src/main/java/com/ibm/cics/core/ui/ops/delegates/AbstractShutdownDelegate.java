/*
 * Base delegate for the region shutdown dialog: it builds a DUMP checkbox and, through the
 * separate createSDTranControls, a NOSDTRAN checkbox with an SDTRAN input, and mirrors their
 * states into fields. getExecutionDelegate turns those fields into a ShutdownAction, lets the
 * subclass add its own data through setActionData, and wraps the action in a
 * PerformExecutionDelegate. isComplete combines the subclass check with an SDTRAN length check. If
 * createSDTranControls is never called, textInputSdtran stays null and every SDTRAN step is
 * skipped.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.IRegion;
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

/**
 * Shuts down a region
 * 
 */
@SuppressWarnings("restriction")
public abstract class AbstractShutdownDelegate extends AbstractOperationUIDelegate<IRegion> {

	/** Common public copyright */
	static final String	COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2016 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/** Top margin and right margin */
	protected final int TOP_AND_RIGHT_MARGIN = 15;
	
	/** Vertical spacing */
	protected final int VERTICAL_SPACING = 10;

	/** Number of grid columns */
	protected final int GRID_COLUMNS = 2;
	
	/** Max length of the TABLE suffix */
	protected final int TABLE_SUFFIX_MAX_LENGTH = 2;

	/** Max length of the SDTRAN */
	protected final int SDTRAN_MAX_LENGTH = 4;

	/**
	 * Mirror the checkbox states; they change only in the selection listeners and start false to
	 * match unchecked boxes.
	 */
	protected boolean dump = false;
	protected boolean nosdtran = false;

	/**
	 * Null until createSDTranControls runs; the null checks below rely on this for subclasses that
	 * never show SDTRAN.
	 */
	protected TextInput textInputSdtran = null;
	
	private Label labelSDTran;

	@Override
	protected void createInitialControls(Composite par) {
		// Two columns, so each label sits beside its control on one row.
		GridLayout gridLayout = new GridLayout(GRID_COLUMNS, false);
		gridLayout.marginRight = TOP_AND_RIGHT_MARGIN;
		gridLayout.marginTop = TOP_AND_RIGHT_MARGIN;
		gridLayout.verticalSpacing = VERTICAL_SPACING;	
		par.setLayout(gridLayout);
		
		Label dumpLabel = new Label(par, SWT.NONE);
		dumpLabel.setText(Messages.ShutDownDelegate_Dump);

		final Button dumpCheckbox = new Button(par, SWT.CHECK);
		dumpCheckbox.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				// Empty
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Only records the flag; stateChanged is not called because DUMP plays no part in
				// isComplete.
				dump = dumpCheckbox.getSelection();
			}
		});	
	}

	/**
	 * Creates the NOSDTRAN and SDTRAN controls
	 * @param par the parent Composite
	 */
	public void createSDTranControls(Composite par) {
		Label nosdtranLabel = new Label(par, SWT.NONE);
		nosdtranLabel.setText(Messages.ShutDownDelegate_Nosdtran);
		
		final Button nosdtranCheckbox = new Button(par, SWT.CHECK);
		nosdtranCheckbox.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				// Empty
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Checking NOSDTRAN hides the SDTRAN label and input; isComplete tests isVisible,
				// so the length check is skipped while hidden.
				nosdtran = nosdtranCheckbox.getSelection();
				if (labelSDTran != null) {
					labelSDTran.setVisible(!nosdtran);
					textInputSdtran.setVisible(!nosdtran);
				}
				// Asks the dialog to check completeness again now that SDTRAN may be shown or
				// hidden.
				stateChanged();
			}
		});

		labelSDTran = new Label(par, SWT.NONE);
		labelSDTran.setText(Messages.ShutDownDelegate_SDtran);
		textInputSdtran = new TextInput(par, nosdtranLabel);
		// Limits input to SDTRAN_MAX_LENGTH, four characters.
		textInputSdtran.setNumberOfCharacters(SDTRAN_MAX_LENGTH);
		textInputSdtran.text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Each keystroke checks completeness again, so the length error appears and clears
				// as the user types.
				stateChanged();
			}
		});
	}

	/**
	 * Sets the specific action data
	 * @param action the specific shutdown action
	 */
	protected abstract void setActionData(SystemManagerActions.ShutdownAction action);

	@Override
	public IOperationExecutionDelegate<? super IRegion> getExecutionDelegate() {
		SystemManagerActions.ShutdownAction action = new SystemManagerActions.ShutdownAction();
		// NOSDTRAN wins over any typed SDTRAN; blank or whitespace-only input sets nothing, and
		// otherwise the untrimmed text is sent.
		if (nosdtran) {
			action.setNosdtran();
		} else if (textInputSdtran != null 
				&& textInputSdtran.getText() != null 
				&& textInputSdtran.getText().trim().length() != 0) {
			action.setSdtran(textInputSdtran.getText());
		}
		
		if (dump) action.setDUMP();

		// The subclass hook runs after NOSDTRAN, SDTRAN and DUMP have been set on the action.
		setActionData(action);

		return new PerformExecutionDelegate(action);

	}
	
	/**
	 * Return whether the data from the additional controls form a valid operation
	 * @return true if valid
	 */
	protected abstract boolean isCompleteExtra();
	
	@Override
	public boolean isComplete() {
		// The subclass check comes first, and the SDTRAN length is checked only if it passes and
		// the input is shown. An empty field is allowed, and four characters such as ABCD pass;
		// one to three characters, such as AB with length 2, report the length error and return
		// false.
		boolean result = isCompleteExtra();
		
		if ( result 
				&& textInputSdtran != null 
				&& textInputSdtran.isVisible()) {
			int length = textInputSdtran.getText().length();
			if (length > 0 && length != SDTRAN_MAX_LENGTH) {
				error(Messages.ShutDownDelegate_SDTran_Length_Error);
				return false;
			}
		}
		
		return result;
		
	}
	
	@Override
	public ILabelProvider getLabelProvider() {
		// Returns a new provider on each call.
		return new CICSObjectLabelProvider();
	}


}
