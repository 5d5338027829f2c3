/* Stand-in for the attribute class of the product bundle com.ibm.cics.core.model: one attribute of a
 * type (its property id, its CICS name, its value class and default), with the conversion between the
 * value and the text the server sends ("N_A" where the attribute does not apply), and a check of
 * values (length of text, range of numbers). Model type classes declare their attributes as public
 * static final fields of this class. */
package com.ibm.cics.core.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.IllegalCICSAttributeException;

public class CICSAttribute<T> implements ICICSAttribute<T> {

	/** The text the server sends for an attribute that does not apply to an object. */
	public static final String NOT_APPLICABLE = "N_A"; //$NON-NLS-1$

	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"; //$NON-NLS-1$

	private final String propertyId;
	private final String cicsName;
	private final Class<T> type;
	private final T defaultValue;
	private final T unsupportedValue;
	private int maximumLength = -1;
	private Long minimum;
	private Long maximum;
	private final ValuesHint<T> valuesHint = new ValuesHint<T>();

	public CICSAttribute(String propertyId, String cicsName, Class<T> type, T defaultValue) {
		this.propertyId = propertyId;
		this.cicsName = cicsName;
		this.type = type;
		this.defaultValue = defaultValue;
		this.unsupportedValue = createUnsupportedValue(type);
	}

	public CICSAttribute(String propertyId, String cicsName, Class<T> type) {
		this(propertyId, cicsName, type, null);
	}

	/** Text values may be at most this long. */
	public CICSAttribute<T> maximumLength(int length) {
		this.maximumLength = length;
		return this;
	}

	/** A value with a name of its own (e.g. NO for a port that is not used), as the server writes it. */
	public CICSAttribute<T> specialValue(String name, T value) {
		valuesHint.specialValues.put(name, value);
		return this;
	}

	/** The values of the attribute that have names of their own. */
	public ValuesHint<T> getValuesHint() {
		return valuesHint;
	}

	/** What is known about an attribute's values: its special values, by name. */
	public static final class ValuesHint<T> {
		private final java.util.Map<String, T> specialValues = new java.util.LinkedHashMap<String, T>();

		public java.util.Map<String, T> getSpecialValues() {
			return java.util.Collections.unmodifiableMap(specialValues);
		}
	}

	/** Numbers must lie in this range. */
	public CICSAttribute<T> range(long min, long max) {
		this.minimum = Long.valueOf(min);
		this.maximum = Long.valueOf(max);
		return this;
	}

	@SuppressWarnings("unchecked")
	private static <T> T createUnsupportedValue(Class<T> type) {
		if (type == String.class) {
			return (T) NOT_APPLICABLE;
		}
		if (type == Long.class) {
			return (T) Long.valueOf(-1);
		}
		if (type == Integer.class) {
			return (T) Integer.valueOf(-1);
		}
		if (type.isEnum()) {
			for (T constant : type.getEnumConstants()) {
				if (NOT_APPLICABLE.equals(((Enum<?>) constant).name())) {
					return constant;
				}
			}
		}
		return null;
	}

	public String getPropertyId() {
		return propertyId;
	}

	public String getCicsName() {
		return cicsName;
	}

	public Class<T> getType() {
		return type;
	}

	public T getDefaultValue() {
		return defaultValue;
	}

	public T getUnsupportedValue() {
		return unsupportedValue;
	}

	public String internalToExternal(T value) {
		if (value == null) {
			return ""; //$NON-NLS-1$
		}
		if (value == unsupportedValue) {
			return NOT_APPLICABLE;
		}
		for (java.util.Map.Entry<String, T> special : valuesHint.specialValues.entrySet()) {
			if (special.getValue().equals(value)) {
				return special.getKey();
			}
		}
		if (value instanceof Enum<?>) {
			return ((Enum<?>) value).name();
		}
		if (value instanceof Date) {
			return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format((Date) value);
		}
		return value.toString();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public T externalToInternal(String value) throws IllegalCICSAttributeException {
		if (value == null) {
			return null;
		}
		if (NOT_APPLICABLE.equals(value) && unsupportedValue != null) {
			return unsupportedValue;
		}
		if (type == String.class || type == Object.class) {
			return (T) value;
		}
		String text = value.trim();
		if (text.length() == 0) {
			return null;
		}
		if (valuesHint.specialValues.containsKey(text)) {
			return valuesHint.specialValues.get(text);
		}
		try {
			if (type == Long.class) {
				return (T) Long.valueOf(text);
			}
			if (type == Integer.class) {
				return (T) Integer.valueOf(text);
			}
			if (type == Boolean.class) {
				return (T) Boolean.valueOf("YES".equalsIgnoreCase(text) || "TRUE".equalsIgnoreCase(text)); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (type == Date.class) {
				return (T) new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).parse(text);
			}
			if (type.isEnum()) {
				for (Object constant : type.getEnumConstants()) {
					if (((Enum) constant).name().equalsIgnoreCase(text)) {
						return (T) constant;
					}
				}
				throw new IllegalCICSAttributeException(this, text + " is not a value of " + cicsName); //$NON-NLS-1$
			}
		} catch (NumberFormatException e) {
			throw new IllegalCICSAttributeException(this, text + " is not a number"); //$NON-NLS-1$
		} catch (ParseException e) {
			throw new IllegalCICSAttributeException(this, text + " is not a date and time " + DATE_FORMAT); //$NON-NLS-1$
		}
		return (T) value;
	}

	public void validate(T value) throws IllegalCICSAttributeException {
		if (value == null || value == unsupportedValue) {
			return;
		}
		if (!type.isInstance(value)) {
			throw new IllegalCICSAttributeException(this, value + " is not a " + type.getSimpleName()); //$NON-NLS-1$
		}
		if (maximumLength >= 0 && value instanceof String && ((String) value).length() > maximumLength) {
			throw new IllegalCICSAttributeException(this, cicsName + " can be at most " + maximumLength + " characters long"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (value instanceof Number && minimum != null) {
			long l = ((Number) value).longValue();
			if (l < minimum.longValue() || l > maximum.longValue()) {
				throw new IllegalCICSAttributeException(this, cicsName + " must be between " + minimum + " and " + maximum); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CICSAttribute<?>)) {
			return false;
		}
		CICSAttribute<?> other = (CICSAttribute<?>) o;
		return cicsName.equals(other.cicsName) && propertyId.equals(other.propertyId) && type == other.type;
	}

	@Override
	public int hashCode() {
		return cicsName.hashCode() * 31 + propertyId.hashCode();
	}

	@Override
	public String toString() {
		return cicsName;
	}
}
