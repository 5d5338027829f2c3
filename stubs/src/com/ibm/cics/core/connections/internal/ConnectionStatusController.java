/* Stand-in for the connection status controller of the product bundle com.ibm.cics.core.connections:
 * the category a ConnectionStatus widget shows, and its text. */
package com.ibm.cics.core.connections.internal;

import com.ibm.cics.core.comm.IConnectable;
import com.ibm.cics.core.connections.IConnectionService;

public class ConnectionStatusController {

	private final IConnectionService connectionService;
	private String categoryId;

	public ConnectionStatusController(IConnectionService connectionService, String categoryId) {
		this.connectionService = connectionService;
		this.categoryId = categoryId;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getDescription() {
		IConnectable connectable = categoryId == null ? null : connectionService.getConnectable(categoryId);
		if (connectable == null) {
			return "No connection"; //$NON-NLS-1$
		}
		return connectable + (connectable.isConnected() ? " (connected)" : " (not connected)"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
