/* Stand-in for the type base of the product bundle com.ibm.cics.core.model: a type knows its resource
 * table name, its model interface and its attributes. A subclass declares each attribute as a public
 * static final CICSAttribute field; they are found by reflection, with those of the superclasses. */
package com.ibm.cics.core.model;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;

public abstract class AbstractCICSType<T extends ICICSObject> implements ICICSType<T> {

	private final String resourceTableName;
	private final Class<T> interfaceType;
	private Map<String, ICICSAttribute<?>> attributesByCicsName;
	private Map<String, ICICSAttribute<?>> attributesById;

	protected AbstractCICSType(Class<T> interfaceType, String resourceTableName) {
		this.interfaceType = interfaceType;
		this.resourceTableName = resourceTableName;
		CICSTypesRegistry.register(this);
	}

	public String getResourceTableName() {
		return resourceTableName;
	}

	public Class<T> getInterfaceType() {
		return interfaceType;
	}

	/** NAME, unless a type names its objects by another attribute. */
	public String getNameAttribute() {
		return "NAME"; //$NON-NLS-1$
	}

	/**
	 * The class com.ibm.cics.core.model.internal.X for the interface IX, whose simple name names the
	 * type (e.g. to find its wizard page); the generic object class when there is none.
	 */
	public Class<?> getImplementationType() {
		String simpleName = interfaceType.getSimpleName();
		if (simpleName.startsWith("I")) { //$NON-NLS-1$
			simpleName = simpleName.substring(1);
		}
		try {
			return Class.forName("com.ibm.cics.core.model.internal." + simpleName, false, AbstractCICSType.class.getClassLoader()); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			return com.ibm.cics.core.model.internal.CICSObject.class;
		}
	}

	private synchronized void collectAttributes() {
		if (attributesByCicsName != null) {
			return;
		}
		Map<String, ICICSAttribute<?>> byName = new LinkedHashMap<String, ICICSAttribute<?>>();
		Map<String, ICICSAttribute<?>> byId = new LinkedHashMap<String, ICICSAttribute<?>>();
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			classes.add(0, c);
		}
		for (Class<?> c : classes) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) && Modifier.isPublic(modifiers) && ICICSAttribute.class.isAssignableFrom(field.getType())) {
					try {
						ICICSAttribute<?> attribute = (ICICSAttribute<?>) field.get(null);
						if (attribute != null) {
							byName.put(attribute.getCicsName(), attribute);
							byId.put(attribute.getPropertyId(), attribute);
						}
					} catch (IllegalAccessException e) {
						// public fields only
					}
				}
			}
		}
		attributesByCicsName = byName;
		attributesById = byId;
	}

	/** All attributes of the type, in declaration order (superclasses first). */
	public List<ICICSAttribute<?>> getAttributes() {
		collectAttributes();
		return Collections.unmodifiableList(new ArrayList<ICICSAttribute<?>>(attributesByCicsName.values()));
	}

	/** The attributes of the type, as an array. */
	public ICICSAttribute<?>[] attributes() {
		return getAttributes().toArray(new ICICSAttribute<?>[0]);
	}

	public ICICSAttribute<?> findAttributeByCicsName(String cicsName) {
		collectAttributes();
		return attributesByCicsName.get(cicsName);
	}

	public ICICSAttribute<?> findAttributeByID(String propertyId) {
		collectAttributes();
		return attributesById.get(propertyId);
	}

	@Override
	public String toString() {
		return resourceTableName;
	}
}
