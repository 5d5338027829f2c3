/* Stand-in for com.ibm.cics.core.ui.properties.ICICSObjectPropertyDescriptor (product bundle com.ibm.cics.core.ui): the property descriptor of one attribute of a CICS object. */
package com.ibm.cics.core.ui.properties;

import com.ibm.cics.model.ICICSAttribute;

public interface ICICSObjectPropertyDescriptor extends IAttributePropertyDescriptor {

	ICICSAttribute<?> getAttribute();
}
