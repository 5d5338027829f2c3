package com.ibm.cics.core.ui.editors.binding;

import com.ibm.cics.core.ui.editors.IExplorerEditorInput;
import com.ibm.cics.core.ui.editors.IPropertyValueChangeListener;
import com.ibm.cics.core.ui.editors.behaviour.IUndoableOperationExecutor;
import com.ibm.cics.eclipse.common.editor.EditorMessageManagerAdapter;
import com.ibm.cics.eclipse.common.editor.IError;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * A central registry of Bindings - see {@link IBinding}
 *
 */
public class BindingRegistry implements IBindingRegistry {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/** The logger for the BindingRegistry */
	private Logger logger = Logger.getLogger("com.ibm.cics.core.ui");

	/**
	 * Each attribute id belongs to at most one binding, and register enforces this. bindingToIds
	 * is the reverse index, and its keys define which bindings are registered.
	 */
	private Map<Object, IBinding> idsToBinding = new HashMap<Object, IBinding>();
	private Map<IBinding, Object[]> bindingToIds = new HashMap<IBinding, Object[]>();
	private Map<IBinding, Boolean> bindingMutability = new HashMap<IBinding, Boolean>();
	// the errors last recorded for each binding, so they can be cleared from
	// the message manager when the binding is next aligned
	private Map<IBinding, List<IError>> bindingErrors = new HashMap<IBinding, List<IError>>();
	private IUndoableOperationExecutor executor;
	private IExplorerEditorInput editorInput;
	/**
	 * Set while model values are written from a binding. It stops the resulting property events
	 * from aligning the binding back.
	 */
	private boolean aligningModel = false;
	private IBindingRegistryListener listener;

	// Whether the registry is aligning bindings to the model
	boolean aligning = false;

	/**
	 * Listens to changes from the binding's editor input, when it happens it refreshes the the binding that wishes to use that data.
	 */
	private IPropertyValueChangeListener editorInputListener = new IPropertyValueChangeListener() {
		public void attributeValueChanged(IExplorerEditorInput source, Object id, Object oldValue, Object newValue) {
			// Events for ids with no binding pass null, which alignBindingToModel ignores because
			// null is never registered.
			synchronized (BindingRegistry.this) {
				// Align the binding to the model so it picks up the new value
				alignBindingToModel(idsToBinding.get(id));
			}
		}
	};
	private final EditorMessageManagerAdapter messageManager;

	/**
	 * Same as {@link #BindingRegistry(IUndoableOperationExecutor, EditorMessageManagerAdapter)} but also sets the editor input
	 * 
	 * @param executor the undoable operation executor
	 * @param editorInput the editor which the binding registry is listening to
	 * @param messageManager the editor's message manager
	 */
	public BindingRegistry(IUndoableOperationExecutor executor, IExplorerEditorInput editorInput, EditorMessageManagerAdapter messageManager) {
		this(executor, messageManager);
		setEditorInput(editorInput);
	}

	/**
	 * Creates a binding registry that initially has no editor input
	 * 
	 * @param executor the undoable operation executor
	 * @param messageManager the editor's message manager
	 */
	public BindingRegistry(IUndoableOperationExecutor executor, EditorMessageManagerAdapter messageManager) {
		this.messageManager = messageManager;
		this.executor = executor;
	}

	/**
	 * Sets the editor the binding registry is listening to for changes in property values.
	 * 
	 * @param editorInput the editor the binding registry is listening to
	 */
	public synchronized void setEditorInput(IExplorerEditorInput editorInput) {
		// The listener is moved from the old input to the new one so that only one input drives
		// the bindings. A null input leaves the registry unattached, and then canAlign disables
		// every binding.
		if (this.editorInput != null)
			this.editorInput.removePropertyValueChangeListener(editorInputListener);
		this.editorInput = editorInput;
		if (this.editorInput != null)
			this.editorInput.addPropertyValueChangeListener(editorInputListener);

		refreshUI();
	}

	/**
	 * Sets a listener, only one is supported
	 * 
	 * @param listener the listener to set
	 */
	public void setListener(IBindingRegistryListener listener) {
		this.listener = listener;
	}

	/**
	 * Unsets the listener, removing the reference to it
	 */
	public void unsetListener() {
		this.listener = null;
	}

	/**
	 * {@inheritDoc} Note the binding itself is not disabled/deleted/modified in any way.
	 * 
	 * @param aBinding
	 * @throws IllegalArgumentException if the binding was not already added to the registry, this is done to catch bugs.
	 */
	public synchronized void deregister(IBinding aBinding) {
		// Unknown bindings are rejected, so a double deregister shows up as an error instead of
		// passing silently.
		if (!bindingToIds.containsKey(aBinding)) {
			throw new IllegalArgumentException("Could not deregister binding '" + aBinding + "' as it was not registered");
		}

		Object[] bindingAttributes = bindingToIds.remove(aBinding);

		for (Object attribute : bindingAttributes) {
			idsToBinding.remove(attribute);
		}
		bindingMutability.remove(aBinding);
		bindingErrors.remove(aBinding);
	}

	/**
	 * {@inheritDoc} This is done by attemping to set the current state immediately.
	 * 
	 * @param aBinding the binding to add to the registry
	 * @param attributes The ids of the attribute values (which can be anything) that this binding is associated with. this must be non-null.
	 * @throws IllegalArgumentException if the binding was already added to the registry or any of its ids are registered with other bindings, this is done
	 *             to catch bugs.
	 */
	public synchronized void register(final IBinding aBinding, Object... attributes) {
		// All checks run before anything is changed, so a rejected registration leaves the
		// registry unchanged.
		if (bindingToIds.containsKey(aBinding)) {
			throw new IllegalArgumentException("The supplied binding " + aBinding + " was already registered");
		}

		for (Object attribute : attributes) {
			if (idsToBinding.containsKey(attribute)) {
				throw new IllegalArgumentException("The supplied attribute '" + attribute + "' was already registered to binding '" + idsToBinding.get(attribute) + "'");
			}
		}

		// Every change in the binding is pushed to the model unless the change came from a model
		// write already in progress.
		aBinding.setListener(new IBindingChangeListener() {
			public void bindingChanged() {
				if (listener != null)
					listener.stateChanged();
				if (!aligningModel) {
					alignModelToBinding(aBinding);
				}
			}

		});

		// Ensure consistent state, when added all the bindings must be mutable
		boolean mutable = true;

		// Ok now we're clean, lets add the binding too.
		for (Object attribute : attributes) {
			idsToBinding.put(attribute, aBinding);
		}
		bindingToIds.put(aBinding, attributes);
		bindingMutability.put(aBinding, mutable);

		// The new binding is filled from the model at once. With no editor input it is disabled
		// instead.
		alignBindingToModel(aBinding);
	}

	public void refreshUI() {
		// The bindings are copied into a list first, so the loop does not walk the live key set
		// while alignment, which can deregister, is in progress.
		List<IBinding> copyOfBindings = new ArrayList<IBinding>(bindingToIds.size());

		copyOfBindings.addAll(bindingToIds.keySet());
		for (IBinding binding : copyOfBindings) {
			alignBindingToModel(binding);
		}
	}

	/**
	 * Errors from the previous alignment are cleared before new ones are recorded, so stale
	 * messages do not pile up. Returns true when the new state has errors. A null error list
	 * counts as none.
	 */
	private boolean updateErrors(IBinding binding, BindingState state) {
		List<IError> newErrors = state.getErrors();
		List<IError> oldErrors = bindingErrors.get(binding);
		if (oldErrors != null) {
			for (IError error : oldErrors) {
				messageManager.clearError(error);
			}
		}

		if (newErrors != null) {
			for (IError error : newErrors) {
				messageManager.recordError(error);
			}
		}

		bindingErrors.put(binding, newErrors);
		if (newErrors == null || newErrors.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Alignment needs an editor input and every id of the binding to be available. A binding with
	 * no ids counts as alignable whenever an input is set.
	 */
	private boolean canAlign(IBinding binding) {
		boolean alignable = true;
		if (editorInput != null) {
			for (Object id : bindingToIds.get(binding)) {
				alignable = alignable && editorInput.isAvailable(id);
			}
		} else {
			alignable = false;
		}
		return alignable;
	}

	private void alignModelToBinding(final IBinding binding) {
		if (isRegistered(binding)) {
			if (canAlign(binding)) {
				try {
					aligningModel = true;
					BindingState bindingState = new BindingState(editorInput.getInputAccepter(), binding);
					binding.alignModelToBinding(bindingState);

					// The model is written only when the binding reported no errors. Otherwise the
					// model keeps its old values and only the messages change.
					if (!updateErrors(binding, bindingState)) {
						Map<Object, Object> changes = bindingState.getChanges();
						for (Object id : bindingToIds.get(binding)) {
							if (changes.containsKey(id)) {
								editorInput.setPropertyValue(id, changes.get(id));
							} else {
								logger.logp(Level.WARNING, this.getClass().getName(), "alignModelToBinding",
										NLS.bind("Binding \"{0}\" was bound to attribute \"{1}\" but did not specify a value for it", binding, id));
							}
						}
					}
				} finally {
					aligningModel = false;
				}
			} else {
				logger.logp(Level.INFO, this.getClass().getName(), "alignModelToBinding", "Binding '" + binding + "' not aligned as it was unregistered.");
			}
		}
	}

	private boolean isRegistered(IBinding binding) {
		return bindingToIds.containsKey(binding);
	}

	private void alignBindingToModel(final IBinding binding) {
		if (isRegistered(binding)) {
			if (canAlign(binding)) {
				if (!aligningModel) {
					final Object[] ids = bindingToIds.get(binding);

					// Temporarily disable the binding while we're aligning
					setBindingEnablement(binding, false);

					// An array is used because the Runnable can capture only effectively final
					// locals. The binding is editable only if every one of its ids is mutable.
					final boolean[] editable = new boolean[] { true };
					final ModelState modelState = new ModelState(editorInput.getInputAccepter());

					// Model values are read now, on the calling thread. The Runnable applies this
					// snapshot later, not the values current when it runs.
					for (Object id : ids) {
						editable[0] = editable[0] && editorInput.isMutable(id);

						Object value = editorInput.getPropertyValue(id);
						modelState.addChange(id, value);
					}
					bindingMutability.put(binding, editable[0]);
					// Display.getDefault is used as a fallback when the call is not on a UI
					// thread. asyncExec always defers the work, even on the UI thread.
					Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
					display.asyncExec(new Runnable() {
						public void run() {
							// The binding may have been deregistered between scheduling and
							// running, for example by clear.
							if (isRegistered(binding)) {
								try {
									// suppress undo while we align
									executor.setSuppressUndo(true);
									binding.alignBindingToModel(modelState);
									setBindingEnablement(binding, editable[0]);
								} catch (IBinding.AlignException ex) {
									logger.logp(Level.WARNING, this.getClass().getName(), "alignBindingToModel", MessageFormat.format(
											"Binding \"{0}\" disabled as an exception occured when aligning the binding to the model", binding.getName()),
											ex);
									// A binding that fails to align is dropped from the registry.
									// Its controls stay disabled from the earlier call.
									deregister(binding);
								} finally {
									executor.setSuppressUndo(false);
								}
							}
						}
					});
				}
			} else {
				setBindingEnablement(binding, false);
			}
		}
	}

	private void setBindingEnablement(IBinding binding, boolean enablement) {
		// A binding with no recorded mutability is always disabled, whatever the requested state.
		binding.setEnabled(enablement && bindingMutability.get(binding) != null && bindingMutability.get(binding));
	}

	/**
	 * {@inheritDoc} If false, then all bindings will be disabled, if true then each binding is enabled only if it is mutable
	 */
	public synchronized void setEnabled(boolean enabled) {
		for (IBinding binding : bindingToIds.keySet()) {
			setBindingEnablement(binding, enabled);
		}
	}

	public List<Control> getControlsForError(Set<?> ids) {
		List<Control> controlsInError = new ArrayList<Control>(2);
		Set<IBinding> bindingsInError = new HashSet<IBinding>();
		// Each binding is asked only once, even when several ids in error belong to it. Ids with
		// no binding are skipped.
		for (Object idInError : ids) {
			IBinding binding = idsToBinding.get(idInError);
			if (binding != null && !bindingsInError.contains(binding)) {
				bindingsInError.add(binding);
				controlsInError.addAll(binding.getControlsForError(ids));
			}
		}

		return controlsInError;
	}

	/** {@inheritDoc} Simply calls all binding's respective methods */
	public void setTraverseTime(int traverseTime) {
		for (IBinding aBinding : bindingToIds.keySet()) {
			aBinding.setTraverseTime(traverseTime);
		}
	}

	/**
	 * Clears the binding registry, removes all registered bindings
	 */
	public synchronized void clear() {
		// The keys are copied because deregister removes entries from bindingToIds during the
		// loop.
		Set<IBinding> knownBindings = new HashSet<IBinding>(bindingToIds.keySet());
		for (IBinding aBinding : knownBindings) {
			deregister(aBinding);
		}
	}

}
