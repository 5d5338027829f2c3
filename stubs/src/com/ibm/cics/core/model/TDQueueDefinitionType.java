/* Stand-in for com.ibm.cics.core.model.TDQueueDefinitionType (product bundle com.ibm.cics.core.model): the TDQUEUE definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ITDQueueDefinition;

/**
 * Shared definition type for TDQDEF; TDQ_TYPE defaults to INTRA and every other attribute to null,
 * with four-character limits except DDNAME at eight.
 */
public class TDQueueDefinitionType extends AbstractCICSDefinitionType<ITDQueueDefinition> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DDNAME = new CICSAttribute<String>("ddname", "DDNAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> INDIRECTNAME = new CICSAttribute<String>("indirectname", "INDIRECTNAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REMOTENAME = new CICSAttribute<String>("remotename", "REMOTENAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REMOTESYSTEM = new CICSAttribute<String>("remotesystem", "REMOTESYSTEM", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ITDQueueDefinition.TDQTypeValue> TDQ_TYPE = new CICSAttribute<ITDQueueDefinition.TDQTypeValue>("TDQType", "TDQTYPE", ITDQueueDefinition.TDQTypeValue.class, ITDQueueDefinition.TDQTypeValue.INTRA); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TDQueueDefinitionType INSTANCE = new TDQueueDefinitionType();

	public static TDQueueDefinitionType getInstance() {
		return INSTANCE;
	}

	private TDQueueDefinitionType() {
		super(ITDQueueDefinition.class, "TDQDEF"); //$NON-NLS-1$
	}
}
