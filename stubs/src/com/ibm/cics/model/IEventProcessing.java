/* Stand-in for com.ibm.cics.model.IEventProcessing (product bundle com.ibm.cics.model): the event processing status of a region (EVNTGBL). */
package com.ibm.cics.model;

public interface IEventProcessing extends ICICSResource {
}
