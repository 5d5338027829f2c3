/*
 * Provides a read-only summary page for running a single action. A group shows the action's name
 * and a two-column table of its parameter names and values, or a not-applicable label when it has
 * none. The same action object is wrapped in a PerformExecutionDelegate when the operation runs,
 * and the page always reports complete, so no input is requested.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.sm.comm.ICICSAction;

import java.util.Set;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Default UI delegate for an ICICSAction
 */
public class DefaultActionUIDelegate extends AbstractOperationUIDelegate<ICICSObject> {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Supplies the page's name text, its parameter rows and the work run by getExecutionDelegate.
	 */
	private ICICSAction action;

	public DefaultActionUIDelegate(ICICSAction action) {
		this.action = action;
	}


	@Override
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}

	@Override
	public void createControls(Composite parent) {
		// FillLayout lets the summary group take the whole parent.
		parent.setLayout(new FillLayout());
		Group summary = new Group(parent, SWT.NONE);
		summary.setText(com.ibm.cics.core.ui.editors.Messages.getString("DefaultActionUIDelegate.actionSummary")); //$NON-NLS-1$
		summary.setLayout(new GridLayout(1, false));

		new Label(summary, SWT.NONE).setText(com.ibm.cics.core.ui.editors.Messages.getString("DefaultActionUIDelegate.actionName")); //$NON-NLS-1$

		Label nameLabel = new Label(summary, SWT.NONE);
		nameLabel.setText(action.getActionName());
		// An indent of 20 pixels sets the name, table and not-applicable label under their
		// headings; the headings themselves have no indent.
		GridData indentGridData = new GridData(SWT.LEFT, SWT.TOP, true, false); 
		indentGridData.horizontalIndent = 20;
		nameLabel.setLayoutData(indentGridData);

		new Label(summary, SWT.NONE).setText(com.ibm.cics.core.ui.editors.Messages.getString("DefaultActionUIDelegate.parameters"));  //$NON-NLS-1$
		Set<String> parameterNames = action.getParameterNames();

		// An empty parameter set gets a label instead of an empty table.
		if (parameterNames.size() != 0) {
			Table parametersTable = new Table(summary, SWT.SINGLE | SWT.BORDER);

			// Two equal weights of 50 split the table width in half between names and values.
			TableLayout tableLayout = new TableLayout();
			tableLayout.addColumnData(new ColumnWeightData(50)); //column 1
			tableLayout.addColumnData(new ColumnWeightData(50)); //column 2
			parametersTable.setLayout(tableLayout);

			parametersTable.setHeaderVisible(true);
			parametersTable.setLinesVisible(true);
			indentGridData = new GridData(GridData.FILL, SWT.TOP, true, false);
			indentGridData.horizontalIndent = 20;
			parametersTable.setLayoutData(indentGridData);

			TableColumn parameterNameColumn = new TableColumn(parametersTable, SWT.NONE);
			parameterNameColumn.setText(com.ibm.cics.core.ui.editors.Messages.getString("DefaultActionUIDelegate.parameterName")); //$NON-NLS-1$
			TableColumn parameterValueColumn = new TableColumn(parametersTable, SWT.NONE);
			parameterValueColumn.setText(com.ibm.cics.core.ui.editors.Messages.getString("DefaultActionUIDelegate.value")); //$NON-NLS-1$

			// One table row is added per parameter, in the set's iteration order.
			for (String parameterName : parameterNames) {
				TableItem parameterItem = new TableItem(parametersTable, SWT.NONE);
				parameterItem.setText(0, parameterName);
				String parameterValue = action.getParameterValue(parameterName);
				// A parameter with a null value keeps an empty value cell.
				if (parameterValue != null) {
					parameterItem.setText(1, parameterValue);
				}
			}
		} 
		else {
			Label noParametersLabel = new Label(summary, SWT.NONE);
			indentGridData = new GridData(SWT.LEFT, SWT.TOP, true, false);
			indentGridData.horizontalIndent = 20;
			noParametersLabel.setText(com.ibm.cics.core.ui.editors.Messages.getString("DefaultActionUIDelegate.na")); //$NON-NLS-1$
			noParametersLabel.setLayoutData(indentGridData);
		}
	}

	@Override
	public IOperationExecutionDelegate<? super ICICSObject> getExecutionDelegate() {
		// Runs the same action shown on the page, with its parameters as set.
		return new PerformExecutionDelegate(action);
	}

	@Override
	public String getOperationName() {
		return action.getActionName();
	}

	@Override
	public boolean isComplete() {
		// We can always run an action
		return true;
	}
}
