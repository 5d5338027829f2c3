/*
 * Removes region definitions from one region group, which is identified by the primary key given
 * to the constructor. The group is looked up lazily, through a GetExecutionDelegate on the first
 * target's CPSM connection, and cached in a field. The cached group is reused for later targets
 * and by getOperationDescription, which therefore needs an earlier execute. Each execute is traced
 * with debug entry and exit calls, and failures from the remove become error-severity statuses.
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
import com.ibm.cics.model.ICICSRegionDefinition;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IPrimaryKey;

import org.eclipse.core.runtime.IStatus;

public class RemoveRegionFromRegionGroupExecutionDelegate implements IOperationExecutionDelegate<ICICSRegionDefinition> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2009, 2012 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	private final IPrimaryKey regionGroupPrimaryKey;
	private ICICSRegionGroupDefinition group;
	private static final Debug  debug = new Debug(RemoveRegionFromRegionGroupExecutionDelegate.class);

	public RemoveRegionFromRegionGroupExecutionDelegate(IPrimaryKey regionGroupPrimaryKey) {
		this.regionGroupPrimaryKey = regionGroupPrimaryKey;
		
	}

	@Override
	public void execute(ICICSRegionDefinition target) throws ExecutionFailedException {
		debug.enter("execute", this, target); //$NON-NLS-1$
		ICPSM cpsm = ((ICoreObject)target).getCPSM();
		// The lookup runs before the try, so any exception from it leaves execute before the
		// remove is attempted and skips the debug exit call.
		ICICSRegionGroupDefinition group = getGroup(cpsm);
		try {
			cpsm.remove(group,target);
		} catch (CICSSystemManagerException ex) {
			// The status is labelled with the group's object type, not the region's; the other
			// remove delegates here use the target's type.
			IStatus status = ExceptionMessageHelper.getStatus(ex, group.getObjectType(), IStatus.ERROR);
			throw new ExecutionFailedException(status);
		}
		debug.exit("execute"); //$NON-NLS-1$
	}
	
	private ICICSRegionGroupDefinition getGroup(ICPSM cpsm) throws ExecutionFailedException {
		// A lookup that throws or yields null leaves the cache empty, so the next execute looks
		// the group up again.
		if (group == null) {
			GetExecutionDelegate executionDelegate = new GetExecutionDelegate((ICICSType) CICSRegionGroupDefinitionType.getInstance(), cpsm);
			executionDelegate.execute(regionGroupPrimaryKey);
			group = (ICICSRegionGroupDefinition) executionDelegate.getCICSObject();
		}
		return group;
	}

	@Override
	public String getOperationDescription(ICICSRegionDefinition target) {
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
		// The group-from-region-group delegate returns the same value.
		return 605;
	}
	
}
