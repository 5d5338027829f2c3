/* Stand-in for com.ibm.cics.model.ISystemSystemGroupEntry (product bundle com.ibm.cics.model): the membership of a CICS system (CICSNAME) in a CICS system group (GROUP) (CSGLCGCS). */
package com.ibm.cics.model;

public interface ISystemSystemGroupEntry extends ICPSMDefinition {

	String getGroup();

	String getSystemName();
}
