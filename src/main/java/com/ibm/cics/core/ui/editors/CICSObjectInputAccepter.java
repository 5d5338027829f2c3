package com.ibm.cics.core.ui.editors;

import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.IllegalCICSAttributeException;

/**
 * Input accepter for editors on CICS objects whose property ids are their {@link ICICSAttribute}s.
 * A value is checked with the attribute's own validation, and converted between the model value
 * and the text the user edits with the attribute's external form.
 */
public class CICSObjectInputAccepter implements IInputAccepter {


	/**
	 * Accepts the new value of an attribute when the attribute's validation passes. Ids that are
	 * not CICS attributes are accepted as they are.
	 */
	@Override
	public void acceptChange(Object id, Object value) throws AcceptFailedException {
		// Ids that are not CICS attributes are accepted without any check.
		if (id instanceof ICICSAttribute) {
			try {
				// The value is first cast to the attribute's type, so a value of the wrong type
				// fails as a ClassCastException and becomes an AcceptFailedException. Class.cast
				// lets null through to the validation.
				validate((ICICSAttribute<?>) id, value);
			} catch (IllegalCICSAttributeException e) {
				throw new AcceptFailedException(e.getMessage());
			} catch (ClassCastException e) {
				throw new AcceptFailedException(e.getMessage());
			}
		}
	}

	@Override
	public String getEditableValue(Object id, Object value) throws AcceptFailedException {
		// Null is shown as an empty string before any attribute conversion.
		if (value == null) {
			return ""; //$NON-NLS-1$
		}
		if (id instanceof ICICSAttribute) {
			try {
				return toExternal((ICICSAttribute<?>) id, value);
			} catch (ClassCastException e) {
				throw new AcceptFailedException(e.getMessage());
			}
		}
		return String.valueOf(value);
	}

	@Override
	public Object getInternalValue(Object id, String value) throws AcceptFailedException {
		if (id instanceof ICICSAttribute) {
			try {
				return ((ICICSAttribute<?>) id).externalToInternal(value);
			} catch (IllegalCICSAttributeException e) {
				throw new AcceptFailedException(e.getMessage());
			}
		}
		return value;
	}

	private static <T> void validate(ICICSAttribute<T> attribute, Object value) throws IllegalCICSAttributeException {
		// The type parameter lets the cast and the validation agree on the same T.
		attribute.validate(attribute.getType().cast(value));
	}

	private static <T> String toExternal(ICICSAttribute<T> attribute, Object value) {
		return attribute.internalToExternal(attribute.getType().cast(value));
	}
}
