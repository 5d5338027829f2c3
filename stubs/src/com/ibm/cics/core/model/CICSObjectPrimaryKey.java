/* Stand-in for com.ibm.cics.core.model.CICSObjectPrimaryKey (product bundle com.ibm.cics.core.model): the
 * primary key of an object: the context it was found in and its key attribute values (text form, by
 * CICS name). */
package com.ibm.cics.core.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.sm.comm.ComplexFilteredContext;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;

public class CICSObjectPrimaryKey implements IPrimaryKey {

	private final IContext parentContext;
	private final Map<String, String> keyValues;

	public CICSObjectPrimaryKey(IContext parentContext, Map<String, String> keyValues) {
		this.parentContext = parentContext;
		this.keyValues = Collections.unmodifiableMap(new LinkedHashMap<String, String>(keyValues));
	}

	/** The key of the object whose attribute has the value, in the context. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static IPrimaryKey create(IContext parentContext, ICICSAttribute<?> attribute, Object value) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		values.put(attribute.getCicsName(), ((ICICSAttribute) attribute).internalToExternal(value));
		return new CICSObjectPrimaryKey(parentContext, values);
	}

	public IContext getParentContext() {
		return parentContext;
	}

	public Map<String, String> getKeyValues() {
		return keyValues;
	}

	public String getContext() {
		return parentContext == null ? null : parentContext.getContext();
	}

	public String getScope() {
		if (parentContext instanceof IScopedContext) {
			return ((IScopedContext) parentContext).getScope();
		}
		if (parentContext instanceof ComplexFilteredContext) {
			return ((ComplexFilteredContext) parentContext).getScope();
		}
		return null;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CICSObjectPrimaryKey)) {
			return false;
		}
		CICSObjectPrimaryKey other = (CICSObjectPrimaryKey) o;
		return Objects.equals(getContext(), other.getContext()) && Objects.equals(getScope(), other.getScope()) && keyValues.equals(other.keyValues);
	}

	@Override
	public int hashCode() {
		return Objects.hash(getContext(), getScope(), keyValues);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + getContext() + "/" + getScope() + " " + keyValues + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
