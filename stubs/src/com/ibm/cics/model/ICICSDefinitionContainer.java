/* Stand-in for com.ibm.cics.model.ICICSDefinitionContainer (product bundle com.ibm.cics.model): the
 * CICS resource definitions of a repository: a CICSplex's data repository or a region's CSD. */
package com.ibm.cics.model;

public interface ICICSDefinitionContainer extends ICICSObjectContainer<ICICSObject> {

	/** The region whose CSD this is, or the CICSplex scope of a data repository. */
	ICICSResourceContainer getCICSRegion();
}
