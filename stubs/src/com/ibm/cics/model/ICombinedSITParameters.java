/* Stand-in for com.ibm.cics.model.ICombinedSITParameters (product bundle com.ibm.cics.model): the system initialization parameters of a region, combined from all their sources. */
package com.ibm.cics.model;

import com.ibm.cics.model.meta.ITypedObject;

public interface ICombinedSITParameters extends ITypedObject {
}
