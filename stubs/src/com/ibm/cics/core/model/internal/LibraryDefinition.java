/* Stand-in for com.ibm.cics.core.model.internal.LibraryDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of ILibraryDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ILibraryDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ILibraryDefinition;

public abstract class LibraryDefinition extends DelegatingObject implements ILibraryDefinition {

	protected LibraryDefinition(CICSObject handler) {
		super(handler);
	}
}
