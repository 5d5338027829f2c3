/* Stand-in for com.ibm.cics.zos.model.DataEntry (product bundle com.ibm.cics.zos.model): an entry of a data set listing; this class itself is a data set, its subclass Member a member of one. */
package com.ibm.cics.zos.model;

public class DataEntry {

	private final String name;

	/**
	 * @param name the data set's name (for a member, the member's name)
	 */
	public DataEntry(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
