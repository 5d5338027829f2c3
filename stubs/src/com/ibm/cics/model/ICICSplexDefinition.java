/* Stand-in for com.ibm.cics.model.ICICSplexDefinition (product bundle com.ibm.cics.model): a CICSplex definition (CPLEXDEF) held by a CMAS. */
package com.ibm.cics.model;

public interface ICICSplexDefinition extends ICPSMDefinition {
}
