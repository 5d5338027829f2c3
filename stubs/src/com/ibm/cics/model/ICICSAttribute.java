/* Stand-in for com.ibm.cics.model.ICICSAttribute (product bundle com.ibm.cics.model): an attribute of a
 * CICS type, known by its CICS name, with its default, its "not applicable" value and the conversion
 * between its value and the text the server and the user see. */
package com.ibm.cics.model;

import com.ibm.cics.model.meta.IAttribute;

public interface ICICSAttribute<T> extends IAttribute<T> {

	String getCicsName();

	T getDefaultValue();

	/** The value the server gives when the attribute does not apply to an object. */
	T getUnsupportedValue();

	String internalToExternal(T value);

	T externalToInternal(String value) throws IllegalCICSAttributeException;

	void validate(T value) throws IllegalCICSAttributeException;
}
