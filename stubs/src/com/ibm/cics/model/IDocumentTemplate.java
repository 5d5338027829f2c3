/* Stand-in for com.ibm.cics.model.IDocumentTemplate (product bundle com.ibm.cics.model): an installed document template (DOCTEMP). */
package com.ibm.cics.model;

public interface IDocumentTemplate extends ICICSResource {

	enum TemplateTypeValue implements ICICSEnum {
		EXITPGM, FILE, HFS, MEMBER, PROGRAM, TDQUEUE, TSQUEUE, N_A
	}
}
