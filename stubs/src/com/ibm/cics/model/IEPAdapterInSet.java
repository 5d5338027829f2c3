/* Stand-in for com.ibm.cics.model.IEPAdapterInSet (product bundle com.ibm.cics.model): an EP adapter of an EP adapter set (EPAINSET). */
package com.ibm.cics.model;

public interface IEPAdapterInSet extends ICICSResource {
}
