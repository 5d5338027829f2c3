/* Stand-in for com.ibm.cics.core.model.internal.DocumentTemplateDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IDocumentTemplateDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IDocumentTemplateDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IDocumentTemplateDefinition;

public abstract class DocumentTemplateDefinition extends DelegatingObject implements IDocumentTemplateDefinition {

	protected DocumentTemplateDefinition(CICSObject handler) {
		super(handler);
	}
}
