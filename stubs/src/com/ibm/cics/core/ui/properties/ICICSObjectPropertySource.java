/* Stand-in for com.ibm.cics.core.ui.properties.ICICSObjectPropertySource (product bundle com.ibm.cics.core.ui): a property source over the attributes of a CICS object; its descriptors are ICICSObjectPropertyDescriptors. */
package com.ibm.cics.core.ui.properties;

import com.ibm.cics.model.ICICSType;

public interface ICICSObjectPropertySource extends ITypedObjectPropertySource {

	ICICSType<?> getObjectType();
}
