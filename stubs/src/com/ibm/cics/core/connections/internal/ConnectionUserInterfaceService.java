/* Stand-in for the connection user interface service of the product bundle com.ibm.cics.core.connections:
 * makes the widget that shows the connection of a category, kept up to date. */
package com.ibm.cics.core.connections.internal;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import com.ibm.cics.core.connections.ConnectionWidgetManager;
import com.ibm.cics.core.connections.IConnectionService;

public class ConnectionUserInterfaceService {

	private final IConnectionService connectionService;

	public ConnectionUserInterfaceService(IConnectionService connectionService) {
		this.connectionService = connectionService;
	}

	/** A widget showing the connection of the category; allowChange is kept for the callers. */
	public Control createConnectionWidget(Composite parent, String categoryId, boolean allowChange) {
		final ConnectionWidgetManager manager = new ConnectionWidgetManager(connectionService, allowChange);
		ConnectionStatus status = new ConnectionStatus(parent, org.eclipse.swt.SWT.NONE, manager.getConnectionStatusController());
		manager.setConnectionStateViewer(status);
		manager.setCurrentCategory(categoryId);
		status.addDisposeListener(e -> manager.dispose());
		return status;
	}
}
