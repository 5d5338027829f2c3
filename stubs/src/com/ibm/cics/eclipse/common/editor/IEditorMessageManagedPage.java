/* Stand-in for com.ibm.cics.eclipse.common.editor.IEditorMessageManagedPage (product bundle com.ibm.cics.eclipse.common): an editor page that shows the editor's errors itself. */
package com.ibm.cics.eclipse.common.editor;

public interface IEditorMessageManagedPage {

	/**
	 * Shows the errors the page should show now.
	 */
	void updateErrors(ErrorStateManager errorStateManager);
}
