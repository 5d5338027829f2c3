/* Stand-in for com.ibm.cics.core.connections.IConnectionService (product bundle
 * com.ibm.cics.core.connections): hands out the connectable of each connection category (e.g.
 * com.ibm.cics.sm.connection, com.ibm.cics.zos.comm.connection) and tells listeners when one connects
 * or disconnects. */
package com.ibm.cics.core.connections;

import com.ibm.cics.core.comm.IConnectable;

public interface IConnectionService {

	/** The connectable of the category, or null when there is none. */
	IConnectable getConnectable(String categoryId);

	/** Sets the connectable of a category (a stand-in registers its own), and tells listeners. */
	void setConnectable(String categoryId, IConnectable connectable);

	/** Tells the listeners that the connectable of the category connected (true) or disconnected. */
	void fireConnectionChanged(String categoryId, boolean connected);

	void addConnectionServiceListener(ConnectionServiceListener listener);

	void removeConnectionServiceListener(ConnectionServiceListener listener);
}
