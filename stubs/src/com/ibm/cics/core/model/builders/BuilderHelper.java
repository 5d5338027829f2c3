/* Stand-in for com.ibm.cics.core.model.builders.BuilderHelper (product bundle com.ibm.cics.core.model):
 * fills a new definition with the values of an existing one. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.model.ICICSObject;

public class BuilderHelper {

	private BuilderHelper() {
	}

	/**
	 * Copies to the builder the attribute values of the source that the builder does not hold yet
	 * (not where the source lives, nor when it changed).
	 */
	public static void copyAttributes(ICICSObject source, CICSDefinitionBuilder builder) {
		builder.copy(source);
	}
}
