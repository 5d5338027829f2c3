/* Stand-in for com.ibm.cics.core.model.BatchedRepositoryUpdateRequestType (product bundle com.ibm.cics.core.model): the batched repository update type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IBatchedRepositoryUpdateRequest;

public class BatchedRepositoryUpdateRequestType extends AbstractCICSType<IBatchedRepositoryUpdateRequest> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final BatchedRepositoryUpdateRequestType INSTANCE = new BatchedRepositoryUpdateRequestType();

	public static BatchedRepositoryUpdateRequestType getInstance() {
		return INSTANCE;
	}

	private BatchedRepositoryUpdateRequestType() {
		super(IBatchedRepositoryUpdateRequest.class, "BATCHREP"); //$NON-NLS-1$
	}
}
