/* Stand-in for com.ibm.cics.sm.comm.SMConnectionRecord (product bundle com.ibm.cics.sm.comm): one
 * record as the server sends it: attribute values in text form, by CICS attribute name. Iterating gives
 * the attribute names. */
package com.ibm.cics.sm.comm;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SMConnectionRecord implements Iterable<String> {

	protected final Map<String, String> values = new LinkedHashMap<String, String>();

	public SMConnectionRecord() {
	}

	public SMConnectionRecord(Map<String, String> values) {
		if (values != null) {
			this.values.putAll(values);
		}
	}

	public String get(String cicsName) {
		return values.get(cicsName);
	}

	public boolean contains(String cicsName) {
		return values.containsKey(cicsName);
	}

	public int size() {
		return values.size();
	}

	public Iterator<String> iterator() {
		return Collections.unmodifiableSet(values.keySet()).iterator();
	}

	public Map<String, String> asMap() {
		return Collections.unmodifiableMap(values);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
