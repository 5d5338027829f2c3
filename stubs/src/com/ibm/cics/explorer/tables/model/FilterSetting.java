/* Stand-in for com.ibm.cics.explorer.tables.model.FilterSetting (product bundle com.ibm.cics.explorer.tables): one filter of a table, an attribute compared with a value. */
package com.ibm.cics.explorer.tables.model;

import com.ibm.cics.model.ICICSAttribute;

public class FilterSetting {

	private final ICICSAttribute<?> attribute;
	private final FilterOperator operator;
	private final String value;

	public FilterSetting(ICICSAttribute<?> attribute, FilterOperator operator, String value) {
		this.attribute = attribute;
		this.operator = operator;
		this.value = value;
	}

	public ICICSAttribute<?> getAttribute() {
		return attribute;
	}

	public FilterOperator getOperator() {
		return operator;
	}

	/**
	 * @return the value in the attribute's external (text) form
	 */
	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return attribute.getCicsName() + " " + operator + " " + value; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
