/*
 * Contract for objects that create an SWT Label with the given text under the supplied parent
 * Composite and return it.
 */
package com.ibm.cics.core.ui.editors.controls;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public interface ILabelBuilder {
	
	String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	Label buildLabel(Composite parent, String labelText);
	
}
