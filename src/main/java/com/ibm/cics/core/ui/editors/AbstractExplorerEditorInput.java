package com.ibm.cics.core.ui.editors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Base editor input over a property source. Values are read from and written to the property source;
 * the update provider saves them (and gives the property source to use afterwards) and refreshes
 * them. The value a property had before it was first changed is kept, so the input knows which
 * properties differ from what was read. Every change of a value is reported to the
 * {@link IPropertyValueChangeListener}s.
 */
public abstract class AbstractExplorerEditorInput extends PlatformObject implements IExplorerEditorInput {


	/**
	 * Takes values as they are: no check, the text of a value is its string form, and text is its own
	 * value. Used when no accepter is given.
	 */
	private static final IInputAccepter PASS_THROUGH_ACCEPTER = new IInputAccepter() {
		public void acceptChange(Object id, Object value) {
		}

		public String getEditableValue(Object id, Object value) {
			return value == null ? "" : String.valueOf(value); //$NON-NLS-1$
		}

		public Object getInternalValue(Object id, String value) {
			return value;
		}
	};

	private IPropertySource propertySource;
	private final IUpdateProvider updateProvider;
	private final IInputAccepter inputAccepter;
	private final ListenerList<IPropertyValueChangeListener> listeners = new ListenerList<IPropertyValueChangeListener>();
	/**
	 * The value each changed property had before its first change since it was read or saved.
	 */
	private final Map<Object, Object> originalValues = new HashMap<Object, Object>();

	public AbstractExplorerEditorInput(IPropertySource propertySource, IUpdateProvider updateProvider, IInputAccepter inputAccepter) {
		this.propertySource = propertySource;
		this.updateProvider = updateProvider;
		// A null accepter becomes the pass-through one, so getInputAccepter never returns null.
		this.inputAccepter = inputAccepter != null ? inputAccepter : PASS_THROUGH_ACCEPTER;
	}

	public AbstractExplorerEditorInput(IPropertySource propertySource, IUpdateProvider updateProvider) {
		this(propertySource, updateProvider, null);
	}

	/**
	 * @return whether the property itself can be changed (the update provider must also allow
	 *         updates for {@link #isMutable(Object)} to hold)
	 */
	protected abstract boolean isMutableImpl(Object id);

	public IUpdateProvider getUpdateProvider() {
		return updateProvider;
	}

	protected synchronized IPropertySource getPropertySource() {
		return propertySource;
	}

	/**
	 * Available when the property source describes the property.
	 */
	public boolean isAvailable(Object id) {
		return getPropertyDescriptor(id) != null;
	}

	public boolean isMutable(Object id) {
		return updateProvider != null && updateProvider.isUpdateable() && isMutableImpl(id);
	}

	public Object getPropertyValue(Object id) {
		return getPropertySource().getPropertyValue(id);
	}

	/**
	 * Changes the value, remembering the value it had before its first change.
	 */
	public void setPropertyValue(Object id, Object value) {
		Object oldValue;
		// The old value is read, the original recorded and the new value written under one lock,
		// so isChanged and isOriginalValue never see a written value whose original is missing.
		synchronized (this) {
			oldValue = propertySource.getPropertyValue(id);
			// Only the first change records the original. Setting A to B and then back to A leaves
			// A recorded, so isOriginalValue is true again.
			if (!originalValues.containsKey(id)) {
				originalValues.put(id, oldValue);
			}
			propertySource.setPropertyValue(id, value);
		}
		// Listeners are told outside the lock, so other threads are not held up while they run.
		fireValueChanged(id, oldValue, value);
	}

	/**
	 * Sets a value as read (for example once it has been fetched in the background): it becomes the
	 * original value of the property, and is not a change to save.
	 */
	protected void internalSetPropertyValue(Object id, Object value) {
		Object oldValue;
		synchronized (this) {
			oldValue = propertySource.getPropertyValue(id);
			// Dropping the entry makes the value as read count as unchanged, even if it had been
			// changed before.
			originalValues.remove(id);
			propertySource.setPropertyValue(id, value);
		}
		fireValueChanged(id, oldValue, value);
	}

	public boolean isOriginalValue(Object id) {
		synchronized (this) {
			if (!originalValues.containsKey(id)) {
				return true;
			}
			// A property never changed counts as original; a null original and a null current
			// value count as equal.
			return Objects.equals(originalValues.get(id), propertySource.getPropertyValue(id));
		}
	}

	/**
	 * @return whether any property differs from the value it had when it was read or saved
	 */
	public synchronized boolean isChanged() {
		// An entry whose value was set back to its original stays in the map but does not count as
		// a change.
		for (Map.Entry<Object, Object> entry : originalValues.entrySet()) {
			if (!Objects.equals(entry.getValue(), propertySource.getPropertyValue(entry.getKey()))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Saves the changes through the update provider; the property source it gives back (if any) holds
	 * the values as saved, and replaces the current one.
	 */
	public void update() throws UpdateException {
		// The provider is called outside the lock. If it throws, the originals are kept and the
		// edits still count as changes.
		IPropertySource newPropertySource = updateProvider.update();
		synchronized (this) {
			if (newPropertySource != null) {
				propertySource = newPropertySource;
			}
			// Cleared even when no new source comes back, so the values as edited count as saved.
			originalValues.clear();
		}
		if (newPropertySource != null) {
			fireAllValuesChanged();
		}
	}

	/**
	 * Reads the values again through the update provider; changes not yet saved stay changes.
	 */
	public void refresh() throws UpdateException {
		// The originals are kept, so isChanged compares them with the values of the new source.
		IPropertySource newPropertySource = updateProvider.refresh();
		if (newPropertySource != null) {
			synchronized (this) {
				propertySource = newPropertySource;
			}
			fireAllValuesChanged();
		}
	}

	private void fireAllValuesChanged() {
		for (IPropertyDescriptor descriptor : getPropertyDescriptors()) {
			Object value = getPropertyValue(descriptor.getId());
			// The old value is null because the previous source's values are not kept.
			fireValueChanged(descriptor.getId(), null, value);
		}
	}

	protected void fireValueChanged(Object id, Object oldValue, Object newValue) {
		// ListenerList iterates over a snapshot, so a listener may add or remove listeners while
		// being told.
		for (IPropertyValueChangeListener listener : listeners) {
			listener.attributeValueChanged(this, id, oldValue, newValue);
		}
	}

	public Collection<IPropertyDescriptor> getPropertyDescriptors() {
		IPropertyDescriptor[] descriptors = getPropertySource().getPropertyDescriptors();
		// A copy, so callers cannot change the property source's array.
		List<IPropertyDescriptor> result = new ArrayList<IPropertyDescriptor>(descriptors.length);
		for (IPropertyDescriptor descriptor : descriptors) {
			result.add(descriptor);
		}
		return result;
	}

	public IPropertyDescriptor getPropertyDescriptor(Object id) {
		for (IPropertyDescriptor descriptor : getPropertySource().getPropertyDescriptors()) {
			// A null id matches no descriptor.
			if (descriptor.getId().equals(id)) {
				return descriptor;
			}
		}
		return null;
	}

	public String getTypeHelpContextId() {
		return updateProvider != null ? updateProvider.getTypeHelpContextId() : null;
	}

	public void addPropertyValueChangeListener(IPropertyValueChangeListener listener) {
		listeners.add(listener);
	}

	public void removePropertyValueChangeListener(IPropertyValueChangeListener listener) {
		listeners.remove(listener);
	}

	public IInputAccepter getInputAccepter() {
		return inputAccepter;
	}

	/**
	 * The same input when the update providers are for the same object.
	 */
	public boolean matches(IExplorerEditorInput input) {
		if (input == this) {
			return true;
		}
		if (!(input instanceof AbstractExplorerEditorInput) || updateProvider == null) {
			return false;
		}
		IUpdateProvider otherUpdateProvider = ((AbstractExplorerEditorInput) input).updateProvider;
		return otherUpdateProvider != null && updateProvider.matches(otherUpdateProvider);
	}

	/**
	 * Equal to an input for the same object, so the workbench brings up the open editor on an object
	 * instead of opening a second one.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof IExplorerEditorInput && matches((IExplorerEditorInput) obj);
	}

	@Override
	public int hashCode() {
		// Inputs that are equal through matches must give the same name, or hash-based lookups
		// miss them.
		return Objects.hashCode(getName());
	}

	public boolean exists() {
		return true;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		String name = updateProvider != null ? updateProvider.getName() : null;
		// No provider, or a provider without a name, gives an empty name.
		return name != null ? name : ""; //$NON-NLS-1$
	}

	/**
	 * An input on a live object cannot be saved with the workbench state.
	 */
	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		String tooltip = updateProvider != null ? updateProvider.getTooltip() : null;
		return tooltip != null ? tooltip : getName();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + getName() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
