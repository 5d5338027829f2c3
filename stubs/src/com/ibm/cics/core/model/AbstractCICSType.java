/* Stand-in for the type base of the product bundle com.ibm.cics.core.model: a type knows its resource
 * table name and its model interface. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSType;

public abstract class AbstractCICSType<T> implements ICICSType<T> {

	private final String resourceTableName;
	private final Class<T> interfaceType;

	protected AbstractCICSType(Class<T> interfaceType, String resourceTableName) {
		this.interfaceType = interfaceType;
		this.resourceTableName = resourceTableName;
	}

	public String getResourceTableName() {
		return resourceTableName;
	}

	public Class<T> getInterfaceType() {
		return interfaceType;
	}

	@Override
	public String toString() {
		return resourceTableName;
	}
}
