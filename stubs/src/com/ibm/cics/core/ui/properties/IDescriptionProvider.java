/* Stand-in for com.ibm.cics.core.ui.properties.IDescriptionProvider (product bundle com.ibm.cics.core.ui): where attribute property descriptors find their texts and help. */
package com.ibm.cics.core.ui.properties;

/**
 * The display name of an attribute is getString(propertyId), its description
 * getString(propertyId + ".description"); its help context id is getHelpContextIdPrefix() + propertyId.
 */
public interface IDescriptionProvider {

	String getString(String key);

	String getHelpContextIdPrefix();
}
