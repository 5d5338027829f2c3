/*
 * Converts command parameter strings to and from ISystemParameter.SourceValue constants, and
 * refuses any constant flagged as special.
 */
package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.model.ISystemParameter;

import org.eclipse.core.commands.AbstractParameterValueConverter;
import org.eclipse.core.commands.ParameterValueConversionException;

public class EditSITParamsSourceValueConverter extends AbstractParameterValueConverter {
	
	static final String COPYRIGHT = "Licensed Materials - Property of Acme 5655-Y04 (c) Copyright Acme Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	@Override
	public Object convertToObject(String parameterValue) throws ParameterValueConversionException {
		try {
			// The string must match a constant name exactly. An unknown name raises
			// IllegalArgumentException, which is rethrown below as a
			// ParameterValueConversionException with the same message.
			ISystemParameter.SourceValue ret = ISystemParameter.SourceValue.valueOf(parameterValue);
			if (ret.isSpecialValue()) {
				throw new ParameterValueConversionException("Special values are not legal!");
			}
			return ret;
		} catch (IllegalArgumentException iae) {
			//Wrap the IAE with the PVCE
			throw new ParameterValueConversionException(iae.getMessage(), iae);
		}
	}

	@Override
	public String convertToString(Object parameterValue) throws ParameterValueConversionException {
		// A string passes through unchanged, so it is not checked against the enum on this path.
		if (parameterValue instanceof String) {
			return (String) parameterValue;
		}
		// Any value that is neither a String nor a SourceValue fails this cast with a
		// ClassCastException.
		return ((ISystemParameter.SourceValue) parameterValue).toString();
	}

}
