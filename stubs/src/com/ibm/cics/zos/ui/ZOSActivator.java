/* Stand-in for com.ibm.cics.zos.ui.ZOSActivator (product bundle com.ibm.cics.zos.ui): finds the z/OS connection (connection category com.ibm.cics.zos.comm.connection). */
package com.ibm.cics.zos.ui;

import com.ibm.cics.core.comm.IConnectable;
import com.ibm.cics.core.connections.ConnectionsPlugin;
import com.ibm.cics.core.connections.IConnectionService;
import com.ibm.cics.zos.comm.StandInZOSConnectable;
import com.ibm.cics.zos.model.IZOSConnectable;

public class ZOSActivator {

	/**
	 * The connection category of the z/OS connection.
	 */
	public static final String ZOS_CONNECTION = "com.ibm.cics.zos.comm.connection"; //$NON-NLS-1$

	private ZOSActivator() {
	}

	/**
	 * @return the connectable the connection service holds for the z/OS category; when it holds none
	 *         (or one that is not a z/OS connectable) a {@link StandInZOSConnectable} is registered
	 *         there first
	 */
	public static IZOSConnectable getZOSConnectable() {
		IConnectionService service = ConnectionsPlugin.getDefault().getConnectionService();
		synchronized (ZOSActivator.class) {
			IConnectable connectable = service.getConnectable(ZOS_CONNECTION);
			if (connectable instanceof IZOSConnectable) {
				return (IZOSConnectable) connectable;
			}
			IZOSConnectable standIn = new StandInZOSConnectable();
			service.setConnectable(ZOS_CONNECTION, standIn);
			return standIn;
		}
	}
}
