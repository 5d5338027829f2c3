/* Stand-in for com.ibm.cics.model.IDocumentTemplateDefinition (product bundle com.ibm.cics.model): a DOCTEMPLATE resource definition. */
package com.ibm.cics.model;

public interface IDocumentTemplateDefinition extends ICICSDefinition {
}
