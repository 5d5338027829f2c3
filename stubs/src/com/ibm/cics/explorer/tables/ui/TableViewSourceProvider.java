/* Stand-in for the evaluation variables of the product bundle com.ibm.cics.explorer.tables.ui: the active table view, its context and its type, for handlers and enablement expressions. */
package com.ibm.cics.explorer.tables.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.AbstractSourceProvider;
import org.eclipse.ui.ISources;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.services.IEvaluationService;

/**
 * Registered with the workbench's evaluation service when the first table view opens.
 */
public class TableViewSourceProvider extends AbstractSourceProvider {

	public static final String ACTIVE_TABLE_VIEW = "com.ibm.cics.explorer.tables.ui.active.table.view"; //$NON-NLS-1$
	public static final String CONTEXT = "com.ibm.cics.explorer.tables.ui.context"; //$NON-NLS-1$
	public static final String CICSTYPE = "com.ibm.cics.explorer.tables.ui.cicstype"; //$NON-NLS-1$

	private static final TableViewSourceProvider instance = new TableViewSourceProvider();

	private TableView activeTableView;
	private boolean registered;

	public static TableViewSourceProvider getInstance() {
		return instance;
	}

	synchronized void register() {
		if (!registered && PlatformUI.isWorkbenchRunning()) {
			IEvaluationService service = PlatformUI.getWorkbench().getService(IEvaluationService.class);
			if (service != null) {
				service.addSourceProvider(this);
				registered = true;
			}
		}
	}

	void setActiveTableView(TableView view) {
		activeTableView = view;
		fireSourceChanged(ISources.ACTIVE_PART, getCurrentState());
	}

	void viewChanged(TableView view) {
		if (view == activeTableView) {
			fireSourceChanged(ISources.ACTIVE_PART, getCurrentState());
		}
	}

	void viewClosed(TableView view) {
		if (view == activeTableView) {
			setActiveTableView(null);
		}
	}

	@Override
	public Map<String, Object> getCurrentState() {
		Map<String, Object> state = new HashMap<String, Object>();
		TableView view = activeTableView;
		state.put(ACTIVE_TABLE_VIEW, view);
		state.put(CONTEXT, view != null ? view.getContext() : null);
		state.put(CICSTYPE, view != null ? view.getCICSType() : null);
		return state;
	}

	@Override
	public String[] getProvidedSourceNames() {
		return new String[] { ACTIVE_TABLE_VIEW, CONTEXT, CICSTYPE };
	}

	@Override
	public void dispose() {
		activeTableView = null;
	}
}
