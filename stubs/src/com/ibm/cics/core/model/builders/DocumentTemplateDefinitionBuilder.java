/* Stand-in for com.ibm.cics.core.model.builders.DocumentTemplateDefinitionBuilder (product bundle
 * com.ibm.cics.core.model): a new DOCTEMPLATE definition to create. Where its template comes from (a
 * file, program, exit program, TD queue, TS queue, PDS member or zFS file) decides which attribute
 * holds the source. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.DocumentTemplateDefinitionType;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.IDocumentTemplate.TemplateTypeValue;
import com.ibm.cics.model.IDocumentTemplateDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class DocumentTemplateDefinitionBuilder extends CICSDefinitionBuilder {

	/** A copy of another document template with a new name and version. */
	public DocumentTemplateDefinitionBuilder(String name, long version, IDocumentTemplateDefinition seed) {
		super(DocumentTemplateDefinitionType.getInstance(), name);
		setVersion(version);
		copy(seed);
	}

	/**
	 * A template held by a CICS resource or a zFS file.
	 *
	 * @param templateType
	 *            FILE, PROGRAM, EXITPGM, TDQUEUE, TSQUEUE or HFS
	 * @param source
	 *            the name of the resource (or the path of the zFS file)
	 */
	public DocumentTemplateDefinitionBuilder(String name, long version, String templateName, TemplateTypeValue templateType, String source) {
		super(DocumentTemplateDefinitionType.getInstance(), name);
		setVersion(version);
		set(DocumentTemplateDefinitionType.TEMPLATE_NAME, templateName);
		ICICSAttribute<String> attribute = sourceAttribute(templateType);
		if (attribute == null) {
			throw new IllegalArgumentException("A document template of type " + templateType + " does not name one source"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		set(attribute, source);
	}

	/** A template held in a member of a partitioned data set. */
	public DocumentTemplateDefinitionBuilder(String name, long version, String templateName, TemplateTypeValue templateType, String ddname, String member) {
		super(DocumentTemplateDefinitionType.getInstance(), name);
		setVersion(version);
		set(DocumentTemplateDefinitionType.TEMPLATE_NAME, templateName);
		set(DocumentTemplateDefinitionType.DDNAME, ddname);
		set(DocumentTemplateDefinitionType.MEMBERNAME, member);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public DocumentTemplateDefinitionBuilder(SMConnectionRecord values) {
		super(DocumentTemplateDefinitionType.getInstance(), values);
	}

	private static ICICSAttribute<String> sourceAttribute(TemplateTypeValue templateType) {
		if (templateType == null) {
			return null;
		}
		switch (templateType) {
		case FILE:
			return DocumentTemplateDefinitionType.FILE;
		case PROGRAM:
			return DocumentTemplateDefinitionType.PROGRAM;
		case EXITPGM:
			return DocumentTemplateDefinitionType.EXIT_PROGRAM;
		case TDQUEUE:
			return DocumentTemplateDefinitionType.TDQUEUE;
		case TSQUEUE:
			return DocumentTemplateDefinitionType.TSQUEUE;
		case HFS:
			return DocumentTemplateDefinitionType.HFSFILE;
		default:
			return null;
		}
	}
}
