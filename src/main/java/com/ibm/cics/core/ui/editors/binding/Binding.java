package com.ibm.cics.core.ui.editors.binding;

import com.ibm.cics.core.ui.editors.EditorConstants;
import com.ibm.cics.core.ui.editors.behaviour.IUndoableControl;
import com.ibm.cics.core.ui.editors.behaviour.UndoableControlAdapter;
import com.ibm.cics.core.ui.editors.behaviour.UndoableControlEvent;
import com.ibm.cics.core.ui.editors.behaviour.UndoableControlListener;
import com.ibm.cics.core.ui.flhsupport.FLHSupport;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.widgets.Control;

/**
 * A basic implementation of {@link IBinding} that should be extended to create a new binding.
 */
public abstract class Binding implements IBinding, EditorConstants {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private IUndoableControl[] undoableControls;
	private boolean enabled;
	private String name;
	protected int traverseTime;

	public Binding(IUndoableControl[] undoableControls, String bindingName) {
		this.undoableControls = undoableControls;
		// Called through setName so that every control takes the binding's name from the start.
		// The undo executor labels operations with that name.
		setName(bindingName);
	}

	public Binding(IUndoableControl undoableControl, String bindingName) {
		// Wraps the single control in a one-element array, so the rest of the class always works
		// with the array.
		this(new IUndoableControl[] { undoableControl }, bindingName);
	}

	public void setName(String name) {
		this.name = name;
		for (IUndoableControl undoableControl : undoableControls) {
			undoableControl.setName(name);
		}
	}

	public String getName() {
		return name;
	}

	/** {@inheritDoc}. Every control associated with this binding forwards its changes to the listener. */
	public void setListener(final IBindingChangeListener listener) {
		// One forwarding instance is shared by all controls, so a change in any of them calls the
		// same binding listener.
		UndoableControlListener forwardingListener = new BindingForwardingControlChangeListener(listener);

		for (IUndoableControl control : undoableControls) {
			control.setListener(forwardingListener);
		}
	}

	/** A listener that forwards a control change to an instance of {@link IBindingChangeListener} */
	private class BindingForwardingControlChangeListener extends UndoableControlAdapter {
		private final IBindingChangeListener bindingChangeListener;

		/**
		 * Create a new {@link BindingForwardingControlChangeListener}
		 * 
		 * @param bindingChangeListener the listener to forward all change events too
		 */
		public BindingForwardingControlChangeListener(IBindingChangeListener bindingChangeListener) {
			this.bindingChangeListener = bindingChangeListener;
		}

		/* (non-Javadoc)
		 * @see com.ibm.cics.core.ui.editors.behaviour.UndoableControlAdapter#operationPerformed(com.ibm.cics.core.ui.editors.behaviour.UndoableControlEvent)
		 */
		@Override
		public void operationPerformed(UndoableControlEvent e) {
			// Changes made while the binding is copying model values into its controls are not
			// reported. Reporting them would push the same values straight back into the model.
			if (!aligning) {
				bindingChangeListener.bindingChanged();
			}
		}
	}

	/** {@inheritDoc}. Unsets the listener on every control associated with this binding. */
	public void unsetListener() {
		for (IUndoableControl control : undoableControls) {
			control.unsetListener();
		}
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		setBehavioursEnabled(enabled);
	}

	/**
	 * True only for the duration of alignBindingToModel.
	 */
	private boolean aligning = false;

	/**
	 * This method is final so the flag is always set around the subclass's work. The finally block
	 * clears it even when AlignException is thrown.
	 */
	public final void alignBindingToModel(IModelState modelState) throws AlignException {
		try {
			aligning = true;
			alignBindingToModelImpl(modelState);
		} finally {
			aligning = false;
		}
	}

	public abstract void alignBindingToModelImpl(IModelState modelState) throws AlignException;

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Implementations of this method should enable or disable all behaviours (Sham, dependency, etc.). Implementations should not concern themselves with
	 * model state.
	 * 
	 * @param enabled if to enable or diasble behaviours
	 */
	protected abstract void setBehavioursEnabled(boolean enabled);

	/**
	 * Adds focus and help listeners to a control so that a context ID string is passed to {@link FLHSupport} for synchronising help and showing help for
	 * context-sensitive hyperlinks in the UI.
	 * 
	 * @param control the control to attach listeners to
	 * @param helpContextId the context ID string the {@link FLHSupport} will use to ask the view for information
	 */
	protected void addFieldLevelHelpSupport(Control control, final String helpContextId) {
		control.addHelpListener(new HelpListener() {
			public void helpRequested(HelpEvent e) {
				FLHSupport.showHelp(helpContextId);
			}
		});

		control.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
			}

			public void focusGained(FocusEvent e) {
				FLHSupport.requestSynchronizeShownHelp(helpContextId);
			}
		});
	}

	public String toString() {
		return name;
	}

	/**
	 * Converts a control to a set of controls
	 * 
	 * @param aControl a control to place in the set
	 * @return a <strong>modifiable</strong> set that contains the control
	 */
	protected static Set<Control> toSet(Control aControl) {
		Set<Control> result = new HashSet<Control>(1);
		result.add(aControl);
		return result;
	}

	/**
	 * Converts a list of controls to a set of controls
	 * 
	 * @param controls a control to place in the set
	 * @return a <strong>modifiable</strong> set that contains the controls
	 */
	protected Set<Control> toSet(Control... controls) {
		// The set is sized to the argument count. Duplicate controls collapse to one entry.
		Set<Control> result = new HashSet<Control>(controls.length);
		for (Control aControl : controls) {
			result.add(aControl);
		}
		return result;
	}

	public void setTraverseTime(int time) {
		traverseTime = time;
	}
}
