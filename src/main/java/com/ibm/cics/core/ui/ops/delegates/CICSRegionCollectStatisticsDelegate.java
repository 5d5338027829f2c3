/*
 * Builds a form for collecting region statistics. Radio buttons choose between all types and a
 * chosen subset, and a table of type names is enabled only for the subset choice. Radio and table
 * changes call stateChanged(), and isComplete() rejects an empty subset. getExecutionDelegate()
 * turns the choice into a set of flags for a STATISTICS SystemManagerFlagsAction.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.actions.RegionStatisticsType;
import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.sm.comm.SystemManagerFlagsAction;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public class CICSRegionCollectStatisticsDelegate extends AbstractOperationUIDelegate<IDefinition>{
	static final String COPYRIGHT = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
			"5655-Y04 " + "(c) Copyright IBM Corp. 2019 " + //$NON-NLS-1$ //$NON-NLS-2$
			"All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with IBM Corp."; //$NON-NLS-1$

	CheckboxTableViewer tableViewer;
	private Button collectAllButton;
	private Button collectButton;

	@Override
	public void createControls(Composite parent) {
		// Takes every statistics attribute except ALL, RESETNOW and five others, and converts each
		// to an upper-cased property id, using Locale.ROOT so the result does not depend on the
		// user's locale. The ids are then sorted alphabetically. ALL is left out because
		// getExecutionDelegate() sends it for the first radio button.
		List<String> options = Arrays.stream(RegionStatisticsType.getInstance().attributes())
				.filter(a -> a != RegionStatisticsType.ALL	
						&& a != RegionStatisticsType.RESETNOW
						&& a != RegionStatisticsType.BEAN
						&& a != RegionStatisticsType.CORBASERVER
						&& a != RegionStatisticsType.JVMPOOL
						&& a != RegionStatisticsType.JVMPROFILE
						&& a != RegionStatisticsType.REQUESTMODEL)
				.map(IAttribute::getPropertyId)
				.map(s -> s.toUpperCase(Locale.ROOT))
				.sorted()
				.collect(Collectors.toList());
		/*
		 * Set up the UI composite
		 */
		GridLayoutFactory.fillDefaults().applyTo(parent);

		collectAllButton = new Button(parent, SWT.RADIO);
		collectAllButton.setText(Messages.getString("CollectStatisticsUIDelegate.collectAll"));
		// Collect-all is the default, so the table starts disabled and isComplete() starts true.
		collectAllButton.setSelection(true);

		collectButton = new Button(parent, SWT.RADIO);
		collectButton.setText(Messages.getString("CollectStatisticsUIDelegate.collect"));

		Table table = new Table(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		
		// The table grabs spare space in both directions and never shrinks below 200 by 100.
		GridDataFactory.fillDefaults()
				.minSize(200, 100)
				.hint(400, 200)
				.grab(true, true)
				.indent(21, 0)
				.applyTo(table);
		table.setEnabled(false);

		tableViewer = new CheckboxTableViewer(table);
		tableViewer.setContentProvider(new ArrayContentProvider());
		tableViewer.setInput(options);
		// Every row starts checked.
		tableViewer.setAllChecked(true);
		table.setSize(400, 200);
		
		collectAllButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// In SWT, radio buttons also fire on deselection, so each handler acts only for
				// the button that became selected.
				if (collectAllButton.getSelection()) {
					table.setEnabled(false);
					stateChanged();
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});
												
		collectButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (collectButton.getSelection()) {
					table.setEnabled(true);
					stateChanged();
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});

		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				stateChanged();
			}
		});

	}

	@Override
	public IOperationExecutionDelegate<? super IDefinition> getExecutionDelegate() {

		Set<String> flags = new HashSet<String>();
		// The default sends only the ALL property id, with its case unchanged, for the collect-all
		// choice.
		flags.add(RegionStatisticsType.ALL.getPropertyId());

		if (collectButton.getSelection()) {
			// For the subset choice, the default is replaced by the string form of each element in
			// the viewer's structured selection. These are the upper-cased ids, so ALL is never
			// among them.
			flags = Arrays.stream(tableViewer.getStructuredSelection().toArray())
					.map(Object::toString)
					.collect(Collectors.toSet());
		}

		SystemManagerFlagsAction action = new SystemManagerFlagsAction("STATISTICS", flags); //$NON-NLS-1$
		return new PerformExecutionDelegate(action);
	}

	@Override
	public boolean isComplete() {
		// Returns false only when the subset radio is chosen and the structured selection is
		// empty. Collect-all is always complete.
		if (tableViewer.getStructuredSelection().size() <= 0 && !collectAllButton.getSelection()) {
			return false;
		}
		return true;
	}

	@Override
	public String getOperationName() {
		return Messages.getString("CollectStatisticsUIDelegate.collectStatistics"); //$NON-NLS-1$
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}
}
