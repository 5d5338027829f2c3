/* Stand-in for the model object base class of the product bundle com.ibm.cics.core.model: an object
 * whose class implements its type's interface itself (for the few types whose implementation class
 * callers name); it answers every member through its generic CICSObject, like the proxies do. A
 * concrete subclass implements getObjectType(), getCICSObjectReference() and getCICSContainer() with
 * its interface's return types. */
package com.ibm.cics.core.model.internal;

import java.lang.reflect.Method;

import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.IContextProvider;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.sm.comm.IContext;

public abstract class DelegatingObject implements ICoreObject, IContextProvider {

	private final CICSObject handler;

	protected DelegatingObject(CICSObject handler) {
		this.handler = handler;
	}

	public CICSObject getHandler() {
		return handler;
	}

	/** Answers the member of the interface (by name and parameter types) as the generic object does. */
	protected Object call(Class<?> declaringInterface, String name, Class<?>[] parameterTypes, Object... args) {
		try {
			Method method = declaringInterface.getMethod(name, parameterTypes);
			return handler.invoke(this, method, args.length == 0 ? null : args);
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new IllegalStateException(e);
		}
	}

	public String getName() {
		return handler.getName();
	}

	@Deprecated
	public ICICSType<?> getCICSType() {
		return handler.getType();
	}

	public <T> T getAttributeValue(IAttribute<T> attribute) {
		return handler.getValue(attribute);
	}

	public ICPSM getCPSM() {
		return handler.getCPSM();
	}

	@SuppressWarnings("unchecked")
	public <T> T getAdapter(Class<T> adapter) {
		return (T) call(ICoreObject.class, "getAdapter", new Class<?>[] { Class.class }, adapter); //$NON-NLS-1$
	}

	public IContext getIContext() {
		return handler.getIContext();
	}

	@Override
	public boolean equals(Object o) {
		return Boolean.TRUE.equals(call(Object.class, "equals", new Class<?>[] { Object.class }, o)); //$NON-NLS-1$
	}

	@Override
	public int hashCode() {
		return ((Integer) call(Object.class, "hashCode", new Class<?>[0])).intValue(); //$NON-NLS-1$
	}

	@Override
	public String toString() {
		return (String) call(Object.class, "toString", new Class<?>[0]); //$NON-NLS-1$
	}
}
