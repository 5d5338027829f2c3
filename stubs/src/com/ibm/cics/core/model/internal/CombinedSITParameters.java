/* Stand-in for the combined system initialization parameters of the product bundle
 * com.ibm.cics.core.model: a region's parameters by keyword, each with its value and source. */
package com.ibm.cics.core.model.internal;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import com.ibm.cics.core.model.SystemParameterType;
import com.ibm.cics.core.model.SystemParameterValue;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICombinedSITParameters;
import com.ibm.cics.model.ISystemParameter;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.model.meta.IType;
import com.ibm.cics.sm.comm.IScopedContext;

public class CombinedSITParameters implements ICombinedSITParameters {

	private final IScopedContext context;
	private final ISystemParameter.SourceValue source;
	private final Map<String, SystemParameterValue> parameters = new TreeMap<String, SystemParameterValue>();

	public CombinedSITParameters(IScopedContext context, ISystemParameter.SourceValue source) {
		this.context = context;
		this.source = source;
	}

	public IScopedContext getContext() {
		return context;
	}

	public ISystemParameter.SourceValue getSource() {
		return source;
	}

	public void put(String keyword, SystemParameterValue value) {
		parameters.put(keyword, value);
	}

	public IType<?> getObjectType() {
		return SystemParameterType.getInstance();
	}

	/** The parameter named by the attribute (its CICS name, else its property id), as a SystemParameterValue. */
	@SuppressWarnings("unchecked")
	public <T> T getAttributeValue(IAttribute<T> attribute) {
		String keyword = attribute instanceof ICICSAttribute<?> ? ((ICICSAttribute<?>) attribute).getCicsName() : attribute.getPropertyId();
		SystemParameterValue value = parameters.get(keyword);
		if (value == null) {
			value = parameters.get(attribute.getPropertyId());
		}
		return (T) value;
	}

	/** The parameters by keyword. */
	public Map<String, SystemParameterValue> getParameters() {
		return Collections.unmodifiableMap(parameters);
	}
}
