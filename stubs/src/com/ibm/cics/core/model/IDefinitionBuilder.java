/* Stand-in for com.ibm.cics.core.model.IDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * definition being built; its record holds the attribute values to create it with. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public interface IDefinitionBuilder extends ICICSObject {

	ICICSType<?> getCICSType();

	SMConnectionRecord getRecord();
}
