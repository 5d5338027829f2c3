package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.JVMEndpointType;
import com.ibm.cics.core.ui.Debug;
import com.ibm.cics.core.ui.actions.ActionToCommandHelper;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.explorer.tables.DefaultTableRegistry;
import com.ibm.cics.explorer.tables.TablesPlugin;
import com.ibm.cics.explorer.tables.internal.AllTableDefaults;
import com.ibm.cics.explorer.tables.model.FilterOperator;
import com.ibm.cics.explorer.tables.model.FilterSetting;
import com.ibm.cics.explorer.tables.model.Table;
import com.ibm.cics.explorer.tables.model.util.TablesHelper;
import com.ibm.cics.explorer.tables.ui.TableView;
import com.ibm.cics.explorer.tables.ui.internal.BaseContextProvider;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IJVMServer;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Opens, or reuses, a table of JVM endpoints filtered to one selected JVM server. It serves both
 * as an action delegate and as a command handler.
 */
public class ShowEndpointsForJVMServersAction implements IActionDelegate, IHandler{

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 " + //$NON-NLS-1$
    "(c) Copyright Example Corp. 2020 " + //$NON-NLS-1$
    "All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
    "Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
    "Schedule Contract with Example Corp.";  //$NON-NLS-1$

	private static final Logger logger = Logger.getLogger(ShowEndpointsForJVMServersAction.class.getPackage().getName());

	private IJVMServer jvmServer;
	private IContext context;

	/**
	 * Creates a new instance of the action for showing the endpoints of a JVM server
	 */
	public ShowEndpointsForJVMServersAction() {
		// do nothing
	}

	@Override
	public void run(IAction action) {
		Debug.enter(logger, this.getClass().getName(),"run",this);			 //$NON-NLS-1$
		// Both fields are set only by selectionChanged. If either is still null, the action does
		// nothing.
		if (jvmServer != null && context != null) {

			try {

				String name = NLS.bind(Messages.getString("ShowEndpointsForJVMServersAction.viewTitle"), //$NON-NLS-1$
						new Object[] {jvmServer.getName(),Messages.getString("ShowEndpointsForJVMServersAction.jvmEndpoints")}); //$NON-NLS-1$

				// The title is also the table lookup key. An existing table with that name is
				// reused unchanged, so the filter is added only on first creation.
				Table table = DefaultTableRegistry.getTableWithName(TablesPlugin.getDefault().getDefaultRegistry().getTables(), name);
				if (table == null) {

					table = AllTableDefaults.createDefaultTable(null, name, (ICICSType) JVMEndpointType.getInstance());
					// Filters endpoints whose JVM_SERVER attribute equals the selected server's
					// name.
					FilterSetting filterSetting = TablesHelper.createFilterSetting(jvmServer.getName(), JVMEndpointType.JVM_SERVER, FilterOperator.EQ);
					table.getFilterSettings().add(filterSetting);

					//Change it so that it is expanded as well
					table.setExpanded(true);

					// The registered table is kept, because its ID names the view opened next.
					table = TablesPlugin.getDefault().getDefaultRegistry().createNewTable(table);
				}

				IViewPart viewPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(table.getId());

				TableView tableView = TableView.getTableViewForIWorkbenchPart(viewPart);

				// The base context is captured when the view is opened, so a later selection
				// change in this instance does not change the view's context.
				final IContext baseContext = context;
				tableView.setBaseContextProvider(new BaseContextProvider() {

					public IContext getContext() {
						return baseContext;
					}
				});

			} catch (PartInitException e) {
				Debug.error(logger, this.getClass().getName(),"run",e);		 //$NON-NLS-1$
			}
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {

		if (selection != null && selection instanceof IStructuredSelection) {
			IStructuredSelection sSelection = (IStructuredSelection) selection;
			// Only a single-element structured selection updates the fields. Otherwise the
			// previous values remain.
			if (sSelection.size() == 1) {

				Object object = sSelection.getFirstElement();
				if (object instanceof IJVMServer) {
					jvmServer = (IJVMServer) object;
				}
				// The context comes from the primary key adapter. With no key, context keeps its
				// previous value.
				if (object instanceof ICoreObject) {
					ICoreObject coreObject = (ICoreObject) object;
					IPrimaryKey key = (IPrimaryKey) coreObject.getAdapter(IPrimaryKey.class);
					if (key != null) {
						context = key.getParentContext();
					}
				}
			}
		}
	}

	/**
	 * Adds a listener to this handler
	 */
	public void addHandlerListener(IHandlerListener handlerListener) {
		//do nothing
	}

	/**
	 * Removes a listener from this handler
	 */
	public void removeHandlerListener(IHandlerListener handlerListener) {
		//do nothing
	}

	/**
	 * Disposes this handler
	 */
	public void dispose() {
		//do nothing
	}

	/**
	 * Runs the action when it is selected
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// The menu selection is pushed through selectionChanged, so run sees the same fields as in
		// the action path.
		ISelection selection = HandlerUtil.getActiveMenuSelection(event);
		selectionChanged(null, selection);
		run(null);
		return null;
	}

	/**
	 * Returns true if this handler is enabled
	 */
	public boolean isEnabled() {
		// Enablement relies on the helper's one-item check, not on the fields held here.
		return ActionToCommandHelper.isSelectionOneItemOnly();
	}

	/**
	 * Returns true if this handler is handled
	 */
	public boolean isHandled() {
		return true;
	}

}
