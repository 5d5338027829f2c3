/* Stand-in for com.ibm.cics.core.connections.ConnectionWidgetManager (product bundle
 * com.ibm.cics.core.connections): keeps a ConnectionStatus widget showing the connection of the current
 * category, following the connection service's events. */
package com.ibm.cics.core.connections;

import org.eclipse.swt.widgets.Display;

import com.ibm.cics.core.connections.internal.ConnectionStatus;
import com.ibm.cics.core.connections.internal.ConnectionStatusController;

public class ConnectionWidgetManager {

	private final IConnectionService connectionService;
	private final ConnectionStatusController controller;
	private ConnectionStatus viewer;
	private final ConnectionServiceListener listener = new ConnectionServiceListener() {
		@Override
		public void event(ConnectionServiceEvent event) {
			if (event.getConnectionCategoryId() != null && event.getConnectionCategoryId().equals(controller.getCategoryId())) {
				refresh();
			}
		}
	};

	public ConnectionWidgetManager(IConnectionService connectionService, boolean allowChange) {
		this.connectionService = connectionService;
		this.controller = new ConnectionStatusController(connectionService, null);
		connectionService.addConnectionServiceListener(listener);
	}

	public ConnectionStatusController getConnectionStatusController() {
		return controller;
	}

	public void setConnectionStateViewer(ConnectionStatus viewer) {
		this.viewer = viewer;
		refresh();
	}

	public void setCurrentCategory(String categoryId) {
		controller.setCategoryId(categoryId);
		refresh();
	}

	private void refresh() {
		final ConnectionStatus v = viewer;
		if (v == null || v.isDisposed()) {
			return;
		}
		Display display = v.getDisplay();
		if (display.getThread() == Thread.currentThread()) {
			v.refresh();
		} else {
			display.asyncExec(() -> {
				if (!v.isDisposed()) {
					v.refresh();
				}
			});
		}
	}

	public void dispose() {
		listener.makeStale();
		connectionService.removeConnectionServiceListener(listener);
	}
}
