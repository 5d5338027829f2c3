/* Stand-in for com.ibm.cics.core.model.FilteredContext (product bundle com.ibm.cics.core.model): a
 * context whose requests give only the objects with the attribute values set on it. */
package com.ibm.cics.core.model;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IFilteredContext;
import com.ibm.cics.sm.comm.IScopedContext;

public class FilteredContext implements IFilteredContext {

	private final IContext baseContext;
	private final Map<String, String> attributeValues = new LinkedHashMap<String, String>();

	public FilteredContext(IContext baseContext) {
		this.baseContext = baseContext;
	}

	public <T> void setAttributeValue(ICICSAttribute<T> attribute, T value) {
		attributeValues.put(attribute.getCicsName(), attribute.internalToExternal(value));
	}

	public IContext getBaseContext() {
		return baseContext;
	}

	public Map<String, String> getAttributeValues() {
		return new LinkedHashMap<String, String>(attributeValues);
	}

	public String getContext() {
		return baseContext.getContext();
	}

	public String getScope() {
		return baseContext instanceof IScopedContext ? ((IScopedContext) baseContext).getScope() : null;
	}

	@Override
	public String toString() {
		return "FilteredContext[" + baseContext + attributeValues + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
