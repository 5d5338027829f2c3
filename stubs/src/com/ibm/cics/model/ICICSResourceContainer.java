/* Stand-in for com.ibm.cics.model.ICICSResourceContainer (product bundle com.ibm.cics.model): the
 * installed resources of a CICSplex scope (a region or all regions), and the CSD of that region. */
package com.ibm.cics.model;

public interface ICICSResourceContainer extends ICICSObjectContainer<ICICSObject> {

	ICICSDefinitionContainer getCSDCICSDefinitionContainer();
}
