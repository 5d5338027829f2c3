/* Stand-in for com.ibm.cics.model.IProcessType (product bundle com.ibm.cics.model): an installed PROCESSTYPE. */
package com.ibm.cics.model;

public interface IProcessType extends ICICSResource {
}
