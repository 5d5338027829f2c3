/* Stand-in for com.ibm.cics.core.model.internal.TerminalDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of ITerminalDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ITerminalDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ITerminalDefinition;

public abstract class TerminalDefinition extends DelegatingObject implements ITerminalDefinition {

	protected TerminalDefinition(CICSObject handler) {
		super(handler);
	}
}
