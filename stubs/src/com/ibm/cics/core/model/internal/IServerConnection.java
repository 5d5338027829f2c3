/* Stand-in for the system-management protocol of the product bundles com.ibm.cics.sm.comm and
 * com.ibm.cics.core.model: the record-level requests a server connection answers beyond create and
 * update (the stand-in server, com.ibm.cics.core.model.internal.standin.StandInSystemManager, answers
 * all of them; a bundle project answers none). */
package com.ibm.cics.core.model.internal;

import java.util.List;

import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.sm.comm.ICICSAction;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;
import com.ibm.cics.sm.comm.ISystemManagerConnection;
import com.ibm.cics.sm.comm.SMConnectionRecord;
import com.ibm.cics.sm.comm.SMConnectionResponse;

public interface IServerConnection extends ISystemManagerConnection {

	/** A record as the server holds it, with the context and the region (or null) it lives in. */
	final class ServerRecord {
		public final SMConnectionRecord record;
		public final String context;
		public final String region;

		public ServerRecord(SMConnectionRecord record, String context, String region) {
			this.record = record;
			this.context = context;
			this.region = region;
		}
	}

	/** The records of the table in the context (its scope, filter and parameters applied). */
	List<ServerRecord> query(String resourceTableName, IContext context) throws ConnectionException;

	/** The record of the table with the primary key, or null. */
	ServerRecord find(String resourceTableName, IPrimaryKey key) throws ConnectionException;

	SMConnectionResponse get(String resourceTableName, IContext context) throws ConnectionException;

	SMConnectionResponse fetch(SMConnectionResponse response, int start, int count) throws ConnectionException;

	void discard(String stub);

	void delete(String resourceTableName, IContext key) throws ConnectionException;

	void install(String resourceTableName, IPrimaryKey definitionKey, IScopedContext target) throws ConnectionException;

	void discard(String resourceTableName, IPrimaryKey key) throws ConnectionException;

	void perform(String resourceTableName, IPrimaryKey key, ICICSAction action) throws ConnectionException;

	void add(String groupTable, IPrimaryKey groupKey, String memberTable, IPrimaryKey memberKey) throws ConnectionException;

	void remove(String groupTable, IPrimaryKey groupKey, String memberTable, IPrimaryKey memberKey) throws ConnectionException;
}
