package com.ibm.cics.core.ui.editors.behaviour;

/**
 * A behaviour which a control has if it supports undoable properties. This generalizes the notions of undoable
 * behaviour for UI components.
 */
public interface IUndoableControl extends ControlSelectionBehaviour {

	static final String COPYRIGHT = "Licensed Materials - Property of Example 5655-Y04 (c) Copyright Example Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Make the control enabled or disabled.
	 */
	void setEnabled(boolean enabled);
	
	/**
	 * Set the user interface name of the control 
	 */
	void setName(String name);
	
	/**
	 * Set the listener for events from this property. Only one listener may be set.
	 */
	void setListener(UndoableControlListener listener);
	
	/**
	 * Clears the single listener set by setListener.
	 */
	void unsetListener();
	
}
