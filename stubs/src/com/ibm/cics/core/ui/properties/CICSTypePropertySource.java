/* Stand-in for com.ibm.cics.core.ui.properties.CICSTypePropertySource (product bundle com.ibm.cics.core.ui): the descriptors of the attributes of a CICS type without an object (for the texts and help of wizards and editors); it holds no values. */
package com.ibm.cics.core.ui.properties;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.views.properties.IPropertyDescriptor;

import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.meta.IAttribute;

public class CICSTypePropertySource implements ICICSObjectPropertySource {

	private final ICICSType<?> type;
	private IAttributePropertyDescriptor[] propertyDescriptors;

	public CICSTypePropertySource(ICICSType<?> type) {
		this.type = type;
	}

	public ICICSType<?> getObjectType() {
		return type;
	}

	/**
	 * @return the help context id of the type, e.g. com.ibm.cics.core.ui.PROGDEF
	 */
	public String getTypeHelpContextId() {
		return UIHelper.getFieldLevelHelpContextId(null, type);
	}

	public synchronized IAttributePropertyDescriptor[] getPropertyDescriptors() {
		if (propertyDescriptors == null) {
			List<IAttributePropertyDescriptor> descriptors = new ArrayList<IAttributePropertyDescriptor>();
			String simpleClassName = type.getInterfaceType().getSimpleName();
			for (IAttribute<?> attribute : AttributePropertyHelper.getAttributes(type)) {
				if (attribute instanceof ICICSAttribute<?>) {
					descriptors.add(new CICSObjectPropertySource.CICSAttributePropertyDescriptor(type, (ICICSAttribute<?>) attribute, simpleClassName, true, null));
				}
			}
			propertyDescriptors = descriptors.toArray(new IAttributePropertyDescriptor[descriptors.size()]);
		}
		return propertyDescriptors.clone();
	}

	/**
	 * @return the descriptor of the attribute with the property id, or null
	 */
	public IPropertyDescriptor getPropertyDescriptor(String propertyId) {
		for (IAttributePropertyDescriptor descriptor : getPropertyDescriptors()) {
			if (descriptor.getId().equals(propertyId)) {
				return descriptor;
			}
		}
		return null;
	}

	public Object getEditableValue() {
		return type;
	}

	/**
	 * There is no object, so there are no values.
	 */
	public Object getPropertyValue(Object id) {
		return null;
	}

	public boolean isPropertySet(Object id) {
		return false;
	}

	public void resetPropertyValue(Object id) {
	}

	public void setPropertyValue(Object id, Object value) {
		throw new UnsupportedOperationException("A type has no values"); //$NON-NLS-1$
	}
}
