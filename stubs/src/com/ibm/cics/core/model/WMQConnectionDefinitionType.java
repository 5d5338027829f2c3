/* Stand-in for com.ibm.cics.core.model.WMQConnectionDefinitionType (product bundle com.ibm.cics.core.model): the MQCONN definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IWMQConnectionDefinition;

/**
 * Shared instance for MQCONDEF with a single four-character MQNAME attribute.
 */
public class WMQConnectionDefinitionType extends AbstractCICSDefinitionType<IWMQConnectionDefinition> {

	public static final CICSAttribute<String> MQNAME = new CICSAttribute<String>("mqname", "MQNAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$

	private static final WMQConnectionDefinitionType INSTANCE = new WMQConnectionDefinitionType();

	public static WMQConnectionDefinitionType getInstance() {
		return INSTANCE;
	}

	private WMQConnectionDefinitionType() {
		super(IWMQConnectionDefinition.class, "MQCONDEF"); //$NON-NLS-1$
	}
}
