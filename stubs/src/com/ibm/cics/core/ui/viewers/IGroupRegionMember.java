/* Stand-in for com.ibm.cics.core.ui.viewers.IGroupRegionMember (product bundle com.ibm.cics.core.ui): a region definition or region group definition shown as a member of a region group, which knows the key of that group. */
package com.ibm.cics.core.ui.viewers;

import com.ibm.cics.sm.comm.IPrimaryKey;

public interface IGroupRegionMember {

	/**
	 * @return the primary key of the region group this object is shown as a member of
	 */
	IPrimaryKey getParentGroupPrimaryKey();
}
