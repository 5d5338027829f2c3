/*
 * Collects selection and deselection events for SWT controls and later delivers them to listeners
 * registered for each control. Callers queue changes with controlSelected and controlDeselected,
 * then call notifyListeners. notifyListeners reports every queued deselection with false before
 * any queued selection with true, then empties both queues. The listener map and both queues are
 * created lazily on first use.
 */
package com.ibm.cics.core.ui.editors.behaviour;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.widgets.Control;

public class ControlSelectionListenerManager {
	
	static final String COPYRIGHT = "Licensed Materials - Property of Example 5655-Y04 (c) Copyright Example Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Listener sets per control; because each is a set, adding the same listener twice for one
	 * control still delivers each event to it once.
	 */
	private Map<Control, Set<ControlSelectionBehaviourListener>> listeners;
	
	/**
	 * Pending controls in call order; a control queued twice is notified twice.
	 */
	private List<Control> selectedControls;
	
	private List<Control> deselectedControls;
		
	public void addListener(Control control, ControlSelectionBehaviourListener listener) {
		if (listeners == null) {
			listeners = new HashMap<Control, Set<ControlSelectionBehaviourListener>>();
		}
		Set<ControlSelectionBehaviourListener> myListeners = listeners.get(control);
		if (myListeners == null) {
			myListeners = new HashSet<ControlSelectionBehaviourListener>();
			listeners.put(control, myListeners);
		}
		myListeners.add(listener);		
	}
	
	public void removeListener(Control control, ControlSelectionBehaviourListener listener) {
		if (listeners != null) {
			Set<ControlSelectionBehaviourListener> myListeners = listeners.get(control);
			if (myListeners != null) {
				myListeners.remove(listener);
			}
		}
	}

	/**
	 * Looks up only this control's listeners; a control with none registered is skipped without
	 * error.
	 */
	private void notifySelected(Control control) {
		if (listeners != null) {
			Set<ControlSelectionBehaviourListener> myListeners = listeners.get(control);
			if (myListeners != null) {
				for (ControlSelectionBehaviourListener listener : myListeners) {
					listener.selectionChanged(true);
				}
			}
		}		
	}
	
	private void notifyDeselected(Control control) {
		if (listeners != null) {
			Set<ControlSelectionBehaviourListener> myListeners = listeners.get(control);
			if (myListeners != null) {
				for (ControlSelectionBehaviourListener listener : myListeners) {
					listener.selectionChanged(false);
				}
			}
		}		
	}

	public void controlSelected(Control control) {
		if (selectedControls == null) {
			selectedControls = new LinkedList<Control>();
		}
		selectedControls.add(control);
	}
	
	public void controlDeselected(Control control) {
		if (deselectedControls == null) {
			deselectedControls = new LinkedList<Control>();
		}
		deselectedControls.add(control);
	}
	
	/**
	 * Notify listeners of all pending deselections, then of all pending selections, and clear them
	 */
	public void notifyListeners() {
		if (deselectedControls != null) {
			for (Control deselectedControl : deselectedControls) {
				notifyDeselected(deselectedControl);
			}
		}
		// Drops the delivered queue so the next notifyListeners call starts empty; the whole
		// deselection pass finishes before any selection is sent.
		deselectedControls = null;
		if (selectedControls != null) {
			for (Control selectedControl : selectedControls) {
				notifySelected(selectedControl);
			}
		}
		selectedControls = null;
	}
		
}
