/*
 * Wraps a CICS object property source so that an attribute is hidden when its current value is
 * that attribute's unsupported marker. Every attribute that is shown is reported as editable.
 */
package com.ibm.cics.core.ui.editors.internal;

import com.ibm.cics.core.ui.properties.AbstractFilteredTypedObjectPropertySource;
import com.ibm.cics.core.ui.properties.IAttributePropertyDescriptor;
import com.ibm.cics.core.ui.properties.ICICSObjectPropertyDescriptor;
import com.ibm.cics.core.ui.properties.ICICSObjectPropertySource;

public class FilteredPropertySource extends AbstractFilteredTypedObjectPropertySource{

	final static String COPYRIGHT =
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2009, 2011" + //$NON-NLS-1$
		" All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with IBM Corp.";  //$NON-NLS-1$#
	

	/**
	 * The wrapped source is kept here as well, so that isVisible can read the current value of
	 * each attribute.
	 */
	private final ICICSObjectPropertySource propertySource;
	
	/**
	 * @param propertySource
	 */
	public FilteredPropertySource(ICICSObjectPropertySource propertySource) {
		super(propertySource);
		this.propertySource = propertySource;
	}

	@Override
	protected boolean isVisible(IAttributePropertyDescriptor desc) {
		// The cast assumes every descriptor given is an ICICSObjectPropertyDescriptor. The
		// comparison below uses ==, so only the exact unsupported-value instance hides an
		// attribute; an equal but distinct object leaves it visible.
		ICICSObjectPropertyDescriptor typedRestDescriptor = (ICICSObjectPropertyDescriptor) desc;
		// It is visible as long as it is NOT UNSUPPORTED
		if (propertySource.getPropertyValue(desc.getId()) == typedRestDescriptor.getAttribute().getUnsupportedValue()) {
			return false;
		}
		return true;
	}
	
	@Override
	protected boolean isMutable(IAttributePropertyDescriptor desc) {
		// Editability does not depend on the descriptor or on the value.
		return true;
	}

}
