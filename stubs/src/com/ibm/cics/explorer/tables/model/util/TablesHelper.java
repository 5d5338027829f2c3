/* Stand-in for com.ibm.cics.explorer.tables.model.util.TablesHelper (product bundle com.ibm.cics.explorer.tables): builds table filters. */
package com.ibm.cics.explorer.tables.model.util;

import com.ibm.cics.explorer.tables.model.FilterOperator;
import com.ibm.cics.explorer.tables.model.FilterSetting;
import com.ibm.cics.model.ICICSAttribute;

public class TablesHelper {

	private TablesHelper() {
	}

	/**
	 * @return a filter that compares the attribute with the value (in its external form)
	 */
	public static FilterSetting createFilterSetting(String value, ICICSAttribute<?> attribute, FilterOperator operator) {
		return new FilterSetting(attribute, operator, value);
	}
}
