/* Stand-in for com.ibm.cics.core.connections.internal.ConnectionStatus (product bundle
 * com.ibm.cics.core.connections): a widget showing the connection of the current category (its name and
 * whether it is connected). */
package com.ibm.cics.core.connections.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ConnectionStatus extends Composite {

	private final Label label;
	private final ConnectionStatusController controller;

	public ConnectionStatus(Composite parent, int style, ConnectionStatusController controller) {
		super(parent, style);
		this.controller = controller;
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		label = new Label(this, SWT.NONE);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		refresh();
	}

	/** Shows the state of the controller's category again. */
	public void refresh() {
		if (label.isDisposed()) {
			return;
		}
		label.setText(controller == null ? "" : controller.getDescription()); //$NON-NLS-1$
		layout(true);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		label.setEnabled(enabled);
	}
}
