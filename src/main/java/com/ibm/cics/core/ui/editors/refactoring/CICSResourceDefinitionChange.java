/*
 * A refactoring change that writes one property of a definition by executing a
 * PropertySheetUndoableOperation in the workbench operation history, under the editor's undo
 * context. The descriptor and value are supplied after construction through setPropertyValue, and
 * isValid reports a fatal status while no descriptor is set. perform first captures the current
 * value and returns a new change of this class holding it, so undo and redo each swap values in
 * turn.
 */
package com.ibm.cics.core.ui.editors.refactoring;

import com.ibm.cics.core.ui.editors.PropertySheetUndoableOperation;
import com.ibm.cics.core.ui.editors.ResourceDefinitionEditor;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;

import java.text.MessageFormat;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

import com.ibm.cics.core.ui.editors.EditorsActivator;

/**
 * Gives a property of the definition open in an editor a new value, as an operation of the editor's
 * undo context (so the editor becomes dirty, and the change is saved with it). Undone by giving the
 * property back the value it had.
 */
public class CICSResourceDefinitionChange extends Change {


	private final TypedObjectExplorerEditorInput editorInput;
	private final IUndoContext undoContext;
	private final ResourceDefinitionEditor editor;
	/**
	 * Null until setPropertyValue is called.
	 */
	private IPropertyDescriptor propertyDescriptor;
	private Object value;

	public CICSResourceDefinitionChange(TypedObjectExplorerEditorInput editorInput, IUndoContext undoContext, ResourceDefinitionEditor editor) {
		this.editorInput = editorInput;
		this.undoContext = undoContext;
		this.editor = editor;
	}

	/**
	 * The property the change gives the value.
	 */
	public void setPropertyValue(IPropertyDescriptor propertyDescriptor, Object value) {
		this.propertyDescriptor = propertyDescriptor;
		this.value = value;
	}

	@Override
	public String getName() {
		// Without a descriptor the property part of the name is empty; the value goes through
		// String.valueOf, so a null value reads "null".
		String name = propertyDescriptor != null ? propertyDescriptor.getDisplayName() : ""; //$NON-NLS-1$
		return MessageFormat.format(Messages.CICSResourceDefinitionChange_name, name, editorInput.getName(), String.valueOf(value));
	}

	@Override
	public void initializeValidationData(IProgressMonitor pm) {
	}

	/**
	 * Valid while the editor is still open on the input and the property can be changed.
	 */
	@Override
	public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		if (propertyDescriptor == null) {
			return RefactoringStatus.createFatalErrorStatus(Messages.CICSResourceDefinitionChange_noProperty);
		}
		// Compared by identity: the editor must still hold this very input object, not just an
		// equal one. With no editor this check is skipped.
		if (editor != null && editor.getEditorInput() != editorInput) {
			return RefactoringStatus.createFatalErrorStatus(MessageFormat.format(Messages.CICSResourceDefinitionChange_editorClosed, editorInput.getName()));
		}
		if (!editorInput.isMutable(propertyDescriptor.getId())) {
			return RefactoringStatus.createFatalErrorStatus(MessageFormat.format(Messages.CICSResourceDefinitionChange_readOnly, propertyDescriptor.getDisplayName()));
		}
		return new RefactoringStatus();
	}

	@Override
	public Change perform(IProgressMonitor pm) throws CoreException {
		// Read before the operation runs so the returned undo change can restore it.
		final Object oldValue = editorInput.getPropertyValue(propertyDescriptor.getId());
		// A one-element array lets the runnable hand its status back out of the anonymous class.
		final IStatus[] result = new IStatus[1];
		// syncExec runs the operation on the display thread and blocks until it ends, so the
		// result is set before it is checked below.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				try {
					result[0] = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory()
							.execute(new PropertySheetUndoableOperation(propertyDescriptor, value, undoContext, editorInput), null, null);
				} catch (ExecutionException e) {
					result[0] = new Status(IStatus.ERROR, EditorsActivator.ID, e.getMessage(), e);
				}
			}
		});
		// A null status counts as success; any other status that is not OK becomes the
		// CoreException that fails the change.
		if (result[0] != null && !result[0].isOK()) {
			throw new CoreException(result[0]);
		}
		// The undo targets the same input, context and editor with the old value; performing it
		// returns yet another change holding the value it replaced, which serves as the redo.
		CICSResourceDefinitionChange undo = new CICSResourceDefinitionChange(editorInput, undoContext, editor);
		undo.setPropertyValue(propertyDescriptor, oldValue);
		return undo;
	}

	@Override
	public Object getModifiedElement() {
		return editorInput;
	}
}
