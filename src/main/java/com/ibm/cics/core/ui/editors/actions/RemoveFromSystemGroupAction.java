/*
 * Removes selected regions and region groups from the region groups that contain them. Each
 * selected item reports its parent group's key. getExecutionDelegate builds one execution delegate
 * per item type and parent group, then wraps them all in a single delegate that forwards each
 * target to its own. The base class receives that combined delegate inside a default UI delegate
 * with CICS object labels, takes every selected element as a target and allows multiple selection.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.ops.delegates.RemoveGroupFromRegionGroupExecutionDelegate;
import com.ibm.cics.core.ui.ops.delegates.RemoveRegionFromRegionGroupExecutionDelegate;
import com.ibm.cics.core.ui.viewers.IGroupRegionMember;
import com.ibm.cics.eclipse.common.ops.DefaultOperationUIDelegate;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICICSRegionDefinition;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICPSMDefinition;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Perform action for removing a region or group from a group.
 */
public class RemoveFromSystemGroupAction extends AbstractPerformOperationActionDelegate<ICPSMDefinition> {


	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
	"with IBM Corp."; //$NON-NLS-1$

	public RemoveFromSystemGroupAction() {
		
	}

	@Override
	protected IOperationUIDelegate<? super ICPSMDefinition> getOperationUIDelegate() throws CICSObjectActionException {
		return new DefaultOperationUIDelegate(getExecutionDelegate(), new CICSObjectLabelProvider());
	}
	
	private IOperationExecutionDelegate<ICPSMDefinition> getExecutionDelegate() throws CICSObjectActionException {
		// Each selected item decides its own parent group and delegate type. Items of one type in
		// one parent group share a delegate, which looks that group up once.
		final Map<Object, IOperationExecutionDelegate<ICPSMDefinition>> delegates = new IdentityHashMap<Object, IOperationExecutionDelegate<ICPSMDefinition>>();
		// Group and region removers are kept apart because a group and a region in the same parent
		// need different delegates. Within each map, parents are matched by primary key equality.
		Map<IPrimaryKey, IOperationExecutionDelegate<ICPSMDefinition>> groupRemovers = new HashMap<IPrimaryKey, IOperationExecutionDelegate<ICPSMDefinition>>();
		Map<IPrimaryKey, IOperationExecutionDelegate<ICPSMDefinition>> regionRemovers = new HashMap<IPrimaryKey, IOperationExecutionDelegate<ICPSMDefinition>>();
		// Uses the inherited selection, and every item must implement IGroupRegionMember or the
		// cast fails. Example: regions R1 and R2 in group G plus group H in G produce two
		// delegates. One is a region remover for G shared by R1 and R2, and the other is a group
		// remover for G used by H.
		for (Object selectedItem : ((IStructuredSelection) selection).toList()) {
			IPrimaryKey pk = ((IGroupRegionMember)selectedItem).getParentGroupPrimaryKey();
			IOperationExecutionDelegate<ICPSMDefinition> ed = null;
			// No delegate for an item that is neither a region nor a group definition.
			if (selectedItem instanceof ICICSRegionGroupDefinition) {
				ed = groupRemovers.get(pk);
				if (ed == null) {
					ed = (IOperationExecutionDelegate) new RemoveGroupFromRegionGroupExecutionDelegate(pk);
					groupRemovers.put(pk, ed);
				}
			} else if (selectedItem instanceof ICICSRegionDefinition) {
				ed = regionRemovers.get(pk);
				if (ed == null) {
					ed = (IOperationExecutionDelegate) new RemoveRegionFromRegionGroupExecutionDelegate(pk);
					regionRemovers.put(pk, ed);
				}
			}
			delegates.put(selectedItem, ed);
		}
		// The name and ID are those of the delegates, which share them.
		final IOperationExecutionDelegate<ICPSMDefinition> firstDelegate = delegates.get(((IStructuredSelection) selection).getFirstElement());
		
		// The wrapper only knows the items present in the selection at this point; any other
		// target has no entry in delegates.
		return new IOperationExecutionDelegate<ICPSMDefinition>() {
			public void execute(ICPSMDefinition target) throws ExecutionFailedException {
				// Each target runs through its own delegate, so a mixed selection removes both
				// regions and groups in one operation.
				delegates.get(target).execute(target);
			}
			public String getOperationDescription(ICPSMDefinition target) {
				return delegates.get(target).getOperationDescription(target);
			}
			public String getOperationName() {
				return firstDelegate.getOperationName();
			}
			public int getID() {
				return firstDelegate.getID();
			}
		};
	}
	

	@Override
	protected List<? extends ICPSMDefinition> getTargets(ISelection selection) {
		// Every selected element becomes a target; the cast is unchecked.
		return ((IStructuredSelection) selection).toList();
	}

	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// Passes "perform" and "Remove" to the shared enablement variable builder.
		return generateEnablementTestVariables("perform", "Remove"); 
	}
	
	@Override
	protected boolean singleSelectionOnly() {
		// Multiple selection is allowed; every item is handled by the delegate chosen from itself.
		return false;
	}
	
	
	
}
