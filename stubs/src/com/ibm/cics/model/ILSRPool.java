/* Stand-in for com.ibm.cics.model.ILSRPool (product bundle com.ibm.cics.model): an installed LSRPOOL. */
package com.ibm.cics.model;

public interface ILSRPool extends ICICSResource {
}
