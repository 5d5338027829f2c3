/* Stand-in for com.ibm.cics.core.model.EventProcessingType (product bundle com.ibm.cics.core.model): the event processing type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IEventProcessing;

public class EventProcessingType extends AbstractCICSType<IEventProcessing> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "CICSSYS", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	/** Whether event processing of the region is enabled (the Enable and Disable actions set it). */
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "STATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final EventProcessingType INSTANCE = new EventProcessingType();

	public static EventProcessingType getInstance() {
		return INSTANCE;
	}

	private EventProcessingType() {
		super(IEventProcessing.class, "EVNTGBL"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "CICSSYS"; //$NON-NLS-1$
	}
}
