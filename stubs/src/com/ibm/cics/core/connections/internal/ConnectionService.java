/* Stand-in for the connection service of the product bundle com.ibm.cics.core.connections: the
 * connectable of each category and the listeners. The system-management category
 * (com.ibm.cics.sm.connection) is an ICPSM over the stand-in server unless another is set. */
package com.ibm.cics.core.connections.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ibm.cics.core.comm.IConnectable;
import com.ibm.cics.core.connections.ConnectionServiceListener;
import com.ibm.cics.core.connections.IConnectionService;
import com.ibm.cics.core.model.CPSM;
import com.ibm.cics.core.model.internal.standin.StandInSystemManager;

public class ConnectionService implements IConnectionService {

	public static final String SM_CONNECTION = "com.ibm.cics.sm.connection"; //$NON-NLS-1$

	private final Map<String, IConnectable> connectables = new ConcurrentHashMap<String, IConnectable>();
	private final CopyOnWriteArrayList<ConnectionServiceListener> listeners = new CopyOnWriteArrayList<ConnectionServiceListener>();

	public IConnectable getConnectable(String categoryId) {
		if (categoryId == null) {
			return null;
		}
		if (SM_CONNECTION.equals(categoryId)) {
			return connectables.computeIfAbsent(categoryId, id -> new CPSM(StandInSystemManager.getDefault()));
		}
		return connectables.get(categoryId);
	}

	public void setConnectable(String categoryId, IConnectable connectable) {
		if (connectable == null) {
			connectables.remove(categoryId);
		} else {
			connectables.put(categoryId, connectable);
		}
		fireConnectionChanged(categoryId, connectable != null && connectable.isConnected());
	}

	public void fireConnectionChanged(String categoryId, boolean connected) {
		ConnectionServiceListener.ConnectionServiceEvent event = connected ? new ConnectionServiceListener.ConnectedEvent(categoryId)
				: new ConnectionServiceListener.DisconnectedEvent(categoryId);
		for (ConnectionServiceListener listener : listeners) {
			if (listener.isStale()) {
				listeners.remove(listener);
			} else {
				listener.event(event);
			}
		}
	}

	public void addConnectionServiceListener(ConnectionServiceListener listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeConnectionServiceListener(ConnectionServiceListener listener) {
		listeners.remove(listener);
	}
}
