/* Stand-in server (no product counterpart): one object the in-memory system-management server holds:
 * its resource table, the context (CICSplex, or CMAS) and region it lives in, and its attribute values
 * in text form by CICS name. */
package com.ibm.cics.core.model.internal.standin;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ibm.cics.sm.comm.SMConnectionRecord;

public final class StoredObject {

	final String table;
	final String context;
	final String region;
	final Map<String, String> values = new LinkedHashMap<String, String>();

	StoredObject(String table, String context, String region, Map<String, String> values) {
		this.table = table;
		this.context = context;
		this.region = region;
		if (values != null) {
			this.values.putAll(values);
		}
		if (region != null && !this.values.containsKey("CICSSYS")) { //$NON-NLS-1$
			this.values.put("CICSSYS", region); //$NON-NLS-1$
		}
	}

	public String getTable() {
		return table;
	}

	public String getContext() {
		return context;
	}

	public String getRegion() {
		return region;
	}

	public String get(String cicsName) {
		return values.get(cicsName);
	}

	public Map<String, String> getValues() {
		return new LinkedHashMap<String, String>(values);
	}

	SMConnectionRecord toRecord() {
		return new SMConnectionRecord(values);
	}

	@Override
	public String toString() {
		return table + "@" + context + (region == null ? "" : "/" + region) + values; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
