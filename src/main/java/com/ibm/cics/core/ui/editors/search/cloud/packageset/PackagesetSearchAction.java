/*
 * Starts a background packageset search from one selected platform, region type or application,
 * and works both as an action delegate and as a command handler. selectionChanged stores the
 * selection's context and search criteria in fields and clears the criteria that don't apply to
 * the selected kind. run then builds a PackagesetSearchQuery from those fields and hands it to the
 * search UI. execute does both steps, in that order, for the active menu selection. The fields
 * persist between calls, so run uses whatever the last accepted selection stored.
 */
package com.ibm.cics.core.ui.editors.search.cloud.packageset;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.IContextProvider;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.OperationTypesWrapper;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.actions.ActionToCommandHelper;
import com.ibm.cics.model.IApplication;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.IPlatform;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.handlers.HandlerUtil;

public class PackagesetSearchAction implements IActionDelegate, IHandler {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5655-Y04 (c) Copyright Example Vendor 2015 All Rights Reserved. US Government "
			+ "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final Debug DEBUG = new Debug(PackagesetSearchAction.class);

	/**
	 * The empty string is the initial and cleared value of every text criterion below.
	 */
	private String MT = ""; //$NON-NLS-1$
	private String platform = MT;
	private String platdef = MT;
	private String appdef = MT;
	private String application = MT;
	private String appMajorVer = MT;
	private String appMinorVer = MT;
	private String appMicroVer = MT;
	/**
	 * Both stay null until an accepted selection sets them.
	 */
	private IContext context = null;
	private ICICSRegionGroupDefinition regionType = null;

	public void run(IAction action) {
		ICPSM cpsm = UIPlugin.getCPSM();
		PackagesetSearchQuery query = new PackagesetSearchQuery(cpsm, context,regionType, platdef, platform,
				appdef, application, appMajorVer, appMinorVer, appMicroVer);
		// The query runs as a background job, and its results appear in the search view.
		NewSearchUI.runQueryInBackground(query);
	}

	/*
	 * @see IActionDelegate#selectionChanged
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// A null selection, a non-structured selection or one with other than exactly one element
		// is ignored, and the fields keep their earlier values.
		if (selection != null) {
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection sSelection = (IStructuredSelection) selection;
				if (sSelection.size() == 1) {
					Object object = sSelection.getFirstElement();
					if (object instanceof IPlatform) {
						setContext(object);
						IPlatform platformSelected = (IPlatform) object;
						platform = platformSelected.getName();
						// A platform selection keeps only the platform name, so a platform named
						// P1 searches with platform P1 and every other criterion empty.
						platdef = appdef = appMicroVer = appMinorVer = appMajorVer = application = ""; //$NON-NLS-1$
						regionType = null;
						DEBUG.event("selectionChanged", "platform=", platform); //$NON-NLS-1$ //$NON-NLS-2$
					} else if (object instanceof ICICSRegionGroupDefinition) {
						setContext(object);
						regionType = (ICICSRegionGroupDefinition) object;
						// A region type selection keeps the region type object and its platform
						// definition name, and clears the platform and application criteria.
						platdef = regionType.getPlatdef();
						appdef = appMicroVer = appMinorVer = appMajorVer = application = platform = ""; //$NON-NLS-1$
						DEBUG.event(
								"selectionChanged", "regionType=", regionType.getName()); //$NON-NLS-1$ //$NON-NLS-2$
					} else if (object instanceof IApplication) {
						setContext(object);
						IApplication applicationSelected = (IApplication) object;
						platdef = applicationSelected.getPlatformDefinitionName();
						application = applicationSelected.getName();
						// The three version parts are stored as strings through toString, so an
						// application with version 1.2.0 stores "1", "2" and "0".
						appMajorVer = applicationSelected.getMajorVersion().toString();
						appMinorVer = applicationSelected.getMinorVersion().toString();
						appMicroVer = applicationSelected.getMicroVersion().toString();
						platform = MT;
						appdef = applicationSelected.getApplicationDefinitionName();
						regionType = null;
						DEBUG.event(
								"selectionChanged", "application=", application); //$NON-NLS-1$ //$NON-NLS-2$
					} else {
						String errorMessage = new StringBuilder(
								"Unexpected selection for searching packageset: ") //$NON-NLS-1$
								.append(selection)
								.append(". The selection should be a platform, an application or a region type.").toString(); //$NON-NLS-1$
						DEBUG.warning("selectionChanged", errorMessage); //$NON-NLS-1$
						// Assert.isTrue(false, ...) always throws, so an unsupported single
						// selection ends in an assertion failure after the warning is logged.
						Assert.isTrue(false, errorMessage);
					}
				}
			}
		}
	}

	/** Create a context from the object using the IContextProvider or OperationTypesWrapper
	 * 
	 * @param object
	 */
	void setContext(Object object) {
		String typeName = IContextProvider.class.getName();	
		// loadAdapter returns null when no IContextProvider adapter exists for the object.
		IContextProvider provider = (IContextProvider) Platform.getAdapterManager().loadAdapter(object, typeName);
		if (provider != null) { 
			// The adapter path is tried first and the wrapper path only when there is no adapter.
			// When neither applies, context keeps its previous value.
			context = provider.getIContext();
		} else if (object instanceof OperationTypesWrapper) {
			// This is the type of object which appears in a list of objects which support a particular operation
			OperationTypesWrapper wrapper = (OperationTypesWrapper) object;
			ICoreObject coreObject = (ICoreObject) wrapper.getCicsResourceWithOperation();
			IPrimaryKey primaryKey = (IPrimaryKey) coreObject.getAdapter(IPrimaryKey.class);
			// The wrapped resource's context is narrowed to the platform definition of the
			// wrapper's application.
			context = new ScopedContext(primaryKey.getContext(), wrapper.getApplication().getPlatformDefinitionName());
		}
	}

	public void addHandlerListener(IHandlerListener handlerListener) {
	}

	public void removeHandlerListener(IHandlerListener handlerListener) {
	}

	public void dispose() {
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection selection = HandlerUtil.getActiveMenuSelection(event);
		// Passing a null action is harmless because selectionChanged and run never read it.
		selectionChanged(null, selection);
		run(null);
		return null;
	}

	public boolean isEnabled() {
		// Enablement matches the single-element check in selectionChanged.
		return ActionToCommandHelper.isSelectionOneItemOnly();
	}

	public boolean isHandled() {
		return true;
	}

}
