/* Stand-in for com.ibm.cics.model.ICMASList (product bundle com.ibm.cics.model): a CMAS known to the CICSplex's CMAS network (CMASLIST). */
package com.ibm.cics.model;

public interface ICMASList extends ICPSMManager {

	ICMASListReference getCICSObjectReference();
}
