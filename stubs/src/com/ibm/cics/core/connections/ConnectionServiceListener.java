/* Stand-in for com.ibm.cics.core.connections.ConnectionServiceListener (product bundle
 * com.ibm.cics.core.connections): told of connection events (connected, disconnected) of any connection
 * category. A listener made stale is no longer told anything. */
package com.ibm.cics.core.connections;

public abstract class ConnectionServiceListener {

	private volatile boolean stale;

	public abstract void event(ConnectionServiceEvent event);

	/** Stops this listener from being told of events (e.g. when the widgets it updates are gone). */
	public void makeStale() {
		stale = true;
	}

	public boolean isStale() {
		return stale;
	}

	/** An event of one connection category. */
	public static class ConnectionServiceEvent {

		private final String connectionCategoryId;

		public ConnectionServiceEvent(String connectionCategoryId) {
			this.connectionCategoryId = connectionCategoryId;
		}

		public String getConnectionCategoryId() {
			return connectionCategoryId;
		}
	}

	public static class ConnectedEvent extends ConnectionServiceEvent {
		public ConnectedEvent(String connectionCategoryId) {
			super(connectionCategoryId);
		}
	}

	public static class DisconnectedEvent extends ConnectionServiceEvent {
		public DisconnectedEvent(String connectionCategoryId) {
			super(connectionCategoryId);
		}
	}
}
