/* Stand-in for com.ibm.cics.core.ui.properties.ITypedObjectPropertySource (product bundle com.ibm.cics.core.ui): a property source over the attributes of a typed object. */
package com.ibm.cics.core.ui.properties;

import org.eclipse.ui.views.properties.IPropertySource;

import com.ibm.cics.model.meta.IType;

/**
 * The property ids are the property ids of the attributes (IAttribute.getPropertyId()), unless a
 * wrapper says otherwise.
 */
public interface ITypedObjectPropertySource extends IPropertySource {

	IAttributePropertyDescriptor[] getPropertyDescriptors();

	IType<?> getObjectType();
}
