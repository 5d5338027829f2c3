/*
 * Contract for objects that create a Composite inside a given parent, using the supplied column
 * count.
 */
package com.ibm.cics.core.ui.editors.controls;

import org.eclipse.swt.widgets.Composite;

public interface ICompositeBuilder {
	
	String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	Composite buildComposite(Composite parent, int columns);

}
