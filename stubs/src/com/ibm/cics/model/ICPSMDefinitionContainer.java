/* Stand-in for com.ibm.cics.model.ICPSMDefinitionContainer (product bundle com.ibm.cics.model): the
 * CICSPlex SM definitions of one CICSplex, and its repository of CICS definitions (DREP). */
package com.ibm.cics.model;

public interface ICPSMDefinitionContainer extends ICICSObjectContainer<ICICSObject> {

	ICICSDefinitionContainer getDREP();
}
