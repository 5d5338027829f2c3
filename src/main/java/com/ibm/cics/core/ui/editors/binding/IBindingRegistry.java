package com.ibm.cics.core.ui.editors.binding;

import java.util.List;
import java.util.Set;

import org.eclipse.swt.widgets.Control;

/**
 * Keeps bindings in step with the properties (ids) they are registered for.
 */
public interface IBindingRegistry {


	/**
	 * Registers the binding for the properties with the ids; each id belongs to one binding.
	 */
	void register(IBinding aBinding, Object... ids);

	/**
	 * The binding stops being kept in step with the properties it was registered for.
	 */
	void deregister(IBinding aBinding);

	/**
	 * Enables or disables every binding (a binding is only ever enabled when its properties can be
	 * changed).
	 */
	void setEnabled(boolean enabled);

	/**
	 * @return the controls of the bindings of the properties with the ids
	 */
	List<Control> getControlsForError(Set<?> ids);

	/**
	 * The time of the traverse event moving the focus, as in IBinding.setTraverseTime.
	 */
	void setTraverseTime(int traverseTime);
}
