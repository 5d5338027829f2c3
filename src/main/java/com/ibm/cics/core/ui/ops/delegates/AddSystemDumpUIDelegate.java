/*
 * Builds a two-column form for a new system dump code entry: a required dump code text, an
 * optional maximum-dumps text, and four read-only combos that each offer a blank item and two
 * option values. Every text edit or combo selection calls stateChanged so that isComplete checks
 * the form again. getExecutionDelegate reads all six inputs into one SystemDumpCodeAddAction,
 * passing the blank item for any combo with no selection.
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
 * Provides the UI to add a system dump code to CICSPlex SM.
 *
 */
public class AddSystemDumpUIDelegate extends AbstractOperationUIDelegate<ISystemDump> {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd 5655-Y04 (c) Copyright Acme Ltd. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * The first item of every combo, and the value getComboSelectionValue returns when nothing is
	 * selected, so an unset option and a chosen blank reach the action the same way.
	 */
	private final String BLANK_CHOICE = new String();

	/**
	 * Also passed to validateMaxLength as the field name used in its error message.
	 */
	private String dumpCodeLabelText =
			Messages.getString("AddSystemDumpUIDelegate.dumpCodeLabelText"); //$NON-NLS-1$

	private String maxDumpsLabelText =
			Messages.getString("AddSystemDumpUIDelegate.maxDumpsLabelText"); //$NON-NLS-1$

	public Text dumpCode;
	public Text maxDumps;

	private Combo dumpRequired;
	private Combo shutdownValue;
	private Combo scopeValue;
	private Combo daeValue;

	public AddSystemDumpUIDelegate(IScopedContext origin) {
	}

	@Override
	public void createControls(Composite parent) {
		// Each row is a label in the first column and its input in the second.
		GridLayoutFactory.fillDefaults().numColumns(2).spacing(20, 5).margins(10, 5).applyTo(parent);

		setupMandatoryValueInputs(parent);
		setupOptionalValueInputs(parent);
	}

	private void setupMandatoryValueInputs(Composite parent) {
		// Add a Label for the Dump field:
		Label dumpCodeLabel = new Label(parent, SWT.NONE);
		dumpCodeLabel.setText(dumpCodeLabelText);
		// Marks the dump code as the only required input; the rest may stay empty.
		UIHelper.addRequiredControlDecoration(dumpCodeLabel);
		dumpCodeLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		// Add the Dump input field:
		dumpCode = TextInput.createText(parent, 8, dumpCodeLabel);
		dumpCode.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		dumpCode.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				stateChanged();
			}
		});

		// Ensure that the input is forced to uppercase:
		EnsureUppercaseListener.attach(dumpCode);
	}

	private void setupOptionalValueInputs(Composite parent) {
		// Add a Label for the Dump required field:
		Label dumpRequiredLabel = new Label(parent, SWT.NONE);
		dumpRequiredLabel.setText(Messages.getString("AddSystemDumpUIDelegate.dumpRequiredLabelText")); //$NON-NLS-1$
		dumpRequired = new Combo(parent, SWT.READ_ONLY);
		// The blank item comes first so that index 0 stands for "no value".
		dumpRequired.add(BLANK_CHOICE);
		dumpRequired.add(ISystemDump.SystemDumpOptionValue.SYSDUMP.toString());
		dumpRequired.add(ISystemDump.SystemDumpOptionValue.NOSYSDUMP.toString());
		setComboLayoutAndSelectionListener(dumpRequired);

		// Add a Label for the MDUMX field:
		Label maxDumpsLabel = new Label(parent, SWT.NONE);
		maxDumpsLabel.setText(maxDumpsLabelText);
		maxDumpsLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		// Add the MDUMX input field:
		maxDumps = TextInput.createText(parent, 8, maxDumpsLabel);
		maxDumps.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		maxDumps.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				stateChanged();
			}
		});

		// Add a Label for the Shutdown value field:
		Label shutdownValueLabel = new Label(parent, SWT.NONE);
		shutdownValueLabel.setText(Messages.getString("AddSystemDumpUIDelegate.shutdownValueLabelText")); //$NON-NLS-1$
		shutdownValue = new Combo(parent, SWT.READ_ONLY);
		shutdownValue.add(BLANK_CHOICE);
		shutdownValue.add(ISystemDump.ShutdownOptionValue.SHUTDOWN.toString());
		shutdownValue.add(ISystemDump.ShutdownOptionValue.NOSHUTDOWN.toString());
		setComboLayoutAndSelectionListener(shutdownValue);

		// Add a Label for the Scope value field:
		Label scopeValueLabel = new Label(parent, SWT.NONE);
		scopeValueLabel.setText(Messages.getString("AddSystemDumpUIDelegate.scopeValueLabelText")); //$NON-NLS-1$
		scopeValue = new Combo(parent, SWT.READ_ONLY);
		scopeValue.add(BLANK_CHOICE);
		scopeValue.add(ISystemDump.SystemDumpScopeValue.LOCAL.toString());
		scopeValue.add(ISystemDump.SystemDumpScopeValue.RELATED.toString());
		setComboLayoutAndSelectionListener(scopeValue);

		// Add a Label for the DAE Value field:
		Label daeValueLabel = new Label(parent, SWT.NONE);
		daeValueLabel.setText(Messages.getString("AddSystemDumpUIDelegate.daeValueLabelText")); //$NON-NLS-1$
		daeValue = new Combo(parent, SWT.READ_ONLY);
		daeValue.add(BLANK_CHOICE);
		daeValue.add(ISystemDump.DAEOptionValue.DAE.toString());
		daeValue.add(ISystemDump.DAEOptionValue.NODAE.toString());
		setComboLayoutAndSelectionListener(daeValue);
	}

	/**
	 * Gives every combo the same width and makes any selection trigger revalidation.
	 */
	private void setComboLayoutAndSelectionListener(Combo combo) {
		int width = Utilities.computeTextWidth(combo, 10);
		// The measured width for 10 characters is widened by half and truncated to an int, so a
		// measured 81 pixels becomes a width hint of 121 (from 121.5).
		width = (int)(width * 1.5); // Widen the combo to fit drop down items:
		GridData gridData = new GridData(SWT.LEFT, SWT.TOP, false, false);
		gridData.widthHint = width;
		gridData.heightHint = SWT.DEFAULT;
		combo.setLayoutData(gridData);
		combo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				stateChanged();
			}
		});
	}

	public IOperationExecutionDelegate<? super ISystemDump> getExecutionDelegate() {
		String dumpCodeText = dumpCode.getText();
		String maxDumpsText = maxDumps.getText();
		// Combos are read through getComboSelectionValue so that an unselected combo (index -1)
		// yields the blank item rather than failing on getItem.
		String dumpRequiredSelection = getComboSelectionValue(dumpRequired);
		String shutdownValueSelection = getComboSelectionValue(shutdownValue);
		String scopeValueSelection = getComboSelectionValue(scopeValue);
		String daeValueSelection = getComboSelectionValue(daeValue);
		SystemManagerActions.SystemDumpCodeAddAction action = new SystemManagerActions.SystemDumpCodeAddAction(dumpCodeText, maxDumpsText, dumpRequiredSelection,
				shutdownValueSelection, scopeValueSelection, daeValueSelection);
		return new PerformExecutionDelegate(action);
	}

	private String getComboSelectionValue(Combo combo) {
		int selectionIndex = combo.getSelectionIndex();
		if (selectionIndex > -1) {
			return combo.getItem(selectionIndex);
		}
		return BLANK_CHOICE;
	}

	/**
	 * An empty dump code makes the form incomplete without an error message. A code that fails the
	 * length check or contains a space sets an error. The maximum-dumps field is checked only when
	 * the dump code passed, so each call reports at most one error.
	 */
	public boolean isComplete() {
		boolean complete = true;

		// Check dump code value:
		String dumpCodeText = dumpCode.getText();
		if (dumpCodeText.length() < 1) {
			complete = false;
		} else {
			try {
				SimpleValidationHelper.validateMaxLength(dumpCodeText, 8, dumpCodeLabelText);
				if (dumpCodeText.contains(" ")) { //$NON-NLS-1$
					error(Messages.getString("AddDumpUIDelegates.dumpCodecontainsSpace")); //$NON-NLS-1$
					complete = false;
				}
			} catch(IllegalArgumentException ex) {
				// Shows the message carried by the helper's IllegalArgumentException.
				error(ex.getMessage());
				complete = false;
			}
		}

		// Check max dump value (if populated):
		String maxDumpsText = maxDumps.getText();
		if (complete & maxDumpsText.length() > 0) {
			try {
				int maxDumpsInteger = Integer.parseInt(maxDumpsText);
				// The accepted range is 0 to 999 inclusive: "999" passes, "1000" and "-1" fail,
				// and "abc" fails through NumberFormatException. An empty field is not checked at
				// all.
				if (maxDumpsInteger < 0 || maxDumpsInteger > 999) {
					complete = false;
					showMaxDumpsError(maxDumpsText);
				}
			} catch (NumberFormatException ex) {
				complete = false;
				showMaxDumpsError(maxDumpsText);
			}
		}

		return complete;
	}

	private void showMaxDumpsError(String maxDumps) {
		error(Messages.getString("AddDumpUIDelegates.maximumDumpsError" ,maxDumps)); //$NON-NLS-1$
	}

	public String getOperationName() {
		return "ADD"; //$NON-NLS-1$
	}

	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}
}
