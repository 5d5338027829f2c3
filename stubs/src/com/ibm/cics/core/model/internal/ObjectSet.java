/* Stand-in for the object sets of the product bundle com.ibm.cics.core.model: the objects of one type in
 * a container's context, optionally filtered; get() reads them from the server each time. */
package com.ibm.cics.core.model.internal;

import java.util.ArrayList;
import java.util.List;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.model.CICSActionException;
import com.ibm.cics.model.FilterExpression;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectSet;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.ComplexFilteredContext;
import com.ibm.cics.sm.comm.IContext;

public class ObjectSet<T extends ICICSObject> implements ICICSObjectSet<T> {

	private final ModelContainer container;
	private final ICICSType<T> type;
	private final IContext context;
	private FilterExpression filter;

	public ObjectSet(ModelContainer container, ICICSType<T> type, IContext context) {
		this.container = container;
		this.type = type;
		this.context = context;
	}

	public void setFilter(FilterExpression filter) {
		this.filter = filter;
	}

	@SuppressWarnings("unchecked")
	public List<T> get() throws CICSActionException {
		IContext requestContext = filter == null ? context : new ComplexFilteredContext(context, filter);
		try {
			List<T> result = new ArrayList<T>();
			for (ICICSObject object : container.getCPSM().getDefinitions2(type, requestContext)) {
				result.add((T) object);
			}
			return result;
		} catch (CICSSystemManagerException e) {
			throw new CICSActionException(e.getMessage(), e);
		}
	}
}
