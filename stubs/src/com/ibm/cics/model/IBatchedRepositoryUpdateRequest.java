/* Stand-in for com.ibm.cics.model.IBatchedRepositoryUpdateRequest (product bundle com.ibm.cics.model): a batched repository update request (BATCHREP). */
package com.ibm.cics.model;

public interface IBatchedRepositoryUpdateRequest extends ICPSMManager {
}
