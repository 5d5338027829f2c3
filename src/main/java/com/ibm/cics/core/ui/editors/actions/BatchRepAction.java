/*
 * Offers an operation on batched repository update requests that ignores the selection and instead
 * fetches requests from the first CICSplex the CPSM connection reports. getTargets does the fetch
 * and stores the result in targets. getOperationUIDelegate hands that stored list to a new
 * CICSSubmitBatchRepDelegate, so getTargets must run first. Enablement comes from a CPSM
 * permission check, not from test variables.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.BatchedRepositoryUpdateRequestType;
import com.ibm.cics.core.model.internal.CPSMManagerContainer;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.CICSSubmitBatchRepDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.CICSActionException;
import com.ibm.cics.model.IBatchedRepositoryUpdateRequest;
import com.ibm.cics.model.ICICSObjectSet;
import com.ibm.cics.sm.comm.Context;
import com.ibm.cics.sm.comm.SystemManagerActions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;

public class BatchRepAction extends AbstractPerformOperationActionDelegate<IBatchedRepositoryUpdateRequest>{

	static final String COPYRIGHT = 
			"Licensed Materials - Property of Examplesoft 5655-Y04 (c) Copyright Examplesoft Ltd. 2019 All Rights Reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
	private static final Debug DEBUG = new Debug(CICSSubmitBatchRepDelegate.class);

	/**
	 * Written only by getTargets and read by getOperationUIDelegate; holds zero or one request.
	 */
	private List<? extends IBatchedRepositoryUpdateRequest> targets;

	@Override
	protected IOperationUIDelegate<? super IBatchedRepositoryUpdateRequest> getOperationUIDelegate()
			throws CICSObjectActionException {
		return new CICSSubmitBatchRepDelegate(targets);
	}

	@Override
	protected List<? extends IBatchedRepositoryUpdateRequest> getTargets(ISelection selection) {
		// The query is scoped to the name of element 0 of getCICSplexes(), so requests in any
		// other CICSplex are never fetched.
		CPSMManagerContainer container = new CPSMManagerContainer(UIPlugin.getCPSM(), new Context(UIPlugin.getCPSM().getCICSplexes()[0].getName()));
		ICICSObjectSet<IBatchedRepositoryUpdateRequest> cicsObjectSet = container.getCICSObjectSet(BatchedRepositoryUpdateRequestType.getInstance());
		List<IBatchedRepositoryUpdateRequest> batchReps = new ArrayList<IBatchedRepositoryUpdateRequest>();
		try {
			List<? extends IBatchedRepositoryUpdateRequest> fetched = cicsObjectSet.get();
			// Only the first fetched request is kept. An empty result leaves the list empty, and a
			// CICSActionException is logged and also yields an empty list instead of propagating.
			if (!fetched.isEmpty()) {
				batchReps.add(fetched.get(0));
			}
		} catch (CICSActionException e) {
			DEBUG.error("getTargets", e.getMessage());
		}
		targets = batchReps;
		return batchReps;
	}
	
	@Override
	public boolean isEnabled() {
        // Enabled when the CPSM user holds EXECUTE permission for batched repository update
        // actions on this type, whatever is selected.
        return UIPlugin.getCPSM().checkPermission(new SystemManagerActions.BatchedRepositoryUpdateAction("EXECUTE"), BatchedRepositoryUpdateRequestType.getInstance());
	}

	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// Collections.emptyMap is immutable, so a caller that puts a variable into it gets
		// UnsupportedOperationException.
		return Collections.emptyMap();
	}

	@Override
	protected boolean singleSelectionOnly() {
		return false;
	}

}
