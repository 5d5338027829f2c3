/* Stand-in for com.ibm.cics.core.model.IInstallTargetRoot (product bundle com.ibm.cics.core.model): the
 * invisible root of a tree of install targets (for one CICSplex: its region groups and regions). */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSObject;

public interface IInstallTargetRoot extends ICoreObject {

	ICICSObject[] getTargets();
}
