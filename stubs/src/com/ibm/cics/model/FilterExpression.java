/* Stand-in for com.ibm.cics.model.FilterExpression (product bundle com.ibm.cics.model): a filter on
 * attribute values (equal, not equal, joined by "and"). and() adds to this expression in place, the way
 * the callers use it. NULL matches everything. */
package com.ibm.cics.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class FilterExpression {

	public static final FilterExpression NULL = new FilterExpression(null, null, true) {
		@Override
		public FilterExpression and(FilterExpression other) {
			throw new UnsupportedOperationException("FilterExpression.NULL is shared and can't be changed"); //$NON-NLS-1$
		}
	};

	private final ICICSAttribute<?> attribute;
	private final Object value;
	private final boolean equal;
	private final List<FilterExpression> others = new ArrayList<FilterExpression>();

	private FilterExpression(ICICSAttribute<?> attribute, Object value, boolean equal) {
		this.attribute = attribute;
		this.value = value;
		this.equal = equal;
	}

	public static <T> FilterExpression eq(ICICSAttribute<T> attribute, T value) {
		return new FilterExpression(attribute, value, true);
	}

	/** The same as eq. */
	public static <T> FilterExpression is(ICICSAttribute<T> attribute, T value) {
		return eq(attribute, value);
	}

	public static <T> FilterExpression ne(ICICSAttribute<T> attribute, T value) {
		return new FilterExpression(attribute, value, false);
	}

	/** Adds a further condition that must hold as well, and gives this expression back. */
	public FilterExpression and(FilterExpression other) {
		if (other != null && other != NULL) {
			others.add(other);
		}
		return this;
	}

	public ICICSAttribute<?> getAttribute() {
		return attribute;
	}

	public Object getValue() {
		return value;
	}

	public boolean isEqual() {
		return equal;
	}

	public List<FilterExpression> getOthers() {
		return Collections.unmodifiableList(others);
	}

	/** Whether an object satisfies this expression. */
	public boolean matches(ICICSObject object) {
		if (attribute != null) {
			Object actual = object.getAttributeValue(attribute);
			boolean same = Objects.equals(text(actual), text(value));
			if (same != equal) {
				return false;
			}
		}
		for (FilterExpression other : others) {
			if (!other.matches(object)) {
				return false;
			}
		}
		return true;
	}

	private static String text(Object o) {
		return o == null ? "" : o.toString(); //$NON-NLS-1$
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		if (attribute == null) {
			b.append("*"); //$NON-NLS-1$
		} else {
			b.append(attribute.getCicsName()).append(equal ? "==" : "!=").append(value); //$NON-NLS-1$ //$NON-NLS-2$
		}
		for (FilterExpression other : others) {
			b.append(" AND ").append(other); //$NON-NLS-1$
		}
		return b.toString();
	}
}
