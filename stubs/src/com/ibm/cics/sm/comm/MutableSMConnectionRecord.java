/* Stand-in for the changes record of com.ibm.cics.sm.comm (product bundle com.ibm.cics.sm.comm): the
 * attribute values changed on an object (iterating gives only those), and the full record as it was
 * read, so the server can tell whether the object changed since. */
package com.ibm.cics.sm.comm;

public class MutableSMConnectionRecord extends SMConnectionRecord implements IMutableSMConnectionRecord {

	private final SMConnectionRecord original;

	/** @param original the record as read; null for a record of a new object */
	public MutableSMConnectionRecord(SMConnectionRecord original) {
		this.original = original;
	}

	public void set(String cicsName, String value) {
		values.put(cicsName, value);
	}

	public void unset(String cicsName) {
		values.remove(cicsName);
	}

	public SMConnectionRecord getOriginal() {
		return original;
	}
}
