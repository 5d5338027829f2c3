/* Stand-in for com.ibm.cics.model.IPipelineDefinition (product bundle com.ibm.cics.model). */
package com.ibm.cics.model;

public interface IPipelineDefinition {
}
