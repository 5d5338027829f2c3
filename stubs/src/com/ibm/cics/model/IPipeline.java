/* Stand-in for com.ibm.cics.model.IPipeline (product bundle com.ibm.cics.model): an installed PIPELINE. */
package com.ibm.cics.model;

public interface IPipeline extends ICICSResource {
}
