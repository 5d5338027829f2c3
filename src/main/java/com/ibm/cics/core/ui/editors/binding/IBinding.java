package com.ibm.cics.core.ui.editors.binding;

import java.util.Set;

import org.eclipse.swt.widgets.Control;

/**
 * Binds some controls to one or more properties of an editor input (the model). The binding shows
 * the model's values in its controls, and gives back the values the user entered in them; a
 * {@link IBindingRegistry} decides when each happens.
 */
public interface IBinding {


	/**
	 * The binding could not show the model's values.
	 */
	class AlignException extends Exception {

		private static final long serialVersionUID = 1L;

		public AlignException(String message) {
			super(message);
		}

		public AlignException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	/**
	 * Puts the values shown in the controls into the state: a change for each property of the
	 * binding, or an error when a value is not valid.
	 */
	void alignModelToBinding(IBindingState bindingState);

	/**
	 * Shows the model's values (as given in the state) in the controls, without reporting it as a
	 * change.
	 */
	void alignBindingToModel(IModelState modelState) throws AlignException;

	/**
	 * The name an error falls back to when a control has no "ERROR_NAME" data.
	 */
	String getName();

	void setEnabled(boolean enabled);

	/**
	 * @return the controls that show the properties with the given ids (none when the binding shows
	 *         none of them)
	 */
	Set<Control> getControlsForError(Set<?> ids);

	/**
	 * The listener hears each change the user makes in the controls; only one is kept.
	 */
	void setListener(IBindingChangeListener listener);

	/**
	 * Drops the listener given to setListener.
	 */
	void unsetListener();

	/**
	 * The time of the traverse event that is moving the focus, so controls that react to it (radio
	 * buttons) can tell a traverse from a click.
	 */
	void setTraverseTime(int time);
}
