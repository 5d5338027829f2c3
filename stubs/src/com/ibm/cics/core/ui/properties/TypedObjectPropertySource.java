/* Stand-in for com.ibm.cics.core.ui.properties.TypedObjectPropertySource (product bundle com.ibm.cics.core.ui): the property source over the attributes of any typed object; the ids are the attributes' property ids. */
package com.ibm.cics.core.ui.properties;

import java.lang.reflect.Method;
import java.util.Locale;

import com.ibm.cics.core.model.mutable.IMutableCoreObject;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.model.meta.IType;
import com.ibm.cics.model.meta.ITypedObject;
import com.ibm.cics.model.mutable.IMutableCICSDefinition;

/**
 * A value is set through the object's setAttributeValue when it is an editable CICS object, otherwise
 * through its setter named after the property id (e.g. setFeedTitle for feedTitle). An attribute can
 * be changed when the object can set it.
 */
public class TypedObjectPropertySource implements ITypedObjectPropertySource {

	protected final ITypedObject object;

	private IAttributePropertyDescriptor[] propertyDescriptors;

	public TypedObjectPropertySource(ITypedObject object) {
		this.object = object;
	}

	protected AttributePropertyHelper createHelper(IType<?> instanceType, Class<?> element) {
		return new AttributePropertyHelper(instanceType, element);
	}

	/**
	 * @return whether the attribute's value can be changed through this source
	 */
	protected boolean isMutable(IAttribute<?> attribute) {
		return canSet(attribute);
	}

	public synchronized IAttributePropertyDescriptor[] getPropertyDescriptors() {
		if (propertyDescriptors == null) {
			IType<?> type = getObjectType();
			AttributePropertyHelper helper = createHelper(type, type != null ? type.getInterfaceType() : object.getClass());
			propertyDescriptors = helper.createPropertyDescriptors(new AttributePropertyHelper.Mutability() {
				public boolean isMutable(IAttribute<?> attribute) {
					return TypedObjectPropertySource.this.isMutable(attribute);
				}
			});
		}
		return propertyDescriptors.clone();
	}

	public IType<?> getObjectType() {
		return object.getObjectType();
	}

	public Object getEditableValue() {
		return object;
	}

	/**
	 * @return the attribute with the id (a property id, a CICS name or the attribute itself), or null
	 */
	protected IAttribute<?> getAttribute(Object id) {
		return AttributePropertyHelper.findAttribute(getObjectType(), id);
	}

	public Object getPropertyValue(Object id) {
		IAttribute<?> attribute = getAttribute(id);
		if (attribute == null) {
			return null;
		}
		return object.getAttributeValue(attribute);
	}

	public boolean isPropertySet(Object id) {
		IAttribute<?> attribute = getAttribute(id);
		if (attribute == null) {
			return false;
		}
		Object value = object.getAttributeValue(attribute);
		Object defaultValue = attribute instanceof ICICSAttribute<?> ? ((ICICSAttribute<?>) attribute).getDefaultValue() : null;
		return value != null && !value.equals(defaultValue);
	}

	public void resetPropertyValue(Object id) {
		IAttribute<?> attribute = getAttribute(id);
		if (attribute != null && isMutable(attribute)) {
			setPropertyValue(id, attribute instanceof ICICSAttribute<?> ? ((ICICSAttribute<?>) attribute).getDefaultValue() : null);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setPropertyValue(Object id, Object value) {
		IAttribute<?> attribute = getAttribute(id);
		if (attribute == null) {
			throw new IllegalArgumentException("No attribute " + id + " in " + getObjectType()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (attribute instanceof ICICSAttribute<?>) {
			if (object instanceof IMutableCoreObject) {
				((IMutableCoreObject) object).setAttributeValue((ICICSAttribute) attribute, value);
				return;
			}
			if (object instanceof IMutableCICSDefinition) {
				((IMutableCICSDefinition) object).setAttributeValue((ICICSAttribute) attribute, value);
				return;
			}
		}
		Method setter = findSetter(attribute);
		if (setter == null) {
			throw new UnsupportedOperationException("The attribute " + attribute.getPropertyId() + " of " + object + " cannot be changed"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		try {
			setter.invoke(object, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not set " + attribute.getPropertyId() + " of " + object, e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * @return whether the object can set the attribute
	 */
	protected boolean canSet(IAttribute<?> attribute) {
		if (attribute instanceof ICICSAttribute<?> && (object instanceof IMutableCoreObject || object instanceof IMutableCICSDefinition)) {
			return true;
		}
		return findSetter(attribute) != null;
	}

	private Method findSetter(IAttribute<?> attribute) {
		String id = attribute.getPropertyId();
		if (id == null || id.length() == 0) {
			return null;
		}
		String name = "set" + id.substring(0, 1).toUpperCase(Locale.ENGLISH) + id.substring(1); //$NON-NLS-1$
		for (Method method : object.getClass().getMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == 1
					&& method.getParameterTypes()[0].isAssignableFrom(attribute.getType())) {
				return method;
			}
		}
		return null;
	}
}
