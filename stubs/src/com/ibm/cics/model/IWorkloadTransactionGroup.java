/* Stand-in for com.ibm.cics.model.IWorkloadTransactionGroup (product bundle com.ibm.cics.model): a transaction group of an active workload (WLMATGRP). */
package com.ibm.cics.model;

public interface IWorkloadTransactionGroup extends ICPSMManager {
}
