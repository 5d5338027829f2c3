/* Stand-in for com.ibm.cics.core.model.TypetermDefinitionType (product bundle com.ibm.cics.core.model): the TYPETERM definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ITypetermDefinition;

/**
 * Shared instance for TYPTMDEF; DEVICE takes up to nine characters and ROUTEDMSGS defaults to ALL.
 */
public class TypetermDefinitionType extends AbstractCICSDefinitionType<ITypetermDefinition> {

	public static final CICSAttribute<String> DEVICE = new CICSAttribute<String>("device", "DEVICE", String.class, null).maximumLength(9); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ITypetermDefinition.RoutedmsgsValue> ROUTEDMSGS = new CICSAttribute<ITypetermDefinition.RoutedmsgsValue>("routedmsgs", "ROUTEDMSGS", ITypetermDefinition.RoutedmsgsValue.class, ITypetermDefinition.RoutedmsgsValue.ALL); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TypetermDefinitionType INSTANCE = new TypetermDefinitionType();

	public static TypetermDefinitionType getInstance() {
		return INSTANCE;
	}

	private TypetermDefinitionType() {
		super(ITypetermDefinition.class, "TYPTMDEF"); //$NON-NLS-1$
	}
}
