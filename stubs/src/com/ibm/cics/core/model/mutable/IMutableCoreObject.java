/* Stand-in for com.ibm.cics.core.model.mutable.IMutableCoreObject (product bundle
 * com.ibm.cics.core.model): an editable copy of an object; the record holds the changed attributes. */
package com.ibm.cics.core.model.mutable;

import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public interface IMutableCoreObject extends ICoreObject {

	/** The changed attributes (a MutableSMConnectionRecord, which also keeps the record as read). */
	SMConnectionRecord getRecord();

	boolean isDirty();

	<T> void setAttributeValue(ICICSAttribute<T> attribute, T value);
}
