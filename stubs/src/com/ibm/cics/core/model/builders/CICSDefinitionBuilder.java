/* Stand-in for the common base of the builders of the product bundle com.ibm.cics.core.model
 * (package builders): a new definition of one type, with setters for its attributes. Its record
 * knows the type, so a bundle project can tell which file it becomes; a builder can be made for the
 * record of a definition file (forRecord). */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.AbstractCICSType;
import com.ibm.cics.core.model.DefinitionBuilder;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.SMConnectionRecord;

import java.lang.reflect.Constructor;
import java.util.Date;

public abstract class CICSDefinitionBuilder extends DefinitionBuilder {

	/** Attributes a copy of another definition does not take: where it lives and when it changed. */
	private static final String[] NOT_COPIED = { "CSDGROUP", "RESGROUP", "CREATETIME", "CHANGETIME", "CHANGEUSRID", "CHANGEAGENT", "CHANGEAGREL" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	/** A new definition of the type with the name. */
	protected CICSDefinitionBuilder(ICICSType<?> type, String name) {
		super(type);
		setName(name);
	}

	/** A definition of the type holding the values of the record (e.g. read from a file). */
	protected CICSDefinitionBuilder(ICICSType<?> type, SMConnectionRecord values) {
		super(type, values);
	}

	/** Sets the name (the type's name attribute). */
	public void setName(String name) {
		setByCicsName(getCICSType().getNameAttribute(), name);
	}

	/** Sets the version (DEFVER); 0 or less leaves it to the repository (the first free version). */
	public void setVersion(long version) {
		setByCicsName("DEFVER", version > 0 ? Long.valueOf(version) : null); //$NON-NLS-1$
	}

	public void setDescription(String description) {
		setByCicsName("DESCRIPTION", description); //$NON-NLS-1$
	}

	/** Sets the attribute (null unsets it). */
	protected <T> void set(ICICSAttribute<T> attribute, T value) {
		setAttributeValue(attribute, value);
	}

	/** @return the value of the attribute, or null */
	protected <T> T get(ICICSAttribute<T> attribute) {
		return getAttributeValue(attribute);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void setByCicsName(String cicsName, Object value) {
		ICICSAttribute attribute = getCICSType().findAttributeByCicsName(cicsName);
		if (attribute != null) {
			setAttributeValue(attribute, value);
		}
	}

	/**
	 * Copies the attribute values of another definition that this builder does not hold yet, except
	 * where the definition lives and when it changed.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void copy(ICICSObject source) {
		if (source == null || !(getCICSType() instanceof AbstractCICSType<?>)) {
			return;
		}
		for (ICICSAttribute attribute : ((AbstractCICSType<?>) getCICSType()).getAttributes()) {
			if (super.getRecord().contains(attribute.getCicsName()) || isNotCopied(attribute)) {
				continue;
			}
			Object value;
			try {
				value = source.getAttributeValue(attribute);
			} catch (RuntimeException e) {
				continue;
			}
			if (value != null && value != attribute.getUnsupportedValue()) {
				setAttributeValue(attribute, value);
			}
		}
	}

	private static boolean isNotCopied(ICICSAttribute<?> attribute) {
		if (attribute.getType() == Date.class) {
			return true;
		}
		for (String name : NOT_COPIED) {
			if (name.equals(attribute.getCicsName())) {
				return true;
			}
		}
		return false;
	}

	/** The values set so far, in a record that knows the type. */
	@Override
	public SMConnectionRecord getRecord() {
		return new Record(getCICSType(), super.getRecord());
	}

	/**
	 * A builder for the values of a record of the type: the builder class named after the type (e.g.
	 * TransactionDefinitionBuilder for TransactionDefinition), or a plain DefinitionBuilder.
	 */
	public static DefinitionBuilder forRecord(ICICSType<?> type, SMConnectionRecord values) {
		String simpleName = type.getInterfaceType().getSimpleName();
		if (simpleName.startsWith("I")) { //$NON-NLS-1$
			simpleName = simpleName.substring(1);
		}
		try {
			Class<?> builderClass = Class.forName(CICSDefinitionBuilder.class.getPackage().getName() + "." + simpleName + "Builder"); //$NON-NLS-1$ //$NON-NLS-2$
			Constructor<?> constructor = builderClass.getConstructor(SMConnectionRecord.class);
			return (DefinitionBuilder) constructor.newInstance(values);
		} catch (ReflectiveOperationException | ClassCastException e) {
			return new DefinitionBuilder(type, values);
		}
	}

	/** The attribute values of a builder, with its type. */
	public static class Record extends SMConnectionRecord {

		private final ICICSType<?> type;

		public Record(ICICSType<?> type, SMConnectionRecord values) {
			super(values.asMap());
			this.type = type;
		}

		public ICICSType<?> getCICSType() {
			return type;
		}
	}
}
