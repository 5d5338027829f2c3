/*
 * Builds the input form for adding a transaction dump code: two required text fields for the code
 * and the maximum dump count, plus four read-only combos for the dump, system dump, shutdown and
 * scope options. Every text edit or combo selection calls stateChanged(). isComplete() validates
 * the two text fields and reports problems through error(). getExecutionDelegate() reads the
 * current widget values and wraps them in a TranDumpCodeAddAction, so it needs the widgets that
 * createControls() builds.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.common.util.SimpleValidationHelper;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.eclipse.common.ui.Utilities;
import com.ibm.cics.model.ISystemDump;
import com.ibm.cics.model.ITransactionDump;
import com.ibm.cics.sm.comm.IScopedContext;
import com.ibm.cics.sm.comm.SystemManagerActions;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A UI delegate for adding a trandump to a transaction dump catalogue
 */
public class AddTrandumpUIDelegate extends AbstractOperationUIDelegate<ITransactionDump> {

    static final String COPYRIGHT =
      "Licensed Materials - Property of IBM " + //$NON-NLS-1$
      "5655-Y04 " +//$NON-NLS-1$
      "(c) Copyright IBM Corp. 2013, 2015 " + //$NON-NLS-1$
      "All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
      "Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
      "Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Localised field names are used both as label text and as the field name given to the
	 * validator, so error messages match the labels.
	 */
	private static final String dumpCodeName = Messages.getString("AddTrandumpUIDelegate.dumpcode"); //$NON-NLS-1$
	private static final String maxDumpsName = Messages.getString("AddTrandumpUIDelegate.maximumDumps"); //$NON-NLS-1$
	/**
	 * A single space serves as the blank first entry of each combo and as the character rejected
	 * inside a dump code.
	 */
	private static final String SPACE = " "; //$NON-NLS-1$

	Text dumpcodeText;
	Text maxdumpsText;
	
	/**
	 * Holds the result of the most recent isComplete() call and is rewritten on every call.
	 */
	boolean complete;
	
	Combo transactionDumpCombo;
	Combo systemDumpCombo;
	Combo shutdownCombo;
	Combo dumpScopeCombo;

	
	/**
	 * The scoped context argument is neither stored nor used.
	 */
	public AddTrandumpUIDelegate(IScopedContext originContext) {
	}

	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}

	public void createControls(Composite parent) {

		// Two columns pair each label with its input control, giving one row per field.
		GridLayoutFactory.fillDefaults().numColumns(2).spacing(20,5).margins(10,5).applyTo(parent);

		Label lblDumpcode = new Label(parent, SWT.NONE);
		lblDumpcode.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		lblDumpcode.setText(dumpCodeName);
		
		UIHelper.addRequiredControlDecoration(lblDumpcode);
		dumpcodeText= TextInput.createText(parent, 6, lblDumpcode);
		dumpcodeText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// Dump codes are upper-cased as they are typed. The four-character limit is enforced later
		// in isComplete(), not by the widget.
		EnsureUppercaseListener.attach(dumpcodeText);
		// Each change to the text calls stateChanged(), so the base class hears of every
		// keystroke.
		dumpcodeText.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				stateChanged();
				
			}
		});
		

		Label lblMaximumDumps = new Label(parent, SWT.NONE);
		lblMaximumDumps.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		lblMaximumDumps.setText(maxDumpsName);
		
		UIHelper.addRequiredControlDecoration(lblMaximumDumps);
		maxdumpsText = TextInput.createText(parent, 6, lblMaximumDumps);
		maxdumpsText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		maxdumpsText.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				stateChanged();
				
			}
		});


		Label lblTransactionDump = new Label(parent, SWT.NONE);
		lblTransactionDump.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1,1));
		lblTransactionDump.setText(Messages.getString("AddTrandumpUIDelegate.transactionDump")); //$NON-NLS-1$
		
		// Make combo readonly combo
		transactionDumpCombo = new Combo(parent, SWT.READ_ONLY);
		
		// The blank first item lets the option stay unset. Choosing it sends a single space,
		// whereas never selecting anything sends an empty string (see getSelectedComboItem).
		transactionDumpCombo.add(SPACE);
		transactionDumpCombo.add(ITransactionDump.TransactionDumpOptionValue.NOTRANDUMP.toString());
		transactionDumpCombo.add(ITransactionDump.TransactionDumpOptionValue.TRANDUMP.toString());
		
		setUpComboLayoutAndSelectionListener(transactionDumpCombo);
		

		Label lblSystemDump = new Label(parent, SWT.NONE);
		lblSystemDump.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1,1));
		lblSystemDump.setText(Messages.getString("AddTrandumpUIDelegate.systemDump")); //$NON-NLS-1$

		systemDumpCombo = new Combo(parent, SWT.READ_ONLY);
		systemDumpCombo.add(SPACE);
		systemDumpCombo.add(ISystemDump.SystemDumpOptionValue.NOSYSDUMP.toString());
		systemDumpCombo.add(ISystemDump.SystemDumpOptionValue.SYSDUMP.toString());
		
		setUpComboLayoutAndSelectionListener(systemDumpCombo);
		

		Label lblShutdown = new Label(parent, SWT.NONE);
		lblShutdown.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1,1));
		lblShutdown.setText(Messages.getString("AddTrandumpUIDelegate.shutdown")); //$NON-NLS-1$

		shutdownCombo = new Combo(parent, SWT.READ_ONLY);
		shutdownCombo.add(SPACE);
		shutdownCombo.add(ITransactionDump.ShutdownOptionValue.NOSHUTDOWN.toString());
		shutdownCombo.add(ITransactionDump.ShutdownOptionValue.SHUTDOWN.toString());
		
		setUpComboLayoutAndSelectionListener(shutdownCombo);
		

		Label lblScope = new Label(parent, SWT.NONE);
		lblScope.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1,1));
		lblScope.setText(Messages.getString("AddTrandumpUIDelegate.scope")); //$NON-NLS-1$

		dumpScopeCombo = new Combo(parent, SWT.READ_ONLY);
		dumpScopeCombo.add(SPACE);
		dumpScopeCombo.add(ITransactionDump.TransactionDumpScopeValue.LOCAL.toString());
		dumpScopeCombo.add(ITransactionDump.TransactionDumpScopeValue.RELATED.toString());
		
		setUpComboLayoutAndSelectionListener(dumpScopeCombo);
		
	}

	/**
	 * Sort out layout and add a selection listener
	 * 
	 * @param combo
	 */
	private void setUpComboLayoutAndSelectionListener(Combo combo) {
		
		// Width is the text width of 10 characters scaled by 1.5, so a computed 80 pixels becomes
		// 120. The int cast truncates, so 81 gives 121.
		int width = Utilities.computeTextWidth(combo, 10);
		width=(int)(width * 1.5);

		// A fixed width hint and no horizontal grab keep the combo from stretching across its
		// column, unlike the text fields.
		GridData gridData = new GridData(SWT.LEFT, SWT.TOP, false, false);
		gridData.widthHint = width;
		gridData.heightHint = SWT.DEFAULT;
		combo.setLayoutData(gridData);
		combo.addSelectionListener(new SelectionAdapter(){

			public void widgetSelected(SelectionEvent e) {
				stateChanged();
			}
		});
		
		
	}

	/**
	 * Widget values are read at call time, without calling isComplete(). Text fields pass their
	 * raw text, and each combo passes its item text, or an empty string when nothing was chosen.
	 */
	public IOperationExecutionDelegate<? super ITransactionDump> getExecutionDelegate() {
		
		String dumpCode = dumpcodeText.getText();
		String maximum = maxdumpsText.getText();
		
		String tranDumping = getSelectedComboItem(transactionDumpCombo);
		String sysDumping = getSelectedComboItem(systemDumpCombo);
		String shutOption = getSelectedComboItem(shutdownCombo);
		String dumpScope = getSelectedComboItem(dumpScopeCombo);
		
		SystemManagerActions.TranDumpCodeAddAction action = new SystemManagerActions.TranDumpCodeAddAction(dumpCode, maximum, tranDumping, sysDumping, shutOption, dumpScope);
		
		return new PerformExecutionDelegate(action);
	}

	/**
	 * Return the text of the selected combo item. If no item is selected
	 * then an empty string is returned.
	 * 
	 * @param combo The combo box to check.
	 */
	private String getSelectedComboItem(Combo combo) {
		
		String result = ""; //$NON-NLS-1$
		// getSelectionIndex() returns -1 when no item is selected. That is the state right after
		// createControls(), since no combo is preselected.
		int selectionIndex = combo.getSelectionIndex();
		if (selectionIndex>-1) {
			result = combo.getItem(selectionIndex);
		}
		
		return result;
	}

	public String getOperationName() {
		return "ADD"; //$NON-NLS-1$
	}


	public boolean isComplete() {
		// Starts true, and each failed check clears it. Once the dump code fails, the
		// maximum-dumps value is not parsed.
		complete = true;
		
		String dumpCode = dumpcodeText.getText();
		// An empty dump code makes the form incomplete without calling error(), unlike the other
		// failures below.
		if (dumpCode.length()<1) {
			complete = false;
		} else {
			try {
				// Throws IllegalArgumentException for codes longer than four characters, such as
				// "ABCDE"; the catch below shows its message.
				SimpleValidationHelper.validateMaxLength(dumpCode, 4, dumpCodeName);
				// A code containing any space, such as "AB C", is rejected with its own message.
				if (dumpCode.contains(SPACE)){
					error(Messages.getString("AddDumpUIDelegates.dumpCodecontainsSpace"));   //$NON-NLS-1$
					complete = false;
				}
			} catch (IllegalArgumentException ex) {
				error(ex.getMessage());
				complete = false;
			}
		}
		
		String maxDumpsText = maxdumpsText.getText();
		// The maximum is only parsed when the dump code passed. The non-short-circuit & on two
		// booleans gives the same result as && here.
		if (complete & maxDumpsText.length()>0) {
			try {
			  int maxdumps = Integer.parseInt(maxDumpsText);
			  // The accepted range is 0 to 999 inclusive. "999" passes, while "1000" and "-1" fail
			  // with the same message as non-numeric input such as "12a".
			  if (maxdumps<0 || maxdumps>999) {
				complete = false;
				showMaxDumpsError(maxDumpsText);
			  }
			} catch (NumberFormatException ex) {
				complete = false;
				showMaxDumpsError(maxDumpsText);
			}
		} else if (maxDumpsText.isEmpty()) {
			complete = false;
		}
		
		return complete;
	}

	/**
	 * Shows an error for an invalid maximum dumps value.
	 * 
	 * @param maxDumps the value that was entered
	 */
	private void showMaxDumpsError(String maxDumps) {
		// The entered text is passed to the message lookup along with the key, so the error can
		// include it.
		error(Messages.getString("AddDumpUIDelegates.maximumDumpsError", maxDumps)); //$NON-NLS-1$
	}

}
