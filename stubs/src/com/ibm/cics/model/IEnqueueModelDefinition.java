/* Stand-in for com.ibm.cics.model.IEnqueueModelDefinition (product bundle com.ibm.cics.model): an ENQMODEL resource definition. */
package com.ibm.cics.model;

public interface IEnqueueModelDefinition extends ICICSDefinition {
}
