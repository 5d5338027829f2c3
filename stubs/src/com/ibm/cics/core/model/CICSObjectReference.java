/* Stand-in for com.ibm.cics.core.model.CICSObjectReference (product bundle com.ibm.cics.core.model): a
 * reference to an object by its type, container and primary key; resolve() reads it as it is now. */
package com.ibm.cics.core.model;

import java.lang.reflect.Constructor;
import java.util.Map;

import com.ibm.cics.core.model.internal.ModelContainer;
import com.ibm.cics.model.CICSActionException;
import com.ibm.cics.model.FilterExpression;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectContainer;
import com.ibm.cics.model.ICICSObjectReference;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IllegalCICSAttributeException;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

public class CICSObjectReference<T extends ICICSObject> implements ICICSObjectReference<T> {

	private final ICICSType<T> type;
	private final ICICSObjectContainer<?> container;
	private final IPrimaryKey primaryKey;

	public CICSObjectReference(ICICSType<T> type, ICICSObjectContainer<?> container, IPrimaryKey primaryKey) {
		this.type = type;
		this.container = container;
		this.primaryKey = primaryKey;
	}

	/**
	 * The reference to an object: of the type's own reference class (XReference in this package for the
	 * model interface IX, with a constructor (ICICSObjectContainer, IPrimaryKey)) where there is one.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static ICICSObjectReference<?> create(ICICSType<?> type, ICICSObjectContainer<?> container, IPrimaryKey key) {
		String simpleName = type.getInterfaceType().getSimpleName();
		if (simpleName.startsWith("I")) { //$NON-NLS-1$
			try {
				Class<?> c = Class.forName(CICSObjectReference.class.getPackage().getName() + "." + simpleName.substring(1) + "Reference", true, //$NON-NLS-1$ //$NON-NLS-2$
						CICSObjectReference.class.getClassLoader());
				Constructor<?> constructor = c.getConstructor(ICICSObjectContainer.class, IPrimaryKey.class);
				return (ICICSObjectReference<?>) constructor.newInstance(container, key);
			} catch (ReflectiveOperationException e) {
				// no reference class of its own
			}
		}
		return new CICSObjectReference(type, container, key);
	}

	/** A primary key for any reference, from its key attribute values, in the context. */
	public static IPrimaryKey keyOf(ICICSObjectReference<?> reference, IContext context) {
		if (reference instanceof CICSObjectReference<?>) {
			return ((CICSObjectReference<?>) reference).getPrimaryKey();
		}
		ICICSAttribute<?> nameAttribute = reference.getCICSType().findAttributeByCicsName(reference.getCICSType().getNameAttribute());
		Object value = nameAttribute == null ? null : reference.getAttributeValue(nameAttribute);
		String name = value == null ? null : value.toString();
		return new CICSObjectPrimaryKey(context, java.util.Collections.singletonMap(reference.getCICSType().getNameAttribute(), name));
	}

	public IPrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public ICICSType<T> getCICSType() {
		return type;
	}

	/** The name of the object referred to. */
	public String getName() {
		return primaryKey.getKeyValues().get(type.getNameAttribute());
	}

	@SuppressWarnings("unchecked")
	public <V> V getAttributeValue(ICICSAttribute<V> attribute) {
		String text = primaryKey.getKeyValues().get(attribute.getCicsName());
		if (text == null) {
			return null;
		}
		try {
			return attribute.externalToInternal(text);
		} catch (IllegalCICSAttributeException e) {
			return (V) text;
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ICICSObjectContainer<? super T> getCICSContainer() {
		return (ICICSObjectContainer) container;
	}

	public String getDescription() {
		return type.getResourceTableName() + " " + primaryKey.getKeyValues().values() //$NON-NLS-1$
				+ (container == null ? "" : " in " + container.getDescription()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public T resolve() throws CICSActionException {
		if (container == null) {
			throw new CICSActionException("No container for " + getDescription()); //$NON-NLS-1$
		}
		return (T) ((ICICSObjectContainer) container).resolve(this);
	}

	public void delete() throws CICSActionException {
		if (!(container instanceof ModelContainer)) {
			throw new CICSActionException("Can't delete " + getDescription()); //$NON-NLS-1$
		}
		try {
			((ModelContainer) container).getCPSM().delete(type, primaryKey);
		} catch (CICSSystemManagerException e) {
			throw new CICSActionException(e.getMessage(), e);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public FilterExpression getFilterExpression() {
		FilterExpression result = null;
		for (Map.Entry<String, String> entry : primaryKey.getKeyValues().entrySet()) {
			ICICSAttribute attribute = type.findAttributeByCicsName(entry.getKey());
			if (attribute == null) {
				continue;
			}
			Object value;
			try {
				value = attribute.externalToInternal(entry.getValue());
			} catch (IllegalCICSAttributeException e) {
				value = entry.getValue();
			}
			FilterExpression eq = FilterExpression.eq(attribute, value);
			result = result == null ? eq : result.and(eq);
		}
		return result == null ? FilterExpression.NULL : result;
	}

	public int compareTo(ICICSObjectReference<?> o) {
		return getDescription().compareTo(o.getDescription());
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CICSObjectReference<?>)) {
			return false;
		}
		CICSObjectReference<?> other = (CICSObjectReference<?>) o;
		return other.type == type && primaryKey.equals(other.primaryKey);
	}

	@Override
	public int hashCode() {
		return type.getResourceTableName().hashCode() * 31 + primaryKey.hashCode();
	}

	@Override
	public String toString() {
		return getDescription();
	}
}
