/*
 * Callback interface that receives one boolean telling whether the control it was registered for
 * has just become selected or deselected.
 */
package com.ibm.cics.core.ui.editors.behaviour;

/**
 * A listener for events on selection of controls
 */
public interface ControlSelectionBehaviourListener {

	static final String COPYRIGHT = "Licensed Materials - Property of Example 5655-Y04 (c) Copyright Example Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	void selectionChanged(boolean selected);

}
