/*
 * Removes definitions from one resource group, which is identified by the primary key given to the
 * constructor. The group is fetched lazily on the first execute, through a GetExecutionDelegate on
 * that target's CPSM connection, and is cached for every later target. getOperationDescription
 * reads the cached group's name, so it needs execute to have run at least once. System manager
 * failures are reported at error severity.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.ResourceGroupDefinitionType;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.actions.GetExecutionDelegate;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IResourceGroupDefinition;
import com.ibm.cics.sm.comm.IPrimaryKey;

import org.eclipse.core.runtime.IStatus;

public class RemoveFromResourceGroupExecutionDelegate implements IOperationExecutionDelegate<ICICSDefinition> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2009, 2012 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  //$NON-NLS-1$
	private final IPrimaryKey resourceGroupPrimaryKey;
	/**
	 * Stays null until a lookup succeeds; after that it is never fetched again, even for targets
	 * on another connection.
	 */
	private IResourceGroupDefinition group;

	public RemoveFromResourceGroupExecutionDelegate(IPrimaryKey resourceGroupPrimaryKey) {
		this.resourceGroupPrimaryKey = resourceGroupPrimaryKey;
		
	}

	private IResourceGroupDefinition getGroup(ICPSM cpsm) throws ExecutionFailedException {
		
		// The lookup uses the connection passed by the first caller. A lookup that throws or
		// yields null leaves the field null, so the next execute tries again.
		if (group == null) {
			//We have not looked up the group yet
			GetExecutionDelegate executionDelegate = new GetExecutionDelegate((ICICSType) ResourceGroupDefinitionType.getInstance(), cpsm);
			executionDelegate.execute(resourceGroupPrimaryKey);
			group = (IResourceGroupDefinition) executionDelegate.getCICSObject();
		}
		return group;
	}

	@Override
	public void execute(ICICSDefinition target) throws ExecutionFailedException {
		ICPSM cpsm = ((ICoreObject)target).getCPSM();
		try {
			cpsm.remove(getGroup(cpsm),target);
		} catch (CICSSystemManagerException ex) {
			IStatus status = ExceptionMessageHelper.getStatus(ex, target.getObjectType(), IStatus.ERROR);
			throw new ExecutionFailedException(status);
		}
		
	}
	
	@Override
	public String getOperationDescription(ICICSDefinition target) {
		// The resource group's name is the fourth insert, after the target's type description,
		// name, and context or scope.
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
		return 617;
	}
	
}
