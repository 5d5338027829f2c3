/* Stand-in for com.ibm.cics.core.comm.IConnectable (product bundle com.ibm.cics.core.comm): what the
 * connection service hands out for a connection category (the system-management ICPSM, z/OS...). */
package com.ibm.cics.core.comm;

public interface IConnectable {

	boolean isConnected();
}
