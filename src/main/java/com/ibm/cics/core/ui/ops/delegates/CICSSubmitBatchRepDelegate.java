/*
 * Builds the controls for submitting a batched repository update, then turns their values into a
 * CHECK or EXECUTE action. The input group holds the data set and member combos and a z/OS
 * connection widget. The output group holds print class, print node and destination user ID.
 * Initial values come from BatchedRepositoryHistoryTable, and getExecutionDelegate writes them
 * back. A delayed observable on the data set text cancels and reschedules a GetMemberListJob,
 * whose callbacks update the member combo on the display thread. isComplete records the
 * dataSetNameValid and dataSetTextEmpty flags, which cancelAndStartSearchJob reads before it
 * starts a search.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.common.util.LabelUtil;
import com.ibm.cics.common.util.SimpleValidationHelper;
import com.ibm.cics.core.connections.ConnectionServiceListener;
import com.ibm.cics.core.connections.ConnectionsPlugin;
import com.ibm.cics.core.connections.IConnectionService;
import com.ibm.cics.core.eclipse.common.WidgetProperties;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.BatchedRepositoryHistoryTable;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.core.ui.editors.wizards.WizardUtilities;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.IBatchedRepositoryUpdateRequest;
import com.ibm.cics.sm.comm.SystemManagerActions;
import com.ibm.cics.zos.model.IZOSConnectable;
import com.ibm.cics.zos.ui.ZOSActivator;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.Observables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.progress.UIJob;

public class CICSSubmitBatchRepDelegate extends AbstractOperationUIDelegate<IBatchedRepositoryUpdateRequest> {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme Software 5655-Y04 (c) Copyright Acme Software 2019, 2021 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	public static final String PLUGIN_ID = "com.ibm.cics.explorer.menus"; //$NON-NLS-1$

	/**
	 * Keys into the history table. Member lists are not stored under any of these keys: they are
	 * stored under the data set name itself (see the update in getExecutionDelegate and the lookup
	 * when a data set is selected).
	 */
	private static final String DATA_SET_NAME_KEY = "DataSetNameKey"; //$NON-NLS-1$
	private static final String PRINT_CLASS_KEY = "PrintClassKey"; //$NON-NLS-1$
	private static final String PRINT_NODE_KEY = "PrintNodeKey"; //$NON-NLS-1$
	private static final String USER_ID_KEY = "UserIDKey"; //$NON-NLS-1$
	private static final String CHECK_KEY = "checkKey"; //$NON-NLS-1$
	private static final String LAST_DATA_SET_NAME_KEY = "LastDataSetNameKey"; //$NON-NLS-1$
	private static final String LAST_MEMBER_NAME_KEY = "LastMemberNameKey"; //$NON-NLS-1$
	/**
	 * Placed between the high- and low-priority member lists; the member selection listener turns
	 * a pick of this entry back into the last real member text.
	 */
	private static final String UNSELECTABLE_DIVIDER = "-------"; //$NON-NLS-1$
	/**
	 * Quiet period after the last keystroke in the data set combo before a member search starts.
	 */
	private static final int DATA_SET_TYPING_DELAY_MILLIS = 1000;

	private static final String CONNECTION_CATEGORY = "com.ibm.cics.zos.comm.connection"; //$NON-NLS-1$
	private Control connectionStatus;

	private Combo dataSetText;
	private Combo memberCombo;
	private Text printClassText;
	private Text printNodeText;
	private Text destUserIDText;

	private Label dataSetLabel;
	private Label memberLabel;
	private Label printClassLabel;
	private Label printNodeLabel;
	private Label destUserIDLabel;

	private Button checkButton;
	/**
	 * Set when the search job reports an error for the data set currently shown, and cleared by
	 * any edit of the data set text; while true, isComplete returns false before running any
	 * validation.
	 */
	private boolean dataSetInError = false;

	BatchedRepositoryHistoryTable history;

	private static final Debug DEBUG = new Debug(CICSSubmitBatchRepDelegate.class);

	private GetMemberListJob memberSearchJob;

	private IObservableValue delayedMemberSearchInput;

	/**
	 * Both flags are written as a side effect of isComplete. dataSetNameValid stays false when
	 * validateDatasetName throws. dataSetTextEmpty changes only when every format check passes,
	 * because requiredParametersPresent is not reached otherwise.
	 */
	private boolean dataSetNameValid;
	private boolean dataSetTextEmpty;

	/**
	 * Data set text captured when the latest search was requested; createSearchJob copies it into
	 * a final local for its callbacks.
	 */
	private String dataSetToSearchFor;

	/**
	 * The targets list is not kept; all state is built from the widgets in createControls.
	 */
	public CICSSubmitBatchRepDelegate(List<? extends IBatchedRepositoryUpdateRequest> targets) {
	}

	@Override
	public void createControls(Composite parent) {
		// Loaded first because every widget created below takes its initial text or items from
		// this table.
		history = BatchedRepositoryHistoryTable.getInstance();

		GridLayoutFactory.fillDefaults().applyTo(parent);

		// The input group must come first: it creates dataSetText and memberCombo, which the
		// search handler and the later member lookups rely on.
		createInputGroup(parent);
		createOutputGroup(parent);

		this.checkButton = new Button(parent, SWT.CHECK);
		checkButton.setText(Messages.getString("CICSSubmitBatchRepDelegate.checkButtonText")); //$NON-NLS-1$
		checkButton.setSelection(history.getBoolean(CHECK_KEY));

		// The first member search is deferred to a UIJob, so it runs only after the whole dialog
		// has been built.
		startJobAfterCreateControlsCompleted();
	}

	private void createOutputGroup(Composite parent) {
		Group outputGroup = new Group(parent, SWT.NONE);
		outputGroup.setText(Messages.getString("CICSSubmitBatchRepDelegate.outputGroup")); //$NON-NLS-1$

		GridLayoutFactory.fillDefaults().margins(5, 5).numColumns(2).applyTo(outputGroup);
		GridDataFactory.fillDefaults().span(6, 2).grab(true, true).applyTo(outputGroup);

		createPrintClassLabelAndText(outputGroup);
		createPrintNodeLabelAndText(outputGroup);
		createDestUserIDLabelAndText(outputGroup);
	}

	private void createDestUserIDLabelAndText(Group outputGroup) {
		destUserIDLabel = new Label(outputGroup, SWT.NONE);
		destUserIDLabel.setText(LabelUtil.appendColon(Messages.getString("CICSSubmitBatchRepDelegate.destinationUserIDLabel"))); //$NON-NLS-1$
		UIHelper.addRequiredControlDecoration(destUserIDLabel);

		destUserIDText = TextInput.createText(outputGroup, 8, destUserIDLabel);
		destUserIDText.setText(history.get(USER_ID_KEY));
		destUserIDText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				stateChanged();
			}
		});
	}

	private void createInputGroup(Composite parent) {
		Group inputGroup = new Group(parent, SWT.NONE);
		inputGroup.setText(Messages.getString("CICSSubmitBatchRepDelegate.inputGroup")); //$NON-NLS-1$

		GridLayoutFactory.fillDefaults().margins(5, 5).numColumns(3).applyTo(inputGroup);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(inputGroup);

		createDataSetLabelAndText(inputGroup);
		
		// Must follow createDataSetLabelAndText, since it observes dataSetText and adds a dispose
		// listener to it. memberCombo is created afterwards, but it exists before the delayed
		// change can fire.
		createSearchJobHandler();

		createMemberLabelAndText(inputGroup);

		// Empty filler for the third column of the member row, so the connection message starts on
		// its own row spanning all three columns.
		new Label(inputGroup, SWT.NONE);

		createConnectionWidget(inputGroup);
	}

	private void createConnectionWidget(Group inputGroup) {
		Label connectionInfo = new Label(inputGroup, SWT.NONE);
		connectionInfo.setText(Messages.getString("CICSSubmitBatchRepDelegate.zosConnectionMessage")); //$NON-NLS-1$
		GridDataFactory.fillDefaults().span(3, 1).grab(true, false).applyTo(connectionInfo);
		
		Label connectionLabel = new Label(inputGroup, SWT.NONE);
		connectionLabel.setText(LabelUtil.appendColon(Messages.getString("CICSSubmitBatchRepDelegate.connectionLabel"))); //$NON-NLS-1$
		connectionLabel.setLayoutData(new GridData(100, SWT.DEFAULT));

		connectionStatus = ConnectionsPlugin.getDefault().getConnectionUserInterfaceService()
				.createConnectionWidget(inputGroup, CONNECTION_CATEGORY, true);
		connectionStatus.setLayoutData(GridDataFactory.fillDefaults().align(SWT.END, SWT.CENTER).span(1, 1).create());

		IConnectionService connectionService = ConnectionsPlugin.getDefault().getConnectionService();
		// Reruns the member search when a z/OS connection is established (see
		// getConnectionServiceListener).
		connectionService.addConnectionServiceListener(getConnectionServiceListener());
	}

	private void createPrintNodeLabelAndText(Group outputGroup) {
		printNodeLabel = new Label(outputGroup, SWT.NONE);
		printNodeLabel.setText(LabelUtil.appendColon(Messages.getString("CICSSubmitBatchRepDelegate.printNodeLabel"))); //$NON-NLS-1$
		UIHelper.addRequiredControlDecoration(printNodeLabel);

		printNodeText = TextInput.createText(outputGroup, 8, printNodeLabel);
		printNodeText.setText(history.get(PRINT_NODE_KEY));
		printNodeText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				stateChanged();
			}
		});
	}

	private void createPrintClassLabelAndText(Group outputGroup) {
		printClassLabel = new Label(outputGroup, SWT.NONE);
		printClassLabel.setText(LabelUtil.appendColon(Messages.getString("CICSSubmitBatchRepDelegate.printClassLabel"))); //$NON-NLS-1$

		printClassText = TextInput.createText(outputGroup, 2, printClassLabel);
		printClassText.setLayoutData(new GridData(100, SWT.DEFAULT, false, false));
		// Defaults to print class A when the history holds no value.
		printClassText.setText(history.get(PRINT_CLASS_KEY, "A")); //$NON-NLS-1$
		printClassText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				stateChanged();
			}
		});
	}

	private void createDataSetLabelAndText(Group inputGroup) {
		dataSetLabel = new Label(inputGroup, SWT.NONE);
		dataSetLabel.setText(LabelUtil.appendColon(Messages.getString("CICSSubmitBatchRepDelegate.dataSetLabel"))); //$NON-NLS-1$
		UIHelper.addRequiredControlDecoration(dataSetLabel);

		dataSetText = new Combo(inputGroup, SWT.BORDER | SWT.SINGLE | SWT.LEFT);
		dataSetText.setFocus();
		// 44 characters is the z/OS maximum length of a data set name.
		dataSetText.setTextLimit(44);
		dataSetText.setLayoutData(new GridData(600, SWT.DEFAULT));
		// Replaces the 600-pixel GridData set just above, so the combo spans the remaining two
		// columns and grabs horizontal space.
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(dataSetText);
		dataSetText.setItems(history.getReversedArray(DATA_SET_NAME_KEY));
		dataSetText.setText(history.get(LAST_DATA_SET_NAME_KEY));

		dataSetText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				// Any edit clears the previous search error so validation can pass again, and
				// re-enables a member combo that a DISABLED search result turned off.
				dataSetInError = false;
				stateChanged();
				memberCombo.setEnabled(true);
			}

		});

		dataSetText.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Selecting a remembered data set loads the member names stored in history under
				// that data set name and shows the first of them.
				memberCombo.setItems(history.getArray(dataSetText.getText()));
				memberCombo.setText(history.getArray(dataSetText.getText())[0]);
			}

		});
	}

	private void createMemberLabelAndText(Group inputGroup) {
		memberLabel = new Label(inputGroup, SWT.NONE);
		memberLabel.setText(LabelUtil.appendColon(Messages.getString("CICSSubmitBatchRepDelegate.memberLabel"))); //$NON-NLS-1$
		memberLabel.setLayoutData(new GridData(100, SWT.DEFAULT));

		memberCombo = new Combo(inputGroup, SWT.BORDER | SWT.SINGLE | SWT.LEFT);
		memberCombo.setTextLimit(8);
		memberCombo.setLayoutData(new GridData(100, SWT.DEFAULT));
		// Member history is keyed by data set name, so the list shown initially belongs to the
		// last data set used.
		memberCombo.setItems(history.getReversedArray(history.get(LAST_DATA_SET_NAME_KEY)));
		memberCombo.setText(history.get(LAST_MEMBER_NAME_KEY));
		memberCombo.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				stateChanged();
				// Remembers the last real member text in the widget's own data map, not in the
				// history table; the divider entry is never remembered.
				String textBox = memberCombo.getText();
				if (!textBox.equals(UNSELECTABLE_DIVIDER)) {
					memberCombo.setData(LAST_DATA_SET_NAME_KEY, memberCombo.getText());
				}
			}
		});
		memberCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Choosing the divider restores the remembered text. If nothing has been
				// remembered, the divider stays as the text.
				if (memberCombo.getItem(memberCombo.getSelectionIndex()).equals(UNSELECTABLE_DIVIDER)) {
					Object lastSelection = memberCombo.getData(LAST_DATA_SET_NAME_KEY);
					if ((lastSelection != null) && (lastSelection instanceof String)) {
						memberCombo.setText((String) lastSelection);
					}
				}
			}

		});
	}
	
	private void createSearchJobHandler() {
		memberSearchJob = null;

		cancelSearchJobWhenDisposed();

		ISWTObservableValue dataSetTextObservable = WidgetProperties.text().observe(dataSetText);
		// Fires only after 1000 ms with no further change. For example, typing "A.B.C" in quick
		// succession produces one search, not five.
		delayedMemberSearchInput = Observables.observeDelayedValue(DATA_SET_TYPING_DELAY_MILLIS, dataSetTextObservable);
		delayedMemberSearchInput.addChangeListener(new IChangeListener() {
			
			@Override
			public void handleChange(ChangeEvent event) {
				DEBUG.enter("handleChange", event); //$NON-NLS-1$

				cancelAndStartSearchJob();

				DEBUG.exit("handleChange"); //$NON-NLS-1$
			}



		});
	}

	private void cancelAndStartSearchJob() {

		// A disposed connection widget means the dialog has closed, so no search is started.
		if (connectionStatus.isDisposed()) {
			return;
		}

		if (memberSearchJob != null) {
			memberSearchJob.cancel();
		}

		dataSetToSearchFor = dataSetText.getText();

		IZOSConnectable zosConnection = ZOSActivator.getZOSConnectable();
		if (zosConnection != null && zosConnection.isConnected()) {
			// Uses the flags from the most recent isComplete. An empty or invalid name clears the
			// member list instead of starting a search. Without a connected z/OS session, nothing
			// is changed.
			if (dataSetTextEmpty || !dataSetNameValid) {
				memberCombo.removeAll();
				return;
			}
			else {
				// The connection widget stays disabled while the job runs; the searchComplete
				// callback re-enables it.
				connectionStatus.setEnabled(false);
				
				createSearchJob(zosConnection);
				
				memberSearchJob.schedule();
			}
		}
	}

	private void createSearchJob(IZOSConnectable zosConnection) {
		// Final copy so the callbacks compare against the data set this job was started for, not a
		// value that a later search has overwritten.
		final String searchedDataSet = dataSetToSearchFor;
		memberSearchJob = new GetMemberListJob(zosConnection, history, searchedDataSet, new ZosDataSetCheckListener() {

			@Override
			public void memberListUpdate(List<String> highPriorityMembers, List<String> lowPriorityMembers, GetMemberListJob.MemberBoxState memberBoxState) {
				// The job reports from a background thread, so widget updates are posted to the
				// display thread.
				Display.getDefault().asyncExec(() -> {
					if (memberCombo.isDisposed()) {
						return;
					}

					// Drops results for a data set the user has since changed away from.
					if (!searchedDataSet.equals(dataSetText.getText())) {
						return;
					}

					info(null);

					if (memberBoxState == GetMemberListJob.MemberBoxState.DISABLED) {
						memberCombo.setText(""); //$NON-NLS-1$
						memberCombo.setEnabled(false);
					}
					else {
						memberCombo.setEnabled(true);
					}

					// Keeps the user's entry across the rebuild: if "abc" was typed and a returned
					// list holds "ABC", the text becomes "ABC".
					String originallySelectedMember = memberCombo.getText();
					memberCombo.removeAll();

					if (highPriorityMembers != null) {
						for (String member : highPriorityMembers) {
							memberCombo.add(member);
							if (member.equals(originallySelectedMember.toUpperCase())) {
								memberCombo.setText(originallySelectedMember.toUpperCase());
							}
						}
					}

					// The divider is added only when both lists are non-empty, so it always
					// separates two real groups.
					if (highPriorityMembers != null && !highPriorityMembers.isEmpty()) {
						if (lowPriorityMembers != null && !lowPriorityMembers.isEmpty()) {

							memberCombo.add(UNSELECTABLE_DIVIDER);
						}
					}

					if (lowPriorityMembers != null) {
						for (String member : lowPriorityMembers) {
							memberCombo.add(member);
							if (member.equals(originallySelectedMember.toUpperCase())) {
								memberCombo.setText(originallySelectedMember.toUpperCase());
							}
						}
					}
				});

			}

			@Override
			public void eventOccurred(String message, String dataSet, GetMemberListJob.MessageType type) {
				Display.getDefault().asyncExec(() -> {
					// Compares against the data set the job reported on, so messages about an
					// abandoned name are ignored.
					if (!dataSet.equals(dataSetText.getText())) {
						// we are no longer interested in this message
						return;
					}

					if (type == GetMemberListJob.MessageType.ERROR) {
						// The message is a MessageFormat pattern; the data set name fills its {0}
						// placeholder.
						error(MessageFormat.format(message, dataSet));
						memberCombo.removeAll();
						// Blocks completion until the data set text is edited again, which clears
						// the flag.
						dataSetInError = true;
						stateChanged();
					} else {
						info(MessageFormat.format(message, dataSet));
					}
				});
			}

			@Override
			public void searchComplete() {
				Display.getDefault().asyncExec(() -> {
					// The dialog may have closed before this runnable ran.
					if (!connectionStatus.isDisposed()) {
						connectionStatus.setEnabled(true);
					}
				});
			}

		});
	}

	private void cancelSearchJobWhenDisposed() {
		// Stops any running member search once the data set combo is disposed.
		dataSetText.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				if (memberSearchJob != null) {
					memberSearchJob.cancel();
				}
			}

		});
	}

	@Override
	public IOperationExecutionDelegate<? super IBatchedRepositoryUpdateRequest> getExecutionDelegate() {

		// Saves the last entries, the check choice, the data set in the data set list and the
		// member under that data set name, then persists the settings before building the action.
		history.store(LAST_DATA_SET_NAME_KEY, dataSetText.getText());
		history.store(LAST_MEMBER_NAME_KEY, memberCombo.getText());
		history.store(CHECK_KEY, checkButton.getSelection());
		history.update(DATA_SET_NAME_KEY, dataSetText.getText());
		history.update(dataSetText.getText(), memberCombo.getText());
		history.saveSettings();

		SystemManagerActions.BatchedRepositoryUpdateAction action;
		// The check box chooses CHECK mode; otherwise the update runs in EXECUTE mode.
		if (checkButton.getSelection()) {
			action = new SystemManagerActions.BatchedRepositoryUpdateAction("CHECK"); //$NON-NLS-1$
		} else {
			action = new SystemManagerActions.BatchedRepositoryUpdateAction("EXECUTE"); //$NON-NLS-1$
		}
		action.setDataSetName(dataSetText.getText());
		action.setMemberName(memberCombo.getText());
		action.setPrintClass(printClassText.getText());
		action.setPrintNode(printNodeText.getText());
		action.setDestinationUserId(destUserIDText.getText());

		return new PerformExecutionDelegate(action);
	}

	@Override
	public boolean isComplete() {

		if (dataSetInError) {
			return false;
		}

		try {
			// Validations run in order, and the first failure is shown as an error. The print
			// class must be at most one character from a-z, A-Z or 0-9, so "A" passes and "AB"
			// fails. Each output value is stored in history only after its own check passes, so
			// earlier valid fields are still saved when a later one fails.
			dataSetNameValid = false;
			WizardUtilities.validateDatasetName(dataSetText.getText());
			dataSetNameValid = true;
			SimpleValidationHelper.validateCicsAllowableCharsForLength(memberCombo.getText(), 8, memberLabel.getText());
			SimpleValidationHelper.validateMaxLength(printClassText.getText(), 1, printClassLabel.getText());
			SimpleValidationHelper.validateCharacters(printClassText.getText(), "[a-zA-Z0-9]?", "a-z, A-Z, 0-9", printClassLabel.getText()); //$NON-NLS-1$ //$NON-NLS-2$
			history.store(PRINT_CLASS_KEY, printClassText.getText());
			SimpleValidationHelper.validateCicsAllowableCharsForLength(printNodeText.getText(), 8, printNodeLabel.getText());
			history.store(PRINT_NODE_KEY, printNodeText.getText());
			SimpleValidationHelper.validateCicsAllowableCharsForLength(destUserIDText.getText(), 8, destUserIDLabel.getText());
			history.store(USER_ID_KEY, destUserIDText.getText());
		} catch (IllegalArgumentException e) {
			error(e.getMessage());
			return false;
		}

		// Empty required fields are reported as information rather than as an error, because the
		// form is simply not finished yet.
		try {
			requiredParametersPresent();
		} catch (IllegalArgumentException e) {
			info(e.getMessage());
			return false;
		}

		info(null);
		return true;
	}

	private void requiredParametersPresent() {
		// Set to true before the check so it stays true when validateNotEmpty throws for an empty
		// data set name.
		dataSetTextEmpty = true;
		validateNotEmpty(dataSetText.getText(), Messages.getString("CICSSubmitBatchRepDelegate.dataSetLabel")); //$NON-NLS-1$
		dataSetTextEmpty = false;
		validateNotEmpty(printNodeText.getText(), Messages.getString("CICSSubmitBatchRepDelegate.printNodeLabel")); //$NON-NLS-1$
		validateNotEmpty(destUserIDText.getText(), Messages.getString("CICSSubmitBatchRepDelegate.destinationUserIDLabel")); //$NON-NLS-1$
	}
	
	private void startJobAfterCreateControlsCompleted() {
		// A UIJob runs on the display thread, which cancelAndStartSearchJob needs because it reads
		// and changes widgets.
		UIJob job = new UIJob("CancelAndStartSearchJob") { //$NON-NLS-1$
			public IStatus runInUIThread(IProgressMonitor monitor) {
				cancelAndStartSearchJob();
				return Status.OK_STATUS;
			}
		};
		job.setPriority(Job.INTERACTIVE);
		job.schedule(0);
	}

	/**
	 * Throws with the formatted missing-field message, which isComplete catches and shows as
	 * information.
	 */
	private static void validateNotEmpty(String text, String label) {
		if (text.isEmpty()) {
			throw new IllegalArgumentException(MessageFormat.format(Messages.getString("CICSSubmitBatchRepDelegate.missingRequiredField"), label)); //$NON-NLS-1$
		}
	}


	@Override
	public String getOperationName() {
		return Messages.getString("CICSSubmitBatchRepDelegate.operationName"); //$NON-NLS-1$
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}


	private ConnectionServiceListener getConnectionServiceListener() {
		return new ConnectionServiceListener() {

			@Override
			public void event(ConnectionServiceEvent event) {
				// Reacts only to z/OS connection events, and only ConnectedEvent starts a new
				// member search, on the display thread.
				if (event.getConnectionCategoryId().equals(CONNECTION_CATEGORY)) {
					Display.getDefault().asyncExec(new Runnable() {
						@Override
						public void run() {
							if (event instanceof ConnectedEvent) {
								cancelAndStartSearchJob();
							}
						}
					});
				}
			}
		};
	}

}
