/* Stand-in for com.ibm.cics.model.IPartitionSet (product bundle com.ibm.cics.model): an installed PARTITIONSET. */
package com.ibm.cics.model;

public interface IPartitionSet extends ICICSResource {
}
