/* Stand-in for com.ibm.cics.core.model.EventBindingType (product bundle com.ibm.cics.core.model): the event binding type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IEventBinding;

public class EventBindingType extends AbstractCICSType<IEventBinding> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(32); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final EventBindingType INSTANCE = new EventBindingType();

	public static EventBindingType getInstance() {
		return INSTANCE;
	}

	private EventBindingType() {
		super(IEventBinding.class, "EVNTBIND"); //$NON-NLS-1$
	}
}
