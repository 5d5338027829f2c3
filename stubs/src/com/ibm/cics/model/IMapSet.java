/* Stand-in for com.ibm.cics.model.IMapSet (product bundle com.ibm.cics.model): an installed MAPSET. */
package com.ibm.cics.model;

public interface IMapSet extends ICICSResource {
}
