/* Stand-in for com.ibm.cics.core.model.internal.TCPIPServiceDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of ITCPIPServiceDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ITCPIPServiceDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ITCPIPServiceDefinition;

public abstract class TCPIPServiceDefinition extends DelegatingObject implements ITCPIPServiceDefinition {

	protected TCPIPServiceDefinition(CICSObject handler) {
		super(handler);
	}
}
