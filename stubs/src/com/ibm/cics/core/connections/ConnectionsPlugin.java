/* Stand-in for com.ibm.cics.core.connections.ConnectionsPlugin (product bundle
 * com.ibm.cics.core.connections): gives the connection service and the connection widgets. */
package com.ibm.cics.core.connections;

import com.ibm.cics.core.connections.internal.ConnectionService;
import com.ibm.cics.core.connections.internal.ConnectionUserInterfaceService;

public final class ConnectionsPlugin {

	private static final ConnectionsPlugin DEFAULT = new ConnectionsPlugin();

	private final ConnectionService connectionService = new ConnectionService();
	private final ConnectionUserInterfaceService userInterfaceService = new ConnectionUserInterfaceService(connectionService);

	private ConnectionsPlugin() {
	}

	public static ConnectionsPlugin getDefault() {
		return DEFAULT;
	}

	public IConnectionService getConnectionService() {
		return connectionService;
	}

	public ConnectionUserInterfaceService getConnectionUserInterfaceService() {
		return userInterfaceService;
	}
}
