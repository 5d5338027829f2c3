/* Stand-in for com.ibm.cics.model.IPartitionSetDefinition (product bundle com.ibm.cics.model): a PARTITIONSET resource definition. */
package com.ibm.cics.model;

public interface IPartitionSetDefinition extends ICICSDefinition {
}
