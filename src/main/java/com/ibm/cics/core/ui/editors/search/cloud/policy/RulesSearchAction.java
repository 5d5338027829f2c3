package com.ibm.cics.core.ui.editors.search.cloud.policy;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.IContextProvider;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.OperationTypesWrapper;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.model.IApplication;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.IPlatform;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.ui.IActionDelegate;

/**
 * Searches the policy rules that apply to the selected object: an operation of an application (an
 * entry point, {@link OperationTypesWrapper}), an application, a platform or a region type. The
 * selection sets the criteria, and run starts a {@link RulesSearchQuery} in the search view.
 */
public class RulesSearchAction implements IActionDelegate {

	private static final Debug DEBUG = new Debug(RulesSearchAction.class);

	/**
	 * Criteria that do not apply hold the empty string.
	 */
	private static final String MT = ""; //$NON-NLS-1$
	/**
	 * A criterion stays empty unless the selected kind of object sets it.
	 */
	private String platform = MT;
	private String platdef = MT;
	private String appdef = MT;
	private String application = MT;
	private String appMajorVer = MT;
	private String appMinorVer = MT;
	private String appMicroVer = MT;
	private String operation = MT;
	/**
	 * Null means the selection named nowhere to search, and run then does nothing.
	 */
	private IContext context = null;
	private ICICSRegionGroupDefinition regionType = null;

	/**
	 * Runs the search for the criteria of the last selection in the background. Without a selection
	 * that names where to search, nothing is run.
	 */
	public void run(IAction action) {
		if (context == null) {
			DEBUG.warning("run", "No policy rule search: nothing to search in was selected"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		ICPSM cpsm = UIPlugin.getCPSM();
		// The arguments follow the order of the RulesSearchQuery constructor. The fourth criterion
		// is always passed empty by this action.
		RulesSearchQuery query = new RulesSearchQuery(cpsm, context, regionType, MT, platdef, platform, appdef, application,
				appMajorVer, appMinorVer, appMicroVer, operation);
		// The query runs as a job, and this returns at once.
		NewSearchUI.runQueryInBackground(query);
	}

	/**
	 * Takes the criteria from a selection of one object; any other selection leaves nothing to search.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Cleared first, so criteria of an earlier selection never carry over. An empty, multiple
		// or unsupported selection leaves context null.
		clear();
		if (!(selection instanceof IStructuredSelection) || ((IStructuredSelection) selection).size() != 1) {
			return;
		}
		Object object = ((IStructuredSelection) selection).getFirstElement();
		// An operation carries all of its application's criteria plus the operation name.
		if (object instanceof OperationTypesWrapper) {
			OperationTypesWrapper wrapper = (OperationTypesWrapper) object;
			setApplication(wrapper.getApplication());
			operation = wrapper.getOperationName();
			setContext(object);
			DEBUG.event("selectionChanged", "operation=", operation, "application=", application); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} else if (object instanceof IApplication) {
			setApplication((IApplication) object);
			setContext(object);
			DEBUG.event("selectionChanged", "application=", application); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (object instanceof IPlatform) {
			// A platform sets only the platform name. The application and region type criteria
			// stay empty.
			platform = ((IPlatform) object).getName();
			setContext(object);
			DEBUG.event("selectionChanged", "platform=", platform); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (object instanceof ICICSRegionGroupDefinition) {
			// A region type sets its platform definition. It is also kept whole and passed to the
			// query.
			regionType = (ICICSRegionGroupDefinition) object;
			platdef = regionType.getPlatdef();
			setContext(object);
			DEBUG.event("selectionChanged", "regionType=", regionType.getName()); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			DEBUG.warning("selectionChanged", "Unexpected selection for searching policy rules: " + selection //$NON-NLS-1$ //$NON-NLS-2$
					+ ". The selection should be an operation, an application, a platform or a region type."); //$NON-NLS-1$
		}
	}

	private void clear() {
		// A chained assignment resets every text criterion to empty.
		platform = platdef = appdef = application = appMajorVer = appMinorVer = appMicroVer = operation = MT;
		regionType = null;
		context = null;
	}

	private void setApplication(IApplication selected) {
		platdef = selected.getPlatformDefinitionName();
		appdef = selected.getApplicationDefinitionName();
		application = selected.getName();
		// The versions are passed as text.
		appMajorVer = String.valueOf(selected.getMajorVersion());
		appMinorVer = String.valueOf(selected.getMinorVersion());
		appMicroVer = String.valueOf(selected.getMicroVersion());
	}

	/**
	 * The context to search in: the object's own context, or for an operation that of its resource,
	 * scoped to the application's platform definition.
	 */
	private void setContext(Object object) {
		// An adapter for the object is preferred. Otherwise an operation gets its resource's
		// context scoped to the application's platform definition, and other objects are asked
		// directly. If none applies, context stays null and run does nothing.
		IContextProvider provider = (IContextProvider) Platform.getAdapterManager().loadAdapter(object, IContextProvider.class.getName());
		if (provider != null) {
			context = provider.getIContext();
		} else if (object instanceof OperationTypesWrapper) {
			OperationTypesWrapper wrapper = (OperationTypesWrapper) object;
			// If the resource does not adapt to IPrimaryKey, getContext below throws
			// NullPointerException.
			ICoreObject coreObject = (ICoreObject) wrapper.getCicsResourceWithOperation();
			IPrimaryKey primaryKey = (IPrimaryKey) coreObject.getAdapter(IPrimaryKey.class);
			context = new ScopedContext(primaryKey.getContext(), wrapper.getApplication().getPlatformDefinitionName());
		} else if (object instanceof IContextProvider) {
			context = ((IContextProvider) object).getIContext();
		}
	}
}
