/* Stand-in for com.ibm.cics.eclipse.common.editor.EditorMessageManagerAdapter (product bundle com.ibm.cics.eclipse.common): keeps a form editor's errors and shows them on its pages and widgets. */
package com.ibm.cics.eclipse.common.editor;

import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Records errors in an {@link ErrorStateManager}; marks each widget in error with the error as its
 * "ERROR" data; and asks the editor's active page, when it is an {@link IEditorMessageManagedPage},
 * to show the errors (again each time another page is shown).
 */
public class EditorMessageManagerAdapter implements IMessageController {

	private final FormEditor editor;
	private final ErrorStateManager errorStateManager = new ErrorStateManager();

	public EditorMessageManagerAdapter(FormEditor editor) {
		this.editor = editor;
		editor.addPageChangedListener(new IPageChangedListener() {
			@Override
			public void pageChanged(PageChangedEvent event) {
				updatePage(event.getSelectedPage());
			}
		});
	}

	public ErrorStateManager getErrorStateManager() {
		return errorStateManager;
	}

	@Override
	public void recordError(IError error) {
		errorStateManager.addError(error);
		for (Widget widget : error.getWidgets()) {
			if (!widget.isDisposed()) {
				widget.setData("ERROR", error); //$NON-NLS-1$
			}
		}
		update();
	}

	@Override
	public void clearError(IError error) {
		errorStateManager.removeError(error);
		for (Widget widget : error.getWidgets()) {
			if (!widget.isDisposed() && widget.getData("ERROR") == error) { //$NON-NLS-1$
				widget.setData("ERROR", null); //$NON-NLS-1$
			}
		}
		update();
	}

	@Override
	public void setStatusMessage(String message) {
		if (editor.getEditorSite() != null) {
			editor.getEditorSite().getActionBars().getStatusLineManager().setMessage(message);
		}
	}

	private void update() {
		if (Display.getCurrent() == null) {
			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {
					update();
				}
			});
			return;
		}
		updatePage(editor.getActivePageInstance());
	}

	private void updatePage(Object page) {
		if (page instanceof IEditorMessageManagedPage && isShown(page)) {
			((IEditorMessageManagedPage) page).updateErrors(errorStateManager);
		}
	}

	private static boolean isShown(Object page) {
		if (page instanceof org.eclipse.ui.forms.editor.IFormPage) {
			org.eclipse.ui.forms.editor.IFormPage formPage = (org.eclipse.ui.forms.editor.IFormPage) page;
			return formPage.getManagedForm() != null && !formPage.getManagedForm().getForm().isDisposed();
		}
		return true;
	}
}
