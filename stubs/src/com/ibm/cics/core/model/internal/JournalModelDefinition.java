/* Stand-in for com.ibm.cics.core.model.internal.JournalModelDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IJournalModelDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IJournalModelDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IJournalModelDefinition;

public abstract class JournalModelDefinition extends DelegatingObject implements IJournalModelDefinition {

	protected JournalModelDefinition(CICSObject handler) {
		super(handler);
	}
}
