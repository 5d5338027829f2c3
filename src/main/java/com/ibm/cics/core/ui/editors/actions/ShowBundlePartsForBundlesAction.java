/*
 * Opens a table view listing the bundle parts of one selected bundle, working both as an action
 * delegate and as a command handler. selectionChanged stores the bundle and the parent context of
 * its primary key from a one-element selection. run then builds a view title, finds or registers a
 * default table for that title filtered by bundle name, shows it, and pins the stored context as
 * the view's base context. execute feeds the active menu selection through the same two steps, so
 * the fields are state shared between calls.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.BundlePartType;
import com.ibm.cics.core.model.BundleType;
import com.ibm.cics.core.model.ICoreObject;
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
import com.ibm.cics.model.IBundle;
import com.ibm.cics.model.ICICSType;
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

public class ShowBundlePartsForBundlesAction implements IActionDelegate, IHandler {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 " + //$NON-NLS-1$
			"(c) Copyright Example Corp. 2012, 2015 " + //$NON-NLS-1$
			"All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
			"Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final Logger logger = Logger.getLogger(ShowBundlePartsForBundlesAction.class.getPackage().getName());

	/**
	 * Both fields persist between selections: a selection that is not exactly one element leaves
	 * them unchanged.
	 */
	private IBundle bundle;
	private IContext context;

	public ShowBundlePartsForBundlesAction() {
	}

	@Override
	public void run(IAction action) {
		Debug.enter(logger, this.getClass().getName(), "run", this); //$NON-NLS-1$
		// Without both a bundle and a context, run only logs its entry.
		if (bundle != null && context != null) {

			try {

				String name;

				// When the bundle ID equals the type's unsupported value, the title uses the
				// bundle name; otherwise it uses the ID with the major, minor and micro version
				// numbers.
				if (bundle.getBundleID().equals(BundleType.BUNDLE_ID.getUnsupportedValue())) {
					name = NLS.bind(Messages.getString("ShowBundlePartsForBundlesAction.viewTitleWithoutBundleId"), //$NON-NLS-1$
							new Object[] { bundle.getName(),
									Messages.getString("ShowBundlePartsForBundlesAction.bundleParts") }); //$NON-NLS-1$

				} else {
					name = NLS.bind(Messages.getString("ShowBundlePartsForBundlesAction.viewTitle"), //$NON-NLS-1$
							new Object[] { bundle.getBundleID(), bundle.getMajorVersion(), bundle.getMinorVersion(), bundle.getMicroVersion(),
									Messages.getString("ShowBundlePartsForBundlesAction.bundleParts") }); //$NON-NLS-1$

				}

				// The title doubles as the lookup key, so showing the same bundle again reuses the
				// registered table, including any changes made to it.
				Table table = DefaultTableRegistry.getTableWithName(TablesPlugin.getDefault().getDefaultRegistry().getTables(), name);
				if (table == null) {

					table = AllTableDefaults.createDefaultTable(null, name, (ICICSType) BundlePartType.getInstance());
					// The filter keeps only parts whose BUNDLE attribute equals the bundle name.
					FilterSetting filterSetting = TablesHelper.createFilterSetting(bundle.getName(), BundlePartType.BUNDLE, FilterOperator.EQ);
					table.getFilterSettings().add(filterSetting);

					// Change it so that it is expanded as well
					table.setExpanded(true);

					// The table returned by the registry replaces the local one, and its ID names
					// the view opened below.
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
				// A view that fails to open is logged and otherwise ignored.
				Debug.error(logger, this.getClass().getName(), "run", e); //$NON-NLS-1$
			}
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {

		if (selection != null && selection instanceof IStructuredSelection) {
			IStructuredSelection sSelection = (IStructuredSelection) selection;
			if (sSelection.size() == 1) {

				Object object = sSelection.getFirstElement();
				if (object instanceof IBundle) {
					bundle = (IBundle) object;
				}
				// Checked separately from the bundle test, so a core object that is not a bundle
				// still replaces the context while the bundle stays as before.
				if (object instanceof ICoreObject) {
					ICoreObject coreObject = (ICoreObject) object;
					// A null key leaves the previous context in place.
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
		// do nothing
	}

	/**
	 * Removes a listener from this handler
	 */
	public void removeHandlerListener(IHandlerListener handlerListener) {
		// do nothing
	}

	/**
	 * Disposes this handler
	 */
	public void dispose() {
		// do nothing
	}

	/**
	 * Runs the action when it is selected
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// The action argument is null in both calls, since neither method reads it.
		ISelection selection = HandlerUtil.getActiveMenuSelection(event);
		selectionChanged(null, selection);
		run(null);
		return null;
	}

	/**
	 * Returns true if this handler is enabled
	 */
	public boolean isEnabled() {
		// Enablement rests on ActionToCommandHelper alone and does not check that the item is a
		// bundle.
		return ActionToCommandHelper.isSelectionOneItemOnly();
	}

	/**
	 * Returns true if this handler is handled
	 */
	public boolean isHandled() {
		return true;
	}

}
