/* Stand-in for com.ibm.cics.model.ICombinedSITParameters (product bundle com.ibm.cics.model): the system initialization parameters of a region, combined from all their sources. */
package com.ibm.cics.model;

import java.util.Map;

import com.ibm.cics.model.meta.ITypedObject;

public interface ICombinedSITParameters extends ITypedObject {

	/** The parameters by keyword, each with its value and the source it came from (a SystemParameterValue). */
	Map<String, ?> getParameters();
}
