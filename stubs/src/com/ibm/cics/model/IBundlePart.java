/* Stand-in for com.ibm.cics.model.IBundlePart (product bundle com.ibm.cics.model): a part of an installed bundle (BUNDPART). */
package com.ibm.cics.model;

public interface IBundlePart extends ICICSResource {
}
