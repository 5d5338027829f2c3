/* Stand-in for com.ibm.cics.eclipse.common.editor.IMessageController (product bundle com.ibm.cics.eclipse.common): where an editor's controls report errors and status messages. */
package com.ibm.cics.eclipse.common.editor;

public interface IMessageController {

	void recordError(IError error);

	void clearError(IError error);

	/**
	 * Shows a message on the status line; null clears it.
	 */
	void setStatusMessage(String message);
}
