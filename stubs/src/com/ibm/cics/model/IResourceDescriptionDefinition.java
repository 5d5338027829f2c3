/* Stand-in for com.ibm.cics.model.IResourceDescriptionDefinition (product bundle com.ibm.cics.model): a resource description (RESDESC). */
package com.ibm.cics.model;

public interface IResourceDescriptionDefinition extends ICPSMDefinition {
}
