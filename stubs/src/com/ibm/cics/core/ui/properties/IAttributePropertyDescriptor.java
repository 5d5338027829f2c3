/* Stand-in for com.ibm.cics.core.ui.properties.IAttributePropertyDescriptor (product bundle com.ibm.cics.core.ui): the property descriptor of one attribute of a typed object. */
package com.ibm.cics.core.ui.properties;

import org.eclipse.ui.views.properties.IPropertyDescriptor;

import com.ibm.cics.model.meta.IAttribute;

public interface IAttributePropertyDescriptor extends IPropertyDescriptor {

	/**
	 * @return the attribute this descriptor describes
	 */
	IAttribute<?> getAttribute();

	/**
	 * @return whether the value of the attribute can be changed through the property source
	 */
	boolean isMutable();
}
