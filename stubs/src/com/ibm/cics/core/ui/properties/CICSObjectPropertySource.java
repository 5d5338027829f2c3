/* Stand-in for com.ibm.cics.core.ui.properties.CICSObjectPropertySource (product bundle com.ibm.cics.core.ui): the read-only property source over the attributes of a CICS object, by its type's attribute list; the ids are the attributes' property ids. */
package com.ibm.cics.core.ui.properties;

import org.eclipse.jface.viewers.ILabelProvider;

import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.model.meta.IType;

public class CICSObjectPropertySource extends TypedObjectPropertySource implements ICICSObjectPropertySource {

	public CICSObjectPropertySource(ICICSObject cicsObject) {
		super(cicsObject);
	}

	public ICICSObject getCICSObject() {
		return (ICICSObject) object;
	}

	@Override
	public ICICSType<?> getObjectType() {
		return ((ICICSObject) object).getObjectType();
	}

	@Override
	protected AttributePropertyHelper createHelper(IType<?> instanceType, Class<?> element) {
		return new AttributePropertyHelper(instanceType, element) {
			@Override
			protected IAttributePropertyDescriptor createPropertyDescriptor(IType<?> aType, IAttribute<?> anAttribute, String simpleClassName, boolean mutable) {
				return new CICSAttributePropertyDescriptor(aType, (ICICSAttribute<?>) anAttribute, simpleClassName, mutable, null);
			}
		};
	}

	/**
	 * Nothing can be changed through this source.
	 */
	@Override
	protected boolean isMutable(IAttribute<?> attribute) {
		return false;
	}

	@Override
	public void setPropertyValue(Object id, Object value) {
		if (!isMutable(getAttribute(id))) {
			throw new UnsupportedOperationException("The attribute " + id + " of " + object + " cannot be changed"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		super.setPropertyValue(id, value);
	}

	/**
	 * The descriptor of an attribute of a CICS type.
	 */
	static class CICSAttributePropertyDescriptor extends AttributePropertyDescriptor implements ICICSObjectPropertyDescriptor {

		CICSAttributePropertyDescriptor(IType<?> type, ICICSAttribute<?> attribute, String simpleClassName, boolean mutable, ILabelProvider labelProvider) {
			super(type, attribute, simpleClassName, mutable, null, labelProvider);
		}

		@Override
		public ICICSAttribute<?> getAttribute() {
			return (ICICSAttribute<?>) super.getAttribute();
		}
	}
}
