package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.ui.editors.UpdateException.PropertyError;
import com.ibm.cics.core.ui.editors.behaviour.DefaultExecutor;
import com.ibm.cics.core.ui.editors.behaviour.IUndoableOperationExecutor;
import com.ibm.cics.core.ui.editors.binding.BindingRegistry;
import com.ibm.cics.eclipse.common.editor.EditorMessageManagerAdapter;
import com.ibm.cics.eclipse.common.editor.IError;
import com.ibm.cics.eclipse.common.editor.SevereError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IOperationHistoryListener;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.eclipse.core.commands.operations.OperationHistoryEvent;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.commands.ActionHandler;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.operations.RedoActionHandler;
import org.eclipse.ui.operations.UndoActionHandler;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Base of the form editors on an {@link IExplorerEditorInput}. The editor has its own undo context
 * (Undo and Redo act on it while the editor is active), an executor that records control changes in
 * it, and a binding factory whose bindings keep controls and the input's properties in step. The
 * editor becomes dirty when an operation of its undo context is done, undone or redone, or a property
 * of the input gets a value other than the one read; saving updates the input and reports what went
 * wrong on the controls of the properties in error.
 */
public abstract class ResourceDefinitionEditor extends FormEditor {


	private static final String UNDO_COMMAND_ID = "org.eclipse.ui.edit.undo"; //$NON-NLS-1$
	private static final String REDO_COMMAND_ID = "org.eclipse.ui.edit.redo"; //$NON-NLS-1$
	/**
	 * Data key under which items in error hold the list of property errors.
	 */
	private static final String UPDATE_ERRORS = "UPDATE_ERRORS"; //$NON-NLS-1$

	/**
	 * The input being edited.
	 */
	protected IExplorerEditorInput editorInput;

	/**
	 * Binds controls of the editor's pages to properties of the input.
	 */
	protected BindingFactory bindingFactory;

	/**
	 * Where the editor's controls report their errors.
	 */
	protected EditorMessageManagerAdapter messageController;

	private IUndoContext undoContext;
	private IUndoableOperationExecutor executor;
	private BindingRegistry bindingRegistry;
	private boolean dirty;
	private CICSUpdateError updateError;

	private final IOperationHistoryListener historyListener = new IOperationHistoryListener() {
		@Override
		public void historyNotification(OperationHistoryEvent event) {
			int type = event.getEventType();
			// Only operations of this editor's own context count, because the history is shared by
			// the whole workbench. An undo back to the saved state still leaves the editor dirty.
			if ((type == OperationHistoryEvent.DONE || type == OperationHistoryEvent.UNDONE || type == OperationHistoryEvent.REDONE)
					&& event.getOperation().hasContext(undoContext)) {
				markDirty();
			}
		}
	};

	private final IPropertyValueChangeListener inputListener = new IPropertyValueChangeListener() {
		@Override
		public void attributeValueChanged(IExplorerEditorInput input, Object id, Object oldValue, Object newValue) {
			// A change back to the value that was read does not make the editor clean again.
			if (!input.isOriginalValue(id)) {
				markDirty();
			}
		}
	};

	/**
	 * An error found when saving: the message of the update, and the property errors on the controls
	 * that show those properties (table and tree items in error are marked with the errors as their
	 * "UPDATE_ERRORS" data).
	 */
	protected static class CICSUpdateError implements IError {

		private final List<PropertyError> propertyErrors;
		private final List<Widget> widgets = new ArrayList<Widget>();
		private String message;

		public CICSUpdateError(String message, List<PropertyError> propertyErrors) {
			this.message = message;
			// Null becomes an empty list, so the loops over the property errors need no null
			// checks.
			this.propertyErrors = propertyErrors != null ? propertyErrors : Collections.<PropertyError>emptyList();
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public List<PropertyError> getPropertyErrors() {
			return propertyErrors;
		}

		/**
		 * Adds widgets in error.
		 */
		public void addWidgets(List<? extends Widget> widgetsInError) {
			for (Widget widget : widgetsInError) {
				// A widget reported by several property errors is held once.
				if (widget != null && !widgets.contains(widget)) {
					widgets.add(widget);
					if (widget instanceof Item && !widget.isDisposed()) {
						// Each item gets the whole list of property errors, not just the ones for
						// its own property.
						widget.setData(UPDATE_ERRORS, propertyErrors);
					}
				}
			}
		}

		/**
		 * Takes the error marks off the items in error.
		 */
		void clear() {
			// The widget list is kept. The error is dropped after this call, in clearUpdateError.
			for (Widget widget : widgets) {
				if (widget instanceof Item && !widget.isDisposed()) {
					widget.setData(UPDATE_ERRORS, null);
				}
			}
		}

		@Override
		public int getSeverity() {
			return SevereError.SEVERITY;
		}

		@Override
		public String getFullMessage() {
			// For example, message "Update failed." with errors "A bad", "" and "B bad" gives
			// "Update failed. A bad B bad". Empty error messages are skipped.
			StringBuilder text = new StringBuilder(message != null ? message : ""); //$NON-NLS-1$
			for (PropertyError propertyError : propertyErrors) {
				if (propertyError.getErrorMessage() != null && propertyError.getErrorMessage().length() > 0) {
					if (text.length() > 0) {
						text.append(' ');
					}
					text.append(propertyError.getErrorMessage());
				}
			}
			return text.toString();
		}

		@Override
		public String getWidgetMessage() {
			return getFullMessage();
		}

		@Override
		public Image getOverlayImage() {
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_DEC_FIELD_ERROR);
		}

		@Override
		public Widget[] getWidgets() {
			return widgets.toArray(new Widget[widgets.size()]);
		}

		@Override
		public String toString() {
			return "CICSUpdateError[" + getFullMessage() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Checked before super.init, so the wrong kind of input fails before the editor is set up.
		if (!(input instanceof IExplorerEditorInput)) {
			throw new PartInitException(Messages.getString("ResourceDefinitionEditor.invalid.input")); //$NON-NLS-1$
		}
		super.init(site, input);
		editorInput = (IExplorerEditorInput) input;
		// The editor itself is the context object, so each editor has its own undo context.
		undoContext = new ObjectUndoContext(this);
		executor = new DefaultExecutor(undoContext);
		messageController = new EditorMessageManagerAdapter(this);
		// The executor and message controller must exist first, because the registry and factory
		// use them.
		bindingRegistry = new BindingRegistry(executor, editorInput, messageController);
		bindingFactory = new BindingFactory(bindingRegistry, executor, editorInput);
		editorInput.addPropertyValueChangeListener(inputListener);
		getOperationHistory().addOperationHistoryListener(historyListener);
		// Done after the undo context is made, because the undo and redo handlers act on it.
		activateUndoRedo(site);
	}

	private static IOperationHistory getOperationHistory() {
		return PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
	}

	/**
	 * Undo and Redo act on this editor's undo context while it is the active part.
	 */
	private void activateUndoRedo(IEditorSite site) {
		IHandlerService handlerService = site.getService(IHandlerService.class);
		// Without a handler service, Undo and Redo are not bound to this editor.
		if (handlerService != null) {
			IAction undoAction = new UndoActionHandler(site, undoContext);
			IAction redoAction = new RedoActionHandler(site, undoContext);
			handlerService.activateHandler(UNDO_COMMAND_ID, new ActionHandler(undoAction));
			handlerService.activateHandler(REDO_COMMAND_ID, new ActionHandler(redoAction));
		}
	}

	private void markDirty() {
		// Only the first change notifies. Only a successful save clears the flag.
		if (dirty) {
			return;
		}
		dirty = true;
		Display display = Display.getCurrent();
		// The flag is set at once, so isDirty is true even before a notice posted from another
		// thread runs.
		if (display != null) {
			editorDirtyStateChanged();
		} else {
			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {
					editorDirtyStateChanged();
				}
			});
		}
	}

	public IUndoableOperationExecutor getExecutor() {
		return executor;
	}

	public EditorMessageManagerAdapter getMessageController() {
		return messageController;
	}

	public IUndoContext getUndoContext() {
		return undoContext;
	}

	/**
	 * @return the help context id of the property sheet: that of the input's type
	 */
	protected String getPropertySheetHelpContextId() {
		return editorInput.getTypeHelpContextId();
	}

	/**
	 * @return the text of the value of the property, as its descriptor's label provider writes it
	 *         (empty when the input has no such property)
	 */
	protected String getDisplayName(Object id) {
		// The descriptor may be null when the input has no such property.
		IPropertyDescriptor descriptor = editorInput.getPropertyDescriptor(id);
		Object value = editorInput.getPropertyValue(id);
		if (descriptor != null && descriptor.getLabelProvider() != null) {
			String text = descriptor.getLabelProvider().getText(value);
			return text != null ? text : ""; //$NON-NLS-1$
		}
		return value != null ? String.valueOf(value) : ""; //$NON-NLS-1$
	}

	/**
	 * Shows the page image (an error mark, or null for none) on the tab of the page.
	 */
	@Override
	public void setPageImage(int pageIndex, Image image) {
		// An index out of range is ignored instead of throwing.
		if (pageIndex >= 0 && pageIndex < getPageCount()) {
			super.setPageImage(pageIndex, image);
		}
	}

	/**
	 * Saves the changes of the input.
	 */
	protected void updateEditorInput(IProgressMonitor monitor) throws UpdateException {
		editorInput.update();
	}

	/**
	 * @return the error to show for the property errors of a failed save, on the controls of the
	 *         bindings of the properties in error
	 */
	protected CICSUpdateError handleUpdateErrors(List<UpdateException.PropertyError> propertyErrors) {
		CICSUpdateError error = new CICSUpdateError(null, propertyErrors);
		if (propertyErrors != null) {
			for (PropertyError propertyError : propertyErrors) {
				error.addWidgets(bindingRegistry.getControlsForError(propertyError.getIds()));
			}
		}
		return error;
	}

	/**
	 * Shows the input's values again in the controls.
	 */
	protected void refreshUI() {
		bindingRegistry.refreshUI();
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		// The previous save's error marks are removed first, so they do not stay on controls that
		// may now be valid.
		clearUpdateError();
		IError fieldError = messageController.getErrorStateManager().getMostSevereError();
		// Cancelling the monitor tells the caller that the save did not happen.
		if (fieldError != null && fieldError.getSeverity() >= SevereError.SEVERITY) {
			// a field in error has applied only its last valid value: nothing is saved
			if (monitor != null) {
				monitor.setCanceled(true);
			}
			return;
		}
		try {
			updateEditorInput(monitor);
			// Dirty is cleared only when the update succeeds. Refreshing afterwards shows the
			// saved values in the controls.
			dirty = false;
			editorDirtyStateChanged();
			refreshUI();
		} catch (UpdateConflictException e) {
			if (monitor != null) {
				monitor.setCanceled(true);
			}
			handleConflict(e);
		} catch (UpdateException e) {
			if (monitor != null) {
				monitor.setCanceled(true);
			}
			updateError = createUpdateError(e);
			messageController.recordError(updateError);
			// Only ERROR statuses are logged. Warnings are just shown on the controls.
			if (e.getStatus() != null && e.getStatus().getSeverity() == IStatus.ERROR) {
				EditorsActivator.getDefault().getLog().log(e.getStatus());
			}
		}
	}

	/**
	 * @return the error to show for a failed save: the update's message, on the controls in error.
	 */
	private CICSUpdateError createUpdateError(UpdateException e) {
		CICSUpdateError error = handleUpdateErrors(e.getErrors());
		// The status message is preferred over the exception's own message.
		error.setMessage(e.getStatus() != null ? e.getStatus().getMessage() : e.getMessage());
		return error;
	}

	/**
	 * The object was changed by someone else since it was read: the user can read it again (the
	 * changes made here are kept) and then save again.
	 */
	private void handleConflict(UpdateConflictException e) {
		String message = Messages.getString("ResourceDefinitionEditor.save.conflict.message", e.getMessage()); //$NON-NLS-1$
		boolean refresh = MessageDialog.openQuestion(getSite().getShell(), Messages.getString("ResourceDefinitionEditor.save.conflict.title"), message); //$NON-NLS-1$
		// Declining leaves both the input and the controls as they are.
		if (refresh) {
			try {
				// A failure to read again is shown like a failed save and is cleared by the next
				// save.
				editorInput.refresh();
				refreshUI();
			} catch (UpdateException ex) {
				updateError = createUpdateError(ex);
				messageController.recordError(updateError);
			}
		}
	}

	private void clearUpdateError() {
		if (updateError != null) {
			updateError.clear();
			messageController.clearError(updateError);
			updateError = null;
		}
	}

	@Override
	public void doSaveAs() {
		// not allowed
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public boolean isDirty() {
		return dirty;
	}

	@Override
	public void dispose() {
		// Fields may be null when init failed before setting them.
		if (editorInput != null) {
			editorInput.removePropertyValueChangeListener(inputListener);
		}
		if (undoContext != null) {
			getOperationHistory().removeOperationHistoryListener(historyListener);
			// Disposing the context removes this editor's operations from the shared history, so
			// Undo cannot reach a closed editor.
			getOperationHistory().dispose(undoContext, true, true, true);
		}
		if (bindingRegistry != null) {
			bindingRegistry.clear();
		}
		super.dispose();
	}
}
