/* Stand-in for com.ibm.cics.core.model.DefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * definition of a type being built: its attribute values (text form by CICS name) make the record that
 * creates it. The builders of each type (core.model.builders) extend it with their constructors and
 * setters; a bundle project reads definition files into it. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectContainer;
import com.ibm.cics.model.ICICSObjectReference;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IllegalCICSAttributeException;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.model.mutable.IMutableCICSDefinition;
import com.ibm.cics.sm.comm.MutableSMConnectionRecord;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class DefinitionBuilder implements IDefinitionBuilder, IMutableCICSDefinition {

	private final ICICSType<?> type;
	private final MutableSMConnectionRecord record = new MutableSMConnectionRecord(null);

	public DefinitionBuilder(ICICSType<?> type) {
		this.type = type;
	}

	/** A builder holding the values of a record, e.g. one read from a definition file. */
	public DefinitionBuilder(ICICSType<?> type, SMConnectionRecord values) {
		this(type);
		if (values != null) {
			for (String name : values) {
				record.set(name, values.get(name));
			}
		}
	}

	@SuppressWarnings("unchecked")
	public ICICSType<? extends IDefinition> getObjectType() {
		return (ICICSType<? extends IDefinition>) type;
	}

	public ICICSType<?> getCICSType() {
		return type;
	}

	public String getName() {
		return record.get(type.getNameAttribute());
	}

	public SMConnectionRecord getRecord() {
		return record;
	}

	public <T> void setAttributeValue(ICICSAttribute<T> attribute, T value) {
		if (value == null) {
			record.unset(attribute.getCicsName());
		} else {
			record.set(attribute.getCicsName(), attribute.internalToExternal(value));
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T getAttributeValue(IAttribute<T> attribute) {
		if (!(attribute instanceof ICICSAttribute<?>)) {
			return null;
		}
		ICICSAttribute<T> cicsAttribute = (ICICSAttribute<T>) attribute;
		String text = record.get(cicsAttribute.getCicsName());
		if (text == null) {
			return null;
		}
		try {
			return cicsAttribute.externalToInternal(text);
		} catch (IllegalCICSAttributeException e) {
			return cicsAttribute.getUnsupportedValue();
		}
	}

	@SuppressWarnings("rawtypes")
	public ICICSObjectReference getCICSObjectReference() {
		return null;
	}

	public ICICSObjectContainer<? extends ICICSObject> getCICSContainer() {
		return null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + type.getResourceTableName() + " " + record + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
