/*
 * Base for install dialogs that builds a two-column area: a read-only repository combo, then a
 * filter field and a target tree supplied by a subclass. The combo starts disabled, showing a
 * single fetching entry; subclasses provide its label provider and selection listener. Each filter
 * edit stores the text in filterTextValue and schedules a tree refresh one second later on a
 * lazily created Timer. Each new edit cancels the pending task, and the refresh itself is posted
 * to the UI thread. createControls calls getTargetTreeViewer before customiseUI and loadTargets,
 * so those hooks can rely on targetViewer and filterText already existing.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.ui.Debug;
import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.editors.actions.DefinitionAndTarget;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

public abstract class InstallUIDelegate extends AbstractOperationUIDelegate<DefinitionAndTarget> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 " + //$NON-NLS-1$
			"(c) Copyright Example Corp. 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The logger is named after the AbstractOperationUIDelegate package, not after the runtime
	 * subclass.
	 */
	protected Logger logger = Logger.getLogger(AbstractOperationUIDelegate.class.getPackage().getName());

	protected ComboViewer repoComboViewer;
	protected Text filterText;
	/**
	 * Public and updated on every edit, before the delayed refresh runs, so code run during the
	 * refresh reads the latest text; it starts empty.
	 */
	public String filterTextValue = ""; //$NON-NLS-1$
	protected TreeViewer targetViewer;
	protected Composite targetComposite;
	protected List<Object> installTargets = new LinkedList<Object>();

	/**
	 * One timer thread is created on first filter edit and is cancelled when the filter text is disposed.
	 */
	private Timer timer;
	/**
	 * The currently pending delayed refresh, replaced on each edit so that only the latest edit
	 * leads to a refresh.
	 */
	private TimerTask timerTask;

	protected abstract IBaseLabelProvider getRepositoryLabelProvider();

	protected abstract String getRepositoryLabelText();

	protected abstract SelectionListener getRepositorySelectionListener();

	protected abstract TreeViewer getTargetTreeViewer();

	protected abstract ICheckStateListener getTargetCheckStateListener();

	/**
	 * Called last in createControls, after every widget above exists.
	 */
	protected abstract void loadTargets();

	protected abstract void customiseUI(Composite parent);

	@Override
	public void createControls(Composite parent) {
		Debug.enter(logger, this.getClass().getName(), "createDialogArea", this, parent); //$NON-NLS-1$

		/*
		 * Setup
		 */
		parent.setLayout(GridLayoutFactory.fillDefaults().numColumns(2).create());
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		// The parent grabs extra space in both directions so the tree can grow with the dialog.
		parent.setLayoutData(data);

		/*
		 * Repository combo viewer
		 */
		new Label(parent, SWT.NONE).setText(getRepositoryLabelText());

		final Combo repoCombo = new Combo(parent, SWT.READ_ONLY);
		data = new GridData(SWT.FILL, SWT.TOP, true, false);
		repoCombo.setLayoutData(data);

		repoComboViewer = new ComboViewer(repoCombo);
		repoComboViewer.setContentProvider(new ArrayContentProvider());
		repoComboViewer.setLabelProvider(getRepositoryLabelProvider());

		// A single placeholder entry is shown while repositories are fetched; the combo is
		// disabled so the placeholder cannot be chosen.
		repoComboViewer.setInput(new Object[] { com.ibm.cics.core.ui.editors.Messages.getString("InstallUIDelegate.fetching") }); //$NON-NLS-1$
		repoComboViewer.getCombo().select(0);
		repoComboViewer.getCombo().setEnabled(false);

		repoComboViewer.getCombo().addSelectionListener(getRepositorySelectionListener());

		/*
		 * Composite which wraps the filter text and the target viewer so filtering for that viewer is easy
		 */
		targetComposite = new Composite(parent, SWT.NONE);

		data = new GridData(SWT.FILL, SWT.FILL, true, true);
		// Spans both columns so the filter and the tree sit under the label and combo at full
		// width.
		data.horizontalSpan = 2;
		targetComposite.setLayoutData(data);

		targetComposite.setLayout(GridLayoutFactory.fillDefaults().create());

		/*
		 * Filter text to filter along viewer contents
		 */
		filterText = new Text(targetComposite, SWT.BORDER | SWT.SINGLE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(filterText);
		filterText.setMessage(com.ibm.cics.core.ui.editors.Messages.getString("InstallUIDelegate_filterMessage")); //$NON-NLS-1$
		filterText.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// timer is null if the field was never edited; cancelling stops the timer thread
				// and drops any pending refresh.
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
			}
		});

		/*
		 * Target viewer
		 */
		targetViewer = getTargetTreeViewer();

		data = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A height hint of 250 pixels gives the tree a usable preferred height.
		data.heightHint = 250;
		Tree tree = targetViewer.getTree();
		tree.setLayoutData(data);

		// ensure focus on tree
		tree.setFocus();

		// The check-state listener is attached only when the subclass returns a
		// CheckboxTreeViewer; a plain tree viewer gets none.
		if (targetViewer instanceof CheckboxTreeViewer) {
			((CheckboxTreeViewer) targetViewer).addCheckStateListener(getTargetCheckStateListener());
		}

		/*
		 * Filtering
		 */

		filterText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				filterTextValue = filterText.getText();

				// Typing "a" then "b" quickly cancels the task scheduled for "a", so the tree
				// refreshes once, 1000 ms after "b".
				if (timerTask != null) {
					timerTask.cancel();

				}
				timerTask = new TimerTask() {

					@Override
					public void run() {
						// The TimerTask runs on the timer's background thread, and SWT widgets may
						// only be touched on the UI thread, so the refresh is posted with
						// asyncExec.
						Display.getDefault().asyncExec(new Runnable() {

							@Override
							public void run() {
								targetViewer.refresh();
							}
						});
					}
				};
				if (timer == null) {
					// Created on the first edit only; the same timer thread is reused for every
					// later edit.
					timer = new Timer();
				}
				// The delay is in milliseconds.
				timer.schedule(timerTask, 1000);
			}
		});

		/*
		 * Subtype can customise
		 */
		customiseUI(parent);

		/*
		 * Load target list
		 */
		loadTargets();
	}
}
