/* Stand-in for com.ibm.cics.model.ISessionDefinition (product bundle com.ibm.cics.model): a SESSIONS resource definition. */
package com.ibm.cics.model;

public interface ISessionDefinition extends ICICSDefinition {
}
