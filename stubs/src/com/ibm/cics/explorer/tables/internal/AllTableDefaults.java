/* Stand-in for com.ibm.cics.explorer.tables.internal.AllTableDefaults (product bundle com.ibm.cics.explorer.tables): makes a new table with the default settings for a type. */
package com.ibm.cics.explorer.tables.internal;

import com.ibm.cics.explorer.tables.model.Table;
import com.ibm.cics.model.ICICSType;

public class AllTableDefaults {

	private AllTableDefaults() {
	}

	/**
	 * @param id the table's id, or null to have one given when the table is registered
	 * @param name the table's name (the title of its view)
	 * @param type the type of the objects listed
	 * @return a new table with no filters, not yet registered
	 */
	public static Table createDefaultTable(String id, String name, ICICSType<?> type) {
		return new Table(id, name, type);
	}
}
