/* Stand-in for com.ibm.cics.model.IDefinition (product bundle com.ibm.cics.model): a definition held in
 * a repository (a CICS resource definition or a CICSPlex SM definition). */
package com.ibm.cics.model;

public interface IDefinition extends ICICSObject {

	ICICSType<? extends IDefinition> getObjectType();
}
