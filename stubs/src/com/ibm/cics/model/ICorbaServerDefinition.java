/* Stand-in for com.ibm.cics.model.ICorbaServerDefinition (product bundle com.ibm.cics.model): a CORBASERVER resource definition. */
package com.ibm.cics.model;

public interface ICorbaServerDefinition extends ICICSDefinition {
}
