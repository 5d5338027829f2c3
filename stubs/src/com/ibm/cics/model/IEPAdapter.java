/* Stand-in for com.ibm.cics.model.IEPAdapter (product bundle com.ibm.cics.model): an installed event processing adapter (EPADAPT). */
package com.ibm.cics.model;

public interface IEPAdapter extends ICICSResource {
}
