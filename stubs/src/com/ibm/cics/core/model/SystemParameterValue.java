/* Stand-in for com.ibm.cics.core.model.SystemParameterValue (product bundle com.ibm.cics.core.model): the
 * value of a system initialization parameter with the source it came from (table, SYSIN, console...). */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ISystemParameter;

public class SystemParameterValue {

	private final String value;
	private final ISystemParameter.SourceValue source;

	public SystemParameterValue(String value, ISystemParameter.SourceValue source) {
		this.value = value;
		this.source = source;
	}

	public String getValue() {
		return value;
	}

	public ISystemParameter.SourceValue getSource() {
		return source;
	}

	@Override
	public String toString() {
		return value;
	}
}
