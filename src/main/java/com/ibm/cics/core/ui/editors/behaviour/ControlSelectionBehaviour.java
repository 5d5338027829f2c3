package com.ibm.cics.core.ui.editors.behaviour;

import org.eclipse.swt.widgets.Control;

/**
 * A behaviour which a control has if it supports firing events whenever it would be ideal to capture a selection. The
 * exact nature of a selection depends on the control, but might well be activating an item in a list. 
 */
public interface ControlSelectionBehaviour {

	/**
	 * Interface constants are implicitly public, static and final, so every implementing class
	 * inherits this field.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example 5655-Y04 (c) Copyright Example Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Add a selection listener for a control. The same listener may be added to several controls.
	 * @param control The control to listen to
	 * @param listener The listener to add for this control
	 */
	void addListener(Control control, ControlSelectionBehaviourListener listener);

	/**
	 * Remove a selection listener for a control. The same listener may be added to several controls.
	 * @param control The control to remove listener from 
	 * @param listener A listener for this control, if not previously added, this is no-operation
	 */
	void removeListener(Control control, ControlSelectionBehaviourListener listener);

}
