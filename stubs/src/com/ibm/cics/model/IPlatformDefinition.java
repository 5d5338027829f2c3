/* Stand-in for com.ibm.cics.model.IPlatformDefinition (product bundle com.ibm.cics.model): a platform definition (PLATDEF) of a CICSplex. */
package com.ibm.cics.model;

public interface IPlatformDefinition extends ICPSMDefinition {
}
