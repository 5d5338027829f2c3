package com.ibm.cics.core.ui.editors.internal.wlm;

import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.internal.ResourcesModel;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;

/**
 * The objects of a type in a context, less those that {@link #filter(ICICSObject)} hides. Filtering
 * happens here, on the client, for what the server cannot select (membership of a list of regions,
 * for example).
 */
public abstract class FilteredResourcesModel extends ResourcesModel {


	public FilteredResourcesModel(ICPSM cpsm, IContext context, ICICSType<?> type) {
		// The superclass takes the type before the context, unlike this constructor.
		super(cpsm, type, context);
	}

	/**
	 * @return true to hide the object, false to keep it
	 */
	protected abstract boolean filter(ICICSObject object);

	@Override
	protected final boolean accept(ICICSObject object) {
		// Final, so subclasses choose what shows only through filter, where true hides the object.
		return !filter(object);
	}
}
