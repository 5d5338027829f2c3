/*
 * Removes a bundle from a platform that is found through each target's CPSM connection. The
 * constructor builds one RemoveBundleAction from the bundle ID, the three version numbers and the
 * region type of the part it is given. execute reuses that action for every target and uses the
 * target only to look up its platform by name within the target's primary-key context. A missing
 * key, or a lookup that does not return exactly one platform, fails with its own message. System
 * manager failures become warning-severity statuses.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.FilteredContext;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.PlatformType;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IManagementPart;
import com.ibm.cics.sm.comm.ICICSAction;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.SystemManagerActions;

import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;

public class RemoveBundleExecutionDelegate implements IOperationExecutionDelegate<IManagementPart> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2012, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private IManagementPart part;
	private ICICSAction action;

	public RemoveBundleExecutionDelegate(IManagementPart managepart) {
		part = managepart;
		
		action = new SystemManagerActions.RemoveBundleAction(
				part.getBundleID()
				,part.getBundleMajorVersion().toString()
				,part.getBundleMinorVersion().toString()
				,part.getBundleMicroVersion().toString()
				,part.getRegionType()
				);
	}

	@Override
	public void execute(IManagementPart target) throws ExecutionFailedException {
		try {

			// Without a primary key there is no context to search, so execution stops before any
			// CPSM call.
			IPrimaryKey key = (IPrimaryKey) ((ICoreObject) target).getAdapter(IPrimaryKey.class);
			if (key == null) {
				throw new ExecutionFailedException(ValidationStatus.error(Messages.getString("RemoveBundleExecutionDelegate.getContextFailed"))); //$NON-NLS-1$
			}
			Context context = new Context(key.getContext());
			ICPSM cpsm = ((ICoreObject) target).getCPSM();
			FilteredContext filteredContext = new FilteredContext(context);

			filteredContext.setAttributeValue(PlatformType.NAME, target.getPlatformName());
			// The action runs only on a single match; a null array, zero results or several
			// results all end in the platformNotFound error, which names the platform.
			ICICSObject[] platforms = cpsm.getDefinitions2((ICICSType) PlatformType.getInstance(), filteredContext);
			if (platforms != null && platforms.length == 1) {
				cpsm.perform(new ICICSObject[] { platforms[0] }, action);
			}
			else {
				throw new ExecutionFailedException(ValidationStatus.error(Messages.getString("RemoveBundleExecutionDelegate.platformNotFound",target.getPlatformName())));
			}
		}
		catch (CICSSystemManagerException ex) {
			// System manager failures are reported at warning severity and labelled with the
			// target's object type.
			IStatus status = ExceptionMessageHelper.getStatus(ex, target.getObjectType(), IStatus.WARNING);
			throw new ExecutionFailedException(status);
		}
	}

	@Override
	public String getOperationDescription(IManagementPart target) {
		// Builds text such as "B1 (1.0.2)" from the ID and the three version parts. When the
		// target has no primary key, the context insert is left blank.
		String bundledesc = "" + target.getBundleID() +" ("+target.getBundleMajorVersion()+"."+target.getBundleMinorVersion()+"."+target.getBundleMicroVersion()+")";
		String context = "";		 //$NON-NLS-1$
		IPrimaryKey key = (IPrimaryKey) ((ICoreObject) target).getAdapter(IPrimaryKey.class);
		if (key != null) {
			context = key.getContext();
		}
		return Messages.getString("RemoveBundleOperationUIDelegate.operation", bundledesc, target.getPlatformName(), context);
	}

	public String getOperationName() {
		return action.getActionName();
	}

	/* Return the id for this operation type */
	public int getID() {
		return 629;
	}

}
