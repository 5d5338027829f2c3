/*
 * Runs a system manager AddBundle action for one bundle id and version against a platform, using
 * the region type of the given region group definition. The action and a readable bundle
 * description are built once in the constructor; execute and getOperationDescription use only that
 * stored state and ignore their target argument. A CICSSystemManagerException during perform is
 * turned into a warning-level ExecutionFailedException.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.IPlatform;
import com.ibm.cics.sm.comm.ICICSAction;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.SystemManagerActions;

import org.eclipse.core.runtime.IStatus;

/**
 * Performs the AddBundle action
 */
@SuppressWarnings("restriction")
public class AddBundleExecutionDelegate<T> implements IOperationExecutionDelegate<T> {

	/** Common public copyright */
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2012, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Set once in the constructor and never changed, so one instance always sends the same action.
	 */
	private ICICSRegionGroupDefinition group;
	private IPlatform platform;
	private ICICSAction action;
	private String bundleDescription;

	/**
	 * Performs the AddBundle action
	 * @param platform the platform containing the group
	 * @param group the group to add
	 * @param bundleid the bundle id
	 * @param bundlemajorver the bundle major version
	 * @param bundleminorver the bundle minor version
	 * @param bundlemicrover the bundle micro version
	 */
	public AddBundleExecutionDelegate(IPlatform platform,
			ICICSRegionGroupDefinition group, String bundleid, String bundlemajorver,
			String bundleminorver, String bundlemicrover) {
		super();
		this.group = group;
		this.platform = platform;

		// For example, id B1 with versions 1, 0 and 2 gives the description B1 (1.0.2).
		this.bundleDescription = bundleid + " (" + //$NON-NLS-1$
				bundlemajorver + "." + //$NON-NLS-1$
				bundleminorver + "." + //$NON-NLS-1$
				bundlemicrover + ")"; //$NON-NLS-1$

		// The group must not be null here; its region type goes into the action and again into the
		// description.
		action = new SystemManagerActions.AddBundleAction(bundleid, bundlemajorver, bundleminorver, bundlemicrover, this.group.getRegiontype());
	}

	@Override
	public void execute(T target) throws ExecutionFailedException {
		try {
			// The platform must also implement ICoreObject or the cast throws; the action is
			// performed on the platform alone, not on the target.
			ICPSM cpsm = ((ICoreObject)platform).getCPSM();
			cpsm.perform(new ICICSObject[] { platform }, action);
		} catch (CICSSystemManagerException ex) {
			// The status takes its severity from IStatus.WARNING and its object type from the
			// platform.
			IStatus status = ExceptionMessageHelper.getStatus(ex, platform.getObjectType(), IStatus.WARNING);
			throw new ExecutionFailedException(status);
		}
	}

	@Override
	public String getOperationDescription(T target) {
		// Stays empty when the platform has no IPrimaryKey adapter.
		String context = ""; //$NON-NLS-1$
		IPrimaryKey key = (IPrimaryKey)((ICoreObject)platform).getAdapter(IPrimaryKey.class);
		if (key != null) {
			context = key.getContext();
		}
		return com.ibm.cics.core.ui.editors.Messages.getString("AddBundleExecutionDelegate.operation", bundleDescription,  //$NON-NLS-1$
				this.group.getRegiontype(), platform.getName(), context);

	}
	
	@Override
	public String getOperationName() {
		// The name comes from the action built in the constructor.
		return action.getActionName();
	}

	@Override
	public int getID() {
		// Fixed identifier returned by every instance.
		return 627;
	}

}
