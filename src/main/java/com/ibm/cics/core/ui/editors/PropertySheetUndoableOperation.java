/*
 * Records one property edit for undo. Execute asks the input's accepter first, then remembers the
 * value the property holds and sets the new one. Undo and redo then switch between those two
 * values without asking the accepter again. Every write goes through setValue, which updates the
 * input and then tells each listener the value it changed from and to.
 */
package com.ibm.cics.core.ui.editors;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * The change of one property's value from the property sheet, as an operation of the editor's undo
 * context. The new value must be accepted by the input's accepter, otherwise the operation fails
 * and changes nothing. Listeners hear of each change the operation makes (do, undo and redo).
 */
public class PropertySheetUndoableOperation extends AbstractOperation {


	private final IPropertyDescriptor propertyDescriptor;
	private final Object newValue;
	private final IExplorerEditorInput editorInput;
	private final ListenerList<IPropertyValueChangeListener> listeners = new ListenerList<IPropertyValueChangeListener>();
	/**
	 * Filled only by a successful execute, and undo and redo rely on it, so they assume execute
	 * ran first.
	 */
	private Object oldValue;

	public PropertySheetUndoableOperation(IPropertyDescriptor propertyDescriptor, Object newValue, IUndoContext undoContext, IExplorerEditorInput editorInput) {
		super(Messages.getString("PropertySheetUndoableOperation.label", propertyDescriptor.getDisplayName())); //$NON-NLS-1$
		this.propertyDescriptor = propertyDescriptor;
		this.newValue = newValue;
		this.editorInput = editorInput;
		addContext(undoContext);
	}

	public void addPropertyChangedListener(IPropertyValueChangeListener listener) {
		listeners.add(listener);
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		Object id = propertyDescriptor.getId();
		try {
			// A refused change returns an error status before anything is read or written, so the
			// input and oldValue stay as they were.
			editorInput.getInputAccepter().acceptChange(id, newValue);
		} catch (IInputAccepter.AcceptFailedException e) {
			return new Status(IStatus.ERROR, EditorsActivator.ID, e.getMessage());
		}
		// Read after the accepter agrees and before the write; this is the value undo puts back.
		oldValue = editorInput.getPropertyValue(id);
		setValue(oldValue, newValue);
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		setValue(oldValue, newValue);
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		setValue(newValue, oldValue);
		return Status.OK_STATUS;
	}

	private void setValue(Object from, Object to) {
		Object id = propertyDescriptor.getId();
		editorInput.setPropertyValue(id, to);
		// Listeners hear of the change only once the input already holds the new value.
		for (IPropertyValueChangeListener listener : listeners) {
			listener.attributeValueChanged(editorInput, id, from, to);
		}
	}
}
