/* Stand-in for com.ibm.cics.model.IEPAdapterSet (product bundle com.ibm.cics.model): an installed event processing adapter set (EPADSET). */
package com.ibm.cics.model;

public interface IEPAdapterSet extends ICICSResource {
}
