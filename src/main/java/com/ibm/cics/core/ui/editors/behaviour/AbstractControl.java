package com.ibm.cics.core.ui.editors.behaviour;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.widgets.Control;

/**
 * Provides a base for undoable controls 
 *
 */
public abstract class AbstractControl implements IUndoableControl {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Systems 5655-Y04 (c) Copyright Northwind Systems 2009, 2011 All Rights " + 
		"Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
		"by GSA ADP Schedule Contract with Northwind Systems."; 

	/**
	 * A single listener; setListener replaces any earlier one, and null drops every notification.
	 */
	private UndoableControlListener listener;
	private String name = "UndoableControl";
	/**
	 * Controls start disabled until setEnabled(true) is called.
	 */
	private boolean enabled = false;
	private ControlSelectionListenerManager controlSelectionListenerManager = new ControlSelectionListenerManager();

	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	public void setListener(UndoableControlListener aListener) {
		listener = aListener;
	}
	
	@Override
	public void unsetListener() {
		listener = null;
	}
	
	/**
	 * Final so every enablement change is followed by updateEnablement.
	 */
	@Override
	final public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		updateEnablement();
	}
	
	protected boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * To be called when the wrapped control is changed
	 * @param event event describing the change
	 */
	protected void controlChanged(UndoableControlEvent event) {
		// Order is fixed: enablement is refreshed first, then the selection listeners are told,
		// and finally the undoable-control listener receives the operation.
		updateEnablement();
		notifyControlListeners();
		notifyOperationPerformed(event);
	}

	/**
	 * Called to bring the enablement of the wrapped control up to date
	 */
	protected abstract void updateEnablement();

	/**
	 * To be called when the control becomes selected
	 * @param control the selected control
	 */
	protected void controlSelected(Control control) {
		controlSelectionListenerManager.controlSelected(control);
	}

	/**
	 * To be called when the control becomes deselected
	 * @param control the deselected control
	 */
	protected void controlDeselected(Control control) {
		controlSelectionListenerManager.controlDeselected(control);
	}

	@Override
	public void addListener(Control control, ControlSelectionBehaviourListener listener) {
		controlSelectionListenerManager.addListener(control, listener);
	}

	@Override
	public void removeListener(Control control, ControlSelectionBehaviourListener listener) {
		controlSelectionListenerManager.removeListener(control, listener);
	}

	/**
	 * To be called when control event listeners need to be updated
	 */
	protected void notifyControlListeners() {
		controlSelectionListenerManager.notifyListeners();
	}

	/**
	 * To be called when an undoable operation has been performed
	 * @param e the undoable operation event
	 */
	protected void notifyOperationPerformed(UndoableControlEvent e) {
		// With no listener set, this and the other notify methods do nothing and the event is
		// dropped.
		if (listener != null) {
			listener.operationPerformed(e);
		}
	}

	/**
	 * To be called when focus is gained
	 * @param e the focus event
	 */
	protected void notifyFocusGained(FocusEvent e) {
		if (listener != null) {
			listener.focusGained(e);
		}
	}

	/**
	 * To be called when focus is lost
	 * @param e the focus event
	 */
	protected void notifyFocusLost(FocusEvent e) {
		if (listener != null) {
			listener.focusLost(e);
		}
	}

	/**
	 * To be called on a traverse event
	 * @param e the traverse event
	 */
	protected void notifyTraverseEvent(TraverseEvent e) {
		if (listener != null) {
			listener.traverseEvent(e);
		}
	}

}
