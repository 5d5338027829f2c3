/*
 * Removes a region group definition from a parent region group, which is identified by the primary
 * key given to the constructor. The parent is fetched lazily on the first execute, through a
 * GetExecutionDelegate on that target's CPSM connection, and is cached for later targets.
 * getOperationDescription reads the parent's name, so it needs an earlier execute. Each execute is
 * traced with debug entry and exit calls, and system manager failures become error-severity
 * statuses.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.actions.GetExecutionDelegate;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IPrimaryKey;

import org.eclipse.core.runtime.IStatus;

public class RemoveGroupFromRegionGroupExecutionDelegate implements IOperationExecutionDelegate<ICICSRegionGroupDefinition> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2009, 2012 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	private final IPrimaryKey regionGroupPrimaryKey;
	private ICICSRegionGroupDefinition group;
	/**
	 * A single tracer is shared by all instances of the class.
	 */
	private static final Debug  debug = new Debug(RemoveGroupFromRegionGroupExecutionDelegate.class);

	public RemoveGroupFromRegionGroupExecutionDelegate(IPrimaryKey regionGroupPrimaryKey) {
		this.regionGroupPrimaryKey = regionGroupPrimaryKey;
		
	}

	@Override
	public void execute(ICICSRegionGroupDefinition target) throws ExecutionFailedException {

		debug.enter("execute", this, target); //$NON-NLS-1$
		ICPSM cpsm = ((ICoreObject)target).getCPSM();
		try {
			cpsm.remove(getParentGroup(cpsm),target);
		} catch (CICSSystemManagerException ex) {
			IStatus status = ExceptionMessageHelper.getStatus(ex, target.getObjectType(), IStatus.ERROR);
			throw new ExecutionFailedException(status);
		}
		// Reached only when the remove succeeds; a thrown exception leaves the trace with an entry
		// and no exit.
		debug.exit("execute"); //$NON-NLS-1$
	}

	private ICICSRegionGroupDefinition getParentGroup(ICPSM cpsm) throws ExecutionFailedException {
		// A lookup that throws or yields null leaves the cache null, so the next execute retries
		// it. A successful result is reused even for targets on another connection.
		if (group == null) {
			//We have not looked up the group yet
			GetExecutionDelegate executionDelegate = new GetExecutionDelegate((ICICSType) CICSRegionGroupDefinitionType.getInstance(), cpsm);
			executionDelegate.execute(regionGroupPrimaryKey);
			group = (ICICSRegionGroupDefinition) executionDelegate.getCICSObject();
		}
		return group;
	}
	
	@Override
	public String getOperationDescription(ICICSRegionGroupDefinition target) {
		// The parent group's name is the fourth insert in the same operation.remove.description
		// message that the other remove delegates use.
		String[] inserts = new String[] {
				ExceptionMessageHelper.getObjectTypeDescription(target),
				target.getName(),
				ExceptionMessageHelper.getContextOrScopeNameFor((ICoreObject) target),
				group.getName()
		};
		return Messages.getString("operation.remove.description", inserts);  //$NON-NLS-1$
	}

	public String getOperationName() {
		return Messages.getString("RemoveDefinitionAction.remove");  //$NON-NLS-1$
	}

	/* Return the id for this operation type */
	public int getID() {
		// The region-from-region-group delegate returns the same value.
		return 605;
	}
	
}
