/* Stand-in for com.ibm.cics.explorer.tables.ui.ResourcesLabelProvider (product bundle com.ibm.cics.explorer.tables): decides which attribute values are links to other resources. */
package com.ibm.cics.explorer.tables.ui;

import org.eclipse.ui.views.properties.IPropertyDescriptor;

import com.ibm.cics.core.model.CICSTypesRegistry;
import com.ibm.cics.core.model.CICSAttribute;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSResource;
import com.ibm.cics.model.ICICSType;

/**
 * A value is a link when its attribute names an installed resource: its CICS name is the resource table
 * name of a resource type (e.g. PROGRAM, the program a transaction runs), and the value is not empty
 * and not "not applicable".
 */
public class ResourcesLabelProvider {

	private ResourcesLabelProvider() {
	}

	/**
	 * @return the type of the resources the attribute's values name, or null when they name none
	 */
	private static ICICSType<?> getLinkType(ICICSAttribute<?> attribute) {
		if (attribute == null) {
			return null;
		}
		ICICSType<?> type = CICSTypesRegistry.findForResourceTableName(attribute.getCicsName());
		if (type != null && ICICSResource.class.isAssignableFrom(type.getInterfaceType())) {
			return type;
		}
		return null;
	}

	/**
	 * @param descriptor the descriptor of the attribute (its id, or its attribute when it describes
	 *            one, is the attribute)
	 * @param text the value as shown
	 */
	public static boolean isValidLink(IPropertyDescriptor descriptor, String text) {
		if (descriptor == null || text == null || text.trim().length() == 0 || CICSAttribute.NOT_APPLICABLE.equals(text)) {
			return false;
		}
		return getLinkType(attributeOf(descriptor)) != null;
	}

	private static ICICSAttribute<?> attributeOf(IPropertyDescriptor descriptor) {
		if (descriptor.getId() instanceof ICICSAttribute<?>) {
			return (ICICSAttribute<?>) descriptor.getId();
		}
		if (descriptor instanceof com.ibm.cics.core.ui.properties.IAttributePropertyDescriptor
				&& ((com.ibm.cics.core.ui.properties.IAttributePropertyDescriptor) descriptor).getAttribute() instanceof ICICSAttribute<?>) {
			return (ICICSAttribute<?>) ((com.ibm.cics.core.ui.properties.IAttributePropertyDescriptor) descriptor).getAttribute();
		}
		return null;
	}
}
