/*
 * Turns the selection, either a platform-management tree node or a region group definition, into
 * the one platform whose definition name matches the group's platdef. It then builds a UI delegate
 * that adds a bundle for that platform and group. getTargets does the lookup and stores the
 * platform, group definition, CPSM connection and context in fields, which getOperationUIDelegate
 * reads later, so getTargets must run first. Lookup failures are logged and give an empty target
 * list.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.FilteredContext;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.PlatformType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.internal.cloud.PlatformManagementPartNodeDeferredWorkbenchAdapter;
import com.ibm.cics.core.ui.ops.delegates.AddBundleToSystemGroupUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICPSMDefinition;
import com.ibm.cics.model.IPlatform;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AddBundleForSystemGroupAction extends AbstractPerformOperationActionDelegate<IPlatform> {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2012, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * The selection as a list; only its first element is examined.
	 */
	private List<? extends ICPSMDefinition> groupDefinitions;
	private static Debug DEBUG = new Debug(AddBundleForSystemGroupAction.class);
	private IPlatform selectedPlatform;
	/**
	 * Reset to null at the start of each getTargets, so a group from an earlier selection is never
	 * reused.
	 */
	private ICICSRegionGroupDefinition selectedRegionGroupDefinition;
	private ICPSM cpsm;
	private IContext context;

	protected IOperationUIDelegate<? super IPlatform> getOperationUIDelegate()
			throws CICSObjectActionException {
		// Built from the fields that the last getTargets call left, including the platform it
		// found.
		return new AddBundleToSystemGroupUIDelegate<IPlatform>(selectedPlatform, selectedRegionGroupDefinition, cpsm, context);
	}


	protected List<? extends IPlatform> getTargets(ISelection selection) {
	
			//the selection is either a platform tree node or a region group definition
		  groupDefinitions = ((IStructuredSelection)selection).toList();
		  selectedRegionGroupDefinition = null;
		  // Only the first selected item decides the group. The selection must be non-empty, and
		  // an item of neither accepted type leaves the group null, which gives an empty target
		  // list.
		  Object def = groupDefinitions.get(0);
		  if (def instanceof PlatformManagementPartNodeDeferredWorkbenchAdapter){
			  PlatformManagementPartNodeDeferredWorkbenchAdapter adapter = (PlatformManagementPartNodeDeferredWorkbenchAdapter) def;
			  // A tree node supplies its region group definition through getRegionType.
			  selectedRegionGroupDefinition = adapter.getRegionType();
		  	} else if (def instanceof  ICICSRegionGroupDefinition){
		  		selectedRegionGroupDefinition = (ICICSRegionGroupDefinition) def;
		  	}
		  
		
		  //we now should have selectedRegionGroupDefinition
		  if (selectedRegionGroupDefinition != null){
			  // The group definition is treated as a core object to reach its CPSM connection and
			  // its primary key.
			  cpsm = ((ICoreObject)selectedRegionGroupDefinition).getCPSM();
			  
			  IPrimaryKey key = (IPrimaryKey) ((ICoreObject)selectedRegionGroupDefinition).getAdapter(IPrimaryKey.class);
     		  if (key != null) {
				// The group key's context, wrapped in a new Context, is used for the platform
				// query and is also passed to the delegate.
				context = new Context(key.getContext());
			 } else {
				 // Without a primary key there is no context to query, so no platform can be
				 // looked up.
				 DEBUG.error("getTargets", "Get context failed error"); //$NON-NLS-1$ //$NON-NLS-2$
				 return new ArrayList<IPlatform>();
			 }
		  
			  try {
				    
					// Scope is null. The filter narrows platform definitions to the name held in
					// the group's platdef attribute.
					ScopedContext scopedContext = new ScopedContext(context, null);
					FilteredContext filteredContext = new FilteredContext(scopedContext);
					filteredContext.setAttributeValue(PlatformType.PLATFORM_DEFINITION_NAME, selectedRegionGroupDefinition.getPlatdef());
					ICICSObject[] platforms = cpsm.getDefinitions2((ICICSType) PlatformType.getInstance(), filteredContext);
					//should get just one
					if (platforms.length != 1 || !(platforms[0] instanceof IPlatform)){
						DEBUG.error("getTargets", "Get platform failed error");  //$NON-NLS-1$//$NON-NLS-2$
						return new ArrayList<IPlatform>();
					}
					// Stored for getOperationUIDelegate as well as returned as the single target.
					selectedPlatform = (IPlatform) platforms[0];
					ArrayList<IPlatform> returnedValue = new ArrayList<IPlatform>();
					returnedValue.add(selectedPlatform);
					return returnedValue;
			  
			  } catch (CICSSystemManagerException e) {
					// Manager errors are logged and swallowed, so the action sees no targets.
					DEBUG.error("getTargets", e);  //$NON-NLS-1$
					return new ArrayList<IPlatform>();
			  }
		  } else {
			  return new ArrayList<IPlatform>();
		  }
		
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate#getEnablementTestVariables()
	 */
	protected Map<String, String> getEnablementTestVariables() {
		// No enablement test variables are supplied for this action.
		return new HashMap<String, String>();
	}
	
}
