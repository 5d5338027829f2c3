/* Stand-in for com.ibm.cics.core.model.DocumentTemplateDefinitionType (product bundle com.ibm.cics.core.model): the DOCTEMPLATE definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IDocumentTemplateDefinition;

public class DocumentTemplateDefinitionType extends AbstractCICSDefinitionType<IDocumentTemplateDefinition> {

	public static final CICSAttribute<String> TEMPLATE_NAME = new CICSAttribute<String>("templateName", "TEMPLATENAME", String.class, null).maximumLength(48); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DDNAME = new CICSAttribute<String>("ddname", "DDNAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> MEMBERNAME = new CICSAttribute<String>("membername", "MEMBERNAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> HFSFILE = new CICSAttribute<String>("hfsfile", "HFSFILE", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> EXIT_PROGRAM = new CICSAttribute<String>("exitProgram", "EXITPGM", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> FILE = new CICSAttribute<String>("file", "FILE", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PROGRAM = new CICSAttribute<String>("program", "PROGRAM", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TDQUEUE = new CICSAttribute<String>("tdqueue", "TDQUEUE", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TSQUEUE = new CICSAttribute<String>("tsqueue", "TSQUEUE", String.class, null).maximumLength(16); //$NON-NLS-1$ //$NON-NLS-2$

	private static final DocumentTemplateDefinitionType INSTANCE = new DocumentTemplateDefinitionType();

	public static DocumentTemplateDefinitionType getInstance() {
		return INSTANCE;
	}

	private DocumentTemplateDefinitionType() {
		super(IDocumentTemplateDefinition.class, "DOCDEF"); //$NON-NLS-1$
	}
}
