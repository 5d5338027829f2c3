/* Stand-in for com.ibm.cics.model.IDeployedJARFile (product bundle com.ibm.cics.model): an installed DJAR. */
package com.ibm.cics.model;

public interface IDeployedJARFile extends ICICSResource {
}
