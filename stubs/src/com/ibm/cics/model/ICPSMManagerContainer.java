/* Stand-in for com.ibm.cics.model.ICPSMManagerContainer (product bundle com.ibm.cics.model): the
 * objects a CMAS holds for one context, and the CPSM definitions of that context. */
package com.ibm.cics.model;

public interface ICPSMManagerContainer extends ICICSObjectContainer<ICICSObject> {

	ICPSMDefinitionContainer getCPSMDefinitionContainer();
}
