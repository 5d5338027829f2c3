/* Stand-in for com.ibm.cics.model.IGroupSystemGroupEntry (product bundle com.ibm.cics.model): the membership of a CICS system group (GROUP) in another group (TOGROUP) (CSGLCGCG). */
package com.ibm.cics.model;

public interface IGroupSystemGroupEntry extends ICPSMDefinition {

	String getGroupName();

	String getTogroup();
}
