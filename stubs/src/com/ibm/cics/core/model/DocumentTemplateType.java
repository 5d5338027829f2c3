/* Stand-in for com.ibm.cics.core.model.DocumentTemplateType (product bundle com.ibm.cics.core.model): the installed document template type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IDocumentTemplate;

public class DocumentTemplateType extends AbstractCICSType<IDocumentTemplate> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final DocumentTemplateType INSTANCE = new DocumentTemplateType();

	public static DocumentTemplateType getInstance() {
		return INSTANCE;
	}

	private DocumentTemplateType() {
		super(IDocumentTemplate.class, "DOCTEMP"); //$NON-NLS-1$
	}
}
