/* Stand-in for com.ibm.cics.sm.comm.SMConnectionResponse (product bundle com.ibm.cics.sm.comm): the
 * answer to a get: the result set kept on the server (named by its stub), how many records it holds
 * and the records fetched so far. */
package com.ibm.cics.sm.comm;

import java.util.ArrayList;
import java.util.List;

public class SMConnectionResponse {

	private final String stub;
	private final String resourceTableName;
	private final int recordTotal;
	private final List<SMConnectionRecord> records;

	public SMConnectionResponse(String stub, String resourceTableName, int recordTotal, List<SMConnectionRecord> records) {
		this.stub = stub;
		this.resourceTableName = resourceTableName;
		this.recordTotal = recordTotal;
		this.records = records == null ? new ArrayList<SMConnectionRecord>() : new ArrayList<SMConnectionRecord>(records);
	}

	/** The name of the result set on the server; give it to discard when done. */
	public String getStub() {
		return stub;
	}

	public String getResourceTableName() {
		return resourceTableName;
	}

	/** How many records the result set holds on the server. */
	public int getRecordTotal() {
		return recordTotal;
	}

	/** How many records this response carries. */
	public int getRecordCount() {
		return records.size();
	}

	public SMConnectionRecord getRecord(int index) {
		return index >= 0 && index < records.size() ? records.get(index) : null;
	}

	@Override
	public String toString() {
		return "SMConnectionResponse[" + stub + " " + resourceTableName + " " + records.size() + "/" + recordTotal + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}
}
