/*
 * Adapts a typed-object property source so callers can use IAttribute objects as property ids.
 * Each call that takes an id unwraps the attribute to its property id and forwards to the
 * delegate, while the delegate's descriptors are wrapped one to one in
 * AttributePropertyDescriptorWithAttributeAsId. Ids that are not IAttribute instances are ignored:
 * reads return null or false and writes do nothing.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.ui.editors.internal.AttributePropertyDescriptorWithAttributeAsId;
import com.ibm.cics.core.ui.properties.IAttributePropertyDescriptor;
import com.ibm.cics.core.ui.properties.ITypedObjectPropertySource;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.model.meta.IType;

public class TypedObjectPropertySourceWithAttributesAsIds implements ITypedObjectPropertySource {
	
	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM " +
		"5655-Y04 (c) Copyright IBM Corp. 2009, 2011 " +
		"All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp."; //$NON-NLS-1$
	
	private final ITypedObjectPropertySource delegate;
	private AttributePropertyDescriptorWithAttributeAsId[] propertyDescriptors;
	
	public TypedObjectPropertySourceWithAttributesAsIds(ITypedObjectPropertySource delegate) {
		this.delegate = delegate;
	}

	public AttributePropertyDescriptorWithAttributeAsId[] getPropertyDescriptors() {
		// Built on the first call and cached, so descriptors the delegate returns differently
		// afterwards are not seen.
		if (propertyDescriptors == null) {
			IAttributePropertyDescriptor[] delegateAttributePropertyDescriptors = delegate.getPropertyDescriptors();
			// The wrapper array has the delegate's length and keeps its order, so index i wraps
			// the delegate's descriptor i.
			propertyDescriptors = new AttributePropertyDescriptorWithAttributeAsId[delegateAttributePropertyDescriptors.length];
			for (int i = 0; i < delegateAttributePropertyDescriptors.length; i++) {
				propertyDescriptors[i] = new AttributePropertyDescriptorWithAttributeAsId(delegateAttributePropertyDescriptors[i]);
			}
		}
		return propertyDescriptors;
	}

	public Object getEditableValue() {
		return delegate.getEditableValue();
	}

	public Object getPropertyValue(Object id) {
		if (id instanceof IAttribute) {
			// For an attribute a, the delegate is asked for a.getPropertyId(), so both views share
			// the same stored values.
			return delegate.getPropertyValue(((IAttribute)id).getPropertyId());
		}
		return null;
	}

	public boolean isPropertySet(Object id) {
		if (id instanceof IAttribute) {
			return delegate.isPropertySet(((IAttribute)id).getPropertyId());
		}
		return false;
	}

	public void resetPropertyValue(Object id) {
		if (id instanceof IAttribute) {
			delegate.resetPropertyValue(((IAttribute)id).getPropertyId());
		}

	}

	public void setPropertyValue(Object id, Object value) {
		if (id instanceof IAttribute) {
			delegate.setPropertyValue(((IAttribute)id).getPropertyId(), value);
		}
	}

	public IType getObjectType() {
		return delegate.getObjectType();
	}

}
