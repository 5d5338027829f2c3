/* Stand-in for com.ibm.cics.model.mutable.IMutableCICSDefinition (product bundle com.ibm.cics.model): a
 * definition whose attributes can be set (a new definition being built, or one read from a file). */
package com.ibm.cics.model.mutable;

import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.IDefinition;

public interface IMutableCICSDefinition extends IDefinition {

	<T> void setAttributeValue(ICICSAttribute<T> attribute, T value);
}
