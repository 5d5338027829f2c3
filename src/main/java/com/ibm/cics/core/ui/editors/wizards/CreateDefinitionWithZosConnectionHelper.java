/*
 * Adds to a wizard page a row that asks the user to pick a z/OS connection, then a connection
 * label and a ConnectionStatus widget. A ConnectionWidgetManager drives that widget and is limited
 * to the z/OS connection category. The caller's listener is registered with the connection service
 * so the page hears about connection changes. The spans used, 6 for the prompt and 1 plus 5 for
 * the label and status, assume a six-column GridLayout on the composite.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.connections.ConnectionServiceListener;
import com.ibm.cics.core.connections.ConnectionWidgetManager;
import com.ibm.cics.core.connections.ConnectionsPlugin;
import com.ibm.cics.core.connections.IConnectionService;
import com.ibm.cics.core.connections.internal.ConnectionStatus;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Helper class for creating CPSM resources where we need to know which 
 * z/OS connection to create the resource on
 *
 */
class CreateDefinitionWithZosConnectionHelper {
	
	public static void createZosConnectionArea(Composite configurationComposite, ConnectionServiceListener connectionServiceListener) {
		WizardUtilities.createSpacer(configurationComposite, 6);
		Label chooseConnectionLabel = new Label(configurationComposite, SWT.NONE);
		chooseConnectionLabel.setText(Messages.getString("CreateDefinitionWithZosConnectionHelper.chooseConnectionToEnableBrowseBtn")); //$NON-NLS-1$
		// Spans all six columns, so the prompt takes a row of its own.
		chooseConnectionLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 6, 1));
		
		Label connectionLabel = new Label(configurationComposite, SWT.NONE);
		connectionLabel.setText(Messages.getString("CreateDefinitionWithZosConnectionHelper.connectionLabel")); //$NON-NLS-1$
		connectionLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		
		
		
		IConnectionService connectionService = ConnectionsPlugin.getDefault().getConnectionService();
		
		final ConnectionWidgetManager connectionWidgetManager = new ConnectionWidgetManager(connectionService, true); 
		// The status widget takes its controller from the manager, so the manager must exist
		// before the widget.
		ConnectionStatus connectionStatus = new ConnectionStatus(configurationComposite, SWT.NONE, connectionWidgetManager.getConnectionStatusController());
		connectionStatus.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 5, 1));
		
		// Ties the manager's lifetime to the status widget: disposing the widget, for example with
		// the page, disposes the manager.
		connectionStatus.addDisposeListener(new DisposeListener() {
			
			@Override
			public void widgetDisposed(DisposeEvent e) {
				connectionWidgetManager.dispose();
			}
		});
		
		// This method never removes the listener; removing it is up to the caller.
		connectionService.addConnectionServiceListener(connectionServiceListener);
		connectionWidgetManager.setConnectionStateViewer(connectionStatus);
		// Limits the manager to connections in the z/OS category defined by
		// ZosFtpConnectionListener.
		connectionWidgetManager.setCurrentCategory(ZosFtpConnectionListener.ZOS_CONNECTION_CATEGORY);
	}

}
