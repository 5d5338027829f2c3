/* Stand-in for com.ibm.cics.model.IPipelineDefinition (product bundle com.ibm.cics.model): a PIPELINE resource definition. */
package com.ibm.cics.model;

public interface IPipelineDefinition extends ICICSDefinition {
}
