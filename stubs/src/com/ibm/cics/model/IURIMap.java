/* Stand-in for com.ibm.cics.model.IURIMap (product bundle com.ibm.cics.model): an installed URIMAP. */
package com.ibm.cics.model;

public interface IURIMap extends ICICSResource {
}
