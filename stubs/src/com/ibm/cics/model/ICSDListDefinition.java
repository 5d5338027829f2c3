/* Stand-in for com.ibm.cics.model.ICSDListDefinition (product bundle com.ibm.cics.model): a list of a CICS system definition data set (CSD). */
package com.ibm.cics.model;

public interface ICSDListDefinition extends IDefinition {
}
