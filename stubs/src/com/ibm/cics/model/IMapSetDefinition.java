/* Stand-in for com.ibm.cics.model.IMapSetDefinition (product bundle com.ibm.cics.model): a MAPSET resource definition. */
package com.ibm.cics.model;

public interface IMapSetDefinition extends ICICSDefinition {
}
