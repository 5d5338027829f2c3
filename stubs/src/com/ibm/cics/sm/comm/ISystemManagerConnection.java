/* Stand-in for com.ibm.cics.sm.comm.ISystemManagerConnection (product bundle com.ibm.cics.sm.comm): the
 * record-level connection under an ICPSM: the system-management server here (see
 * com.ibm.cics.core.model.internal.standin), or a CICS bundle project (BundleConnection), where
 * definitions are files. Records carry attribute values in text form by CICS attribute name. */
package com.ibm.cics.sm.comm;

import com.ibm.cics.core.comm.ConnectionException;

public interface ISystemManagerConnection {

	/** A name for the user, e.g. the host and port of the server. */
	String getName();

	boolean isConnected();

	/**
	 * Creates an object of the resource table in the context from the attribute values, and gives
	 * back its record as stored.
	 */
	SMConnectionRecord create(String resourceTableName, IContext context, SMConnectionRecord attributes) throws ConnectionException;

	/**
	 * Changes the attributes the record holds on the object the context (its primary key, or a
	 * bundle part file) names.
	 */
	void update(String resourceTableName, IContext context, SMConnectionRecord attributes) throws ConnectionException;
}
