/* Stand-in for com.ibm.cics.model.IEventBinding (product bundle com.ibm.cics.model): an installed event binding (EVNTBIND). */
package com.ibm.cics.model;

public interface IEventBinding extends ICICSResource {
}
