/* Stand-in for the model objects of the product bundle com.ibm.cics.core.model: one generic object for
 * every type. It holds the object's record (attribute values in text form by CICS name) and answers,
 * through a java.lang.reflect.Proxy, the type's model interface (getXxx() gives the attribute whose
 * property id is xxx, or whose CICS name is XXX), ICoreObject, IContextProvider and, for an editable
 * copy, IMutableCoreObject and the type's mutable interface (setXxx(v) records a change). */
package com.ibm.cics.core.model.internal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IActionFilter;

import com.ibm.cics.core.model.AbstractCICSType;
import com.ibm.cics.core.model.CICSAttribute;
import com.ibm.cics.core.model.CICSObjectReference;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.IContextProvider;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.model.mutable.IMutableCoreObject;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectContainer;
import com.ibm.cics.model.ICICSObjectReference;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IllegalCICSAttributeException;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.MutableSMConnectionRecord;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class CICSObject implements InvocationHandler {

	private final ICPSM cpsm;
	private final ICICSType<?> type;
	private final SMConnectionRecord record;
	private final IPrimaryKey primaryKey;
	private final ModelContainer container;
	/** The changes of an editable copy; null for an object as read. */
	private final MutableSMConnectionRecord changes;
	private final Object proxy;
	private ICICSObjectReference<?> reference;

	protected CICSObject(ICPSM cpsm, ICICSType<?> type, SMConnectionRecord record, IPrimaryKey primaryKey,
			ModelContainer container, boolean mutable) {
		this.cpsm = cpsm;
		this.type = type;
		this.record = record;
		this.primaryKey = primaryKey;
		this.container = container;
		this.changes = mutable ? new MutableSMConnectionRecord(record) : null;
		Object implementation = mutable ? null : createImplementation(type, this);
		this.proxy = implementation != null ? implementation
				: Proxy.newProxyInstance(CICSObject.class.getClassLoader(), interfaces(type, mutable), this);
	}

	/**
	 * An object of the type's own implementation class (a concrete DelegatingObject subclass named by
	 * the type's getImplementationType()), or null when the type has none and objects are proxies.
	 */
	private static Object createImplementation(ICICSType<?> type, CICSObject handler) {
		Class<?> c = type.getImplementationType();
		if (c == null || !DelegatingObject.class.isAssignableFrom(c) || java.lang.reflect.Modifier.isAbstract(c.getModifiers())
				|| !type.getInterfaceType().isAssignableFrom(c)) {
			return null;
		}
		try {
			return c.getConstructor(CICSObject.class).newInstance(handler);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	/**
	 * The model object for a record read from the server: key is its primary key, container the
	 * container it is in.
	 */
	public static ICICSObject create(ICPSM cpsm, ICICSType<?> type, SMConnectionRecord record, IPrimaryKey key, ModelContainer container) {
		return (ICICSObject) new CICSObject(cpsm, type, record, key, container, false).proxy;
	}

	/** The handler behind a model object made here, or null for any other object. */
	public static CICSObject getHandler(Object object) {
		if (object instanceof DelegatingObject) {
			return ((DelegatingObject) object).getHandler();
		}
		if (object != null && Proxy.isProxyClass(object.getClass())) {
			InvocationHandler h = Proxy.getInvocationHandler(object);
			if (h instanceof CICSObject) {
				return (CICSObject) h;
			}
		}
		return null;
	}

	private static Class<?>[] interfaces(ICICSType<?> type, boolean mutable) {
		Set<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
		interfaces.add(type.getInterfaceType());
		interfaces.add(ICoreObject.class);
		interfaces.add(IContextProvider.class);
		if (mutable) {
			interfaces.add(IMutableCoreObject.class);
			Class<?> mutableInterface = findMutableInterface(type.getInterfaceType());
			if (mutableInterface != null) {
				interfaces.add(mutableInterface);
			}
		}
		return interfaces.toArray(new Class<?>[interfaces.size()]);
	}

	/** The mutable interface com.ibm.cics.model.mutable.IMutableX of the model interface IX, if any. */
	public static Class<?> findMutableInterface(Class<?> interfaceType) {
		String simpleName = interfaceType.getSimpleName();
		if (!simpleName.startsWith("I")) { //$NON-NLS-1$
			return null;
		}
		try {
			return Class.forName("com.ibm.cics.model.mutable.IMutable" + simpleName.substring(1), false, CICSObject.class.getClassLoader()); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public ICPSM getCPSM() {
		return cpsm;
	}

	public ICICSType<?> getType() {
		return type;
	}

	public SMConnectionRecord getRecord() {
		return record;
	}

	public IPrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public ModelContainer getContainer() {
		return container;
	}

	public Object getProxy() {
		return proxy;
	}

	public boolean isMutable() {
		return changes != null;
	}

	/** The object's text value of the attribute, with the changes of an editable copy. */
	public String getText(String cicsName) {
		if (changes != null && changes.contains(cicsName)) {
			return changes.get(cicsName);
		}
		return record.get(cicsName);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T> T getValue(IAttribute<T> attribute) {
		if (!(attribute instanceof ICICSAttribute<?>)) {
			return null;
		}
		ICICSAttribute<T> cicsAttribute = (ICICSAttribute<T>) attribute;
		String text = getText(cicsAttribute.getCicsName());
		if (text == null) {
			// the server sends every attribute: one the record lacks reads as its default, or as zero or empty text
			if (cicsAttribute.getDefaultValue() != null) {
				return cicsAttribute.getDefaultValue();
			}
			text = cicsAttribute.getType() == Long.class || cicsAttribute.getType() == Integer.class ? "0" : ""; //$NON-NLS-1$ //$NON-NLS-2$
		}
		try {
			return cicsAttribute.externalToInternal(text);
		} catch (IllegalCICSAttributeException e) {
			return cicsAttribute.getUnsupportedValue();
		}
	}

	public String getName() {
		return getText(type.getNameAttribute());
	}

	public synchronized ICICSObjectReference<?> getReference() {
		if (reference == null) {
			reference = CICSObjectReference.create(type, container, primaryKey);
		}
		return reference;
	}

	public IContext getIContext() {
		String table = type.getInterfaceType().getSimpleName();
		if ("ICICSplex".equals(table)) { //$NON-NLS-1$
			return new com.ibm.cics.core.model.Context(getName());
		}
		if ("IManagedRegion".equals(table) || "ICICSRegionGroupDefinition".equals(table) || "ICICSRegionDefinition".equals(table)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return new ScopedContext(primaryKey.getContext(), getName());
		}
		return primaryKey.getParentContext();
	}

	/** An editable copy of this object. */
	public IMutableCoreObject createMutable() {
		return (IMutableCoreObject) new CICSObject(cpsm, type, record, primaryKey, container, true).proxy;
	}

	private ICICSAttribute<?> findAttribute(String propertyName) {
		ICICSAttribute<?> attribute = null;
		if (type instanceof AbstractCICSType<?>) {
			attribute = ((AbstractCICSType<?>) type).findAttributeByID(propertyName);
			if (attribute == null) {
				attribute = ((AbstractCICSType<?>) type).findAttributeByID(Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1));
			}
		}
		if (attribute == null) {
			attribute = type.findAttributeByCicsName(propertyName.toUpperCase(Locale.ENGLISH));
		}
		return attribute;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		int argc = args == null ? 0 : args.length;
		switch (name) {
		case "equals": //$NON-NLS-1$
			if (argc == 1) {
				CICSObject other = getHandler(args[0]);
				return Boolean.valueOf(other != null && other.type == type && other.cpsm == cpsm && Objects.equals(other.primaryKey, primaryKey)
						&& other.isMutable() == isMutable() && (!isMutable() || other == this));
			}
			break;
		case "hashCode": //$NON-NLS-1$
			if (argc == 0) {
				return Integer.valueOf(Objects.hash(type.getResourceTableName(), primaryKey));
			}
			break;
		case "toString": //$NON-NLS-1$
			if (argc == 0) {
				return type.getResourceTableName() + "(" + getName() + ") " + primaryKey; //$NON-NLS-1$ //$NON-NLS-2$
			}
			break;
		case "getName": //$NON-NLS-1$
			if (argc == 0) {
				return getName();
			}
			break;
		case "getObjectType": //$NON-NLS-1$
		case "getCICSType": //$NON-NLS-1$
			if (argc == 0) {
				return type;
			}
			break;
		case "getAttributeValue": //$NON-NLS-1$
			if (argc == 1 && args[0] instanceof IAttribute) {
				return getValue((IAttribute) args[0]);
			}
			break;
		case "setAttributeValue": //$NON-NLS-1$
			if (argc == 2 && args[0] instanceof ICICSAttribute) {
				set((ICICSAttribute) args[0], args[1]);
				return null;
			}
			break;
		case "getCICSObjectReference": //$NON-NLS-1$
			if (argc == 0) {
				return getReference();
			}
			break;
		case "getVersion": //$NON-NLS-1$
			// a definition in a CSD has no DEFVER: its version is 0
			if (argc == 0 && method.getReturnType() == Long.class && getText("DEFVER") == null && type.findAttributeByCicsName("DEFVER") != null) { //$NON-NLS-1$ //$NON-NLS-2$
				return Long.valueOf(0);
			}
			break;
		case "getCICSContainer": //$NON-NLS-1$
			if (argc == 0) {
				return method.getReturnType().isInstance(container) ? container : null;
			}
			break;
		case "getCPSM": //$NON-NLS-1$
			if (argc == 0) {
				return cpsm;
			}
			break;
		case "getIContext": //$NON-NLS-1$
			if (argc == 0) {
				return getIContext();
			}
			break;
		case "getAdapter": //$NON-NLS-1$
			if (argc == 1 && args[0] instanceof Class) {
				return getAdapter(proxy, (Class<?>) args[0]);
			}
			break;
		case "getRecord": //$NON-NLS-1$
			if (argc == 0 && changes != null) {
				return changes;
			}
			break;
		case "isDirty": //$NON-NLS-1$
			if (argc == 0 && changes != null) {
				return Boolean.valueOf(changes.size() > 0);
			}
			break;
		case "getResourcesInGroup": //$NON-NLS-1$
			if (argc == 0) {
				return container == null ? null : container.getGroupMembers(this);
			}
			break;
		default:
			break;
		}
		if (method.isDefault()) {
			// a model interface's own answer worked out from its attributes (e.g. IApplication.getPlatformReference())
			return InvocationHandler.invokeDefault(proxy, method, args);
		}
		if (method.isDefault() && Proxy.isProxyClass(proxy.getClass())) {
			return InvocationHandler.invokeDefault(proxy, method, args);
		}
		if (argc == 0 && method.getReturnType() != void.class && (name.startsWith("get") || name.startsWith("is")) && name.length() > (name.startsWith("is") ? 2 : 3)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String property = name.substring(name.startsWith("is") ? 2 : 3); //$NON-NLS-1$
			ICICSAttribute<?> attribute = findAttribute(Character.toLowerCase(property.charAt(0)) + property.substring(1));
			if (attribute != null) {
				return convert(getValue(attribute), method.getReturnType());
			}
			// a value the record holds though the type declares no attribute for it
			String text = getText(property.toUpperCase(Locale.ENGLISH));
			if (text != null) {
				return convert(CICSAttribute.NOT_APPLICABLE.equals(text) ? null : text, method.getReturnType());
			}
		}
		if (argc == 1 && name.startsWith("set") && name.length() > 3) { //$NON-NLS-1$
			String property = name.substring(3);
			ICICSAttribute<?> attribute = findAttribute(Character.toLowerCase(property.charAt(0)) + property.substring(1));
			if (attribute != null && changes != null) {
				set((ICICSAttribute) attribute, args[0]);
				return null;
			}
			throw new UnsupportedOperationException(name + " on " + type.getResourceTableName() + (changes == null ? " (not an editable copy)" : "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		if (method.getDeclaringClass() == Object.class) {
			return method.invoke(this, args);
		}
		return defaultValue(method.getReturnType());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void set(ICICSAttribute attribute, Object value) {
		if (changes == null) {
			throw new UnsupportedOperationException("Not an editable copy: " + type.getResourceTableName()); //$NON-NLS-1$
		}
		changes.set(attribute.getCicsName(), attribute.internalToExternal(value));
	}

	private Object getAdapter(Object proxy, Class<?> adapter) {
		if (adapter.isInstance(proxy)) {
			return proxy;
		}
		if (adapter == IPrimaryKey.class || adapter == IContext.class) {
			return primaryKey;
		}
		if (adapter == ICICSObjectReference.class || adapter.isInstance(getReference())) {
			return getReference();
		}
		if (adapter == IMutableCoreObject.class) {
			return createMutable();
		}
		if (adapter == IActionFilter.class) {
			return new ObjectActionFilter();
		}
		return Platform.getAdapterManager().getAdapter(proxy, adapter);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object convert(Object value, Class<?> returnType) {
		if (value == null) {
			return defaultValue(returnType);
		}
		Class<?> boxed = box(returnType);
		if (boxed.isInstance(value)) {
			return value;
		}
		if (boxed == String.class) {
			return value instanceof Enum ? ((Enum) value).name() : value.toString();
		}
		if (boxed.isEnum()) {
			String text = value instanceof Enum ? ((Enum) value).name() : value.toString();
			for (Object constant : boxed.getEnumConstants()) {
				if (((Enum) constant).name().equalsIgnoreCase(text)) {
					return constant;
				}
			}
			return null;
		}
		if (value instanceof String && (boxed == Long.class || boxed == Integer.class)) {
			try {
				long l = Long.parseLong(((String) value).trim());
				return boxed == Long.class ? (Object) Long.valueOf(l) : (Object) Integer.valueOf((int) l);
			} catch (NumberFormatException e) {
				return defaultValue(returnType);
			}
		}
		if (value instanceof Number) {
			Number n = (Number) value;
			if (boxed == Long.class) {
				return Long.valueOf(n.longValue());
			}
			if (boxed == Integer.class) {
				return Integer.valueOf(n.intValue());
			}
		}
		if (boxed == Boolean.class) {
			return Boolean.valueOf("YES".equalsIgnoreCase(value.toString()) || "TRUE".equalsIgnoreCase(value.toString())); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return returnType.isPrimitive() ? defaultValue(returnType) : null;
	}

	private static Class<?> box(Class<?> c) {
		if (!c.isPrimitive()) {
			return c;
		}
		if (c == long.class) {
			return Long.class;
		}
		if (c == int.class) {
			return Integer.class;
		}
		if (c == boolean.class) {
			return Boolean.class;
		}
		if (c == double.class) {
			return Double.class;
		}
		if (c == short.class) {
			return Short.class;
		}
		if (c == byte.class) {
			return Byte.class;
		}
		if (c == char.class) {
			return Character.class;
		}
		if (c == float.class) {
			return Float.class;
		}
		return Void.class;
	}

	private static Object defaultValue(Class<?> c) {
		if (!c.isPrimitive() || c == void.class) {
			return null;
		}
		if (c == boolean.class) {
			return Boolean.FALSE;
		}
		if (c == long.class) {
			return Long.valueOf(0);
		}
		if (c == int.class) {
			return Integer.valueOf(0);
		}
		if (c == double.class) {
			return Double.valueOf(0);
		}
		if (c == float.class) {
			return Float.valueOf(0);
		}
		if (c == short.class) {
			return Short.valueOf((short) 0);
		}
		if (c == byte.class) {
			return Byte.valueOf((byte) 0);
		}
		return Character.valueOf((char) 0);
	}

	/**
	 * Answers the workbench's objectState tests on the object: "perform" (the object's type supports
	 * the named action), "mutable" (it can be edited), "installedByBundle" and "inApplication", and
	 * otherwise the value of the attribute of that CICS name or property id.
	 */
	private final class ObjectActionFilter implements IActionFilter {
		public boolean testAttribute(Object target, String name, String value) {
			return ObjectStates.test(CICSObject.this, name, value);
		}
	}
}
