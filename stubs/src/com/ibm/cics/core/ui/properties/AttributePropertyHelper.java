/* Stand-in for com.ibm.cics.core.ui.properties.AttributePropertyHelper (product bundle com.ibm.cics.core.ui): finds the attributes of a type and makes a property descriptor for each. */
package com.ibm.cics.core.ui.properties;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.ibm.cics.core.model.AbstractCICSType;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.model.meta.IType;

/**
 * The attributes of a type are those its type class declares as public static fields (with those of
 * its superclasses first), in declaration order.
 */
public class AttributePropertyHelper {

	private final IType<?> instanceType;
	private final String simpleClassName;

	/**
	 * @param element the class of the objects of the type (its model interface); its simple name,
	 *            without the leading I of an interface, names the category of types that are not CICS
	 *            types
	 */
	public AttributePropertyHelper(IType<?> instanceType, Class<?> element) {
		this.instanceType = instanceType;
		String name = element != null ? element.getSimpleName() : String.valueOf(instanceType);
		if (element != null && element.isInterface() && name.length() > 1 && name.charAt(0) == 'I' && Character.isUpperCase(name.charAt(1))) {
			name = name.substring(1);
		}
		this.simpleClassName = name;
	}

	/**
	 * One descriptor per attribute of the type.
	 *
	 * @param mutability which attributes can be changed
	 */
	public IAttributePropertyDescriptor[] createPropertyDescriptors(Mutability mutability) {
		List<IAttributePropertyDescriptor> descriptors = new ArrayList<IAttributePropertyDescriptor>();
		for (IAttribute<?> attribute : getAttributes(instanceType)) {
			descriptors.add(createPropertyDescriptor(instanceType, attribute, simpleClassName, mutability.isMutable(attribute)));
		}
		return descriptors.toArray(new IAttributePropertyDescriptor[descriptors.size()]);
	}

	protected IAttributePropertyDescriptor createPropertyDescriptor(IType<?> aType, IAttribute<?> anAttribute, String simpleClassName, boolean mutable) {
		return new AttributePropertyDescriptor(aType, anAttribute, simpleClassName, mutable);
	}

	/**
	 * Which attributes can be changed.
	 */
	public interface Mutability {
		boolean isMutable(IAttribute<?> attribute);
	}

	/**
	 * @return the attributes of the type
	 */
	public static List<IAttribute<?>> getAttributes(IType<?> type) {
		List<IAttribute<?>> attributes = new ArrayList<IAttribute<?>>();
		if (type == null) {
			return attributes;
		}
		if (type instanceof AbstractCICSType<?>) {
			attributes.addAll(((AbstractCICSType<?>) type).getAttributes());
			return attributes;
		}
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Class<?> c = type.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			classes.add(0, c);
		}
		Set<IAttribute<?>> found = new LinkedHashSet<IAttribute<?>>();
		for (Class<?> c : classes) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) && Modifier.isPublic(modifiers) && IAttribute.class.isAssignableFrom(field.getType())) {
					try {
						IAttribute<?> attribute = (IAttribute<?>) field.get(null);
						if (attribute != null) {
							found.add(attribute);
						}
					} catch (IllegalAccessException e) {
						// public fields only
					}
				}
			}
		}
		attributes.addAll(found);
		return attributes;
	}

	/**
	 * @return the attribute of the type whose property id (or, failing that, CICS name) is the id; the
	 *         id itself when it is an attribute; null when there is none
	 */
	public static IAttribute<?> findAttribute(IType<?> type, Object id) {
		if (id instanceof IAttribute<?>) {
			return (IAttribute<?>) id;
		}
		if (!(id instanceof String)) {
			return null;
		}
		List<IAttribute<?>> attributes = getAttributes(type);
		for (IAttribute<?> attribute : attributes) {
			if (id.equals(attribute.getPropertyId())) {
				return attribute;
			}
		}
		for (IAttribute<?> attribute : attributes) {
			if (attribute instanceof com.ibm.cics.model.ICICSAttribute<?> && id.equals(((com.ibm.cics.model.ICICSAttribute<?>) attribute).getCicsName())) {
				return attribute;
			}
		}
		return null;
	}
}
