/* Stand-in for com.ibm.cics.core.model.internal.FileDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IFileDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IFileDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IFileDefinition;

public abstract class FileDefinition extends DelegatingObject implements IFileDefinition {

	protected FileDefinition(CICSObject handler) {
		super(handler);
	}
}
