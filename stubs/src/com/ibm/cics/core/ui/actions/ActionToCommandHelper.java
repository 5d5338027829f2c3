/* Stand-in for com.ibm.cics.core.ui.actions.ActionToCommandHelper (product bundle com.ibm.cics.core.ui): lets action delegates that are also command handlers find the selection and test enablement variables against the selected objects' action filters. */
package com.ibm.cics.core.ui.actions;

import java.util.Map;

import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionFilter;
import org.eclipse.ui.ISources;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;

public class ActionToCommandHelper {

	/**
	 * The selection an action delegate is running or being evaluated with; it takes precedence over
	 * the workbench's selection while it is set.
	 */
	private static IStructuredSelection selectionInUse;

	private ActionToCommandHelper() {
	}

	/**
	 * Sets (or with null clears) the selection that {@link #getSelection()} returns.
	 *
	 * @return the selection that was in use before
	 */
	static IStructuredSelection setSelectionInUse(ISelection selection) {
		IStructuredSelection previous = selectionInUse;
		selectionInUse = selection == null ? null
				: selection instanceof IStructuredSelection ? (IStructuredSelection) selection : StructuredSelection.EMPTY;
		return previous;
	}

	static void restoreSelectionInUse(IStructuredSelection previous) {
		selectionInUse = previous;
	}

	/**
	 * @return the selection of the action being run; otherwise the workbench's popup-menu selection,
	 *         or else its current selection; empty when there is none
	 */
	public static IStructuredSelection getSelection() {
		if (selectionInUse != null) {
			return selectionInUse;
		}
		if (!PlatformUI.isWorkbenchRunning()) {
			return StructuredSelection.EMPTY;
		}
		IHandlerService handlerService = PlatformUI.getWorkbench().getService(IHandlerService.class);
		if (handlerService == null) {
			return StructuredSelection.EMPTY;
		}
		return getSelection(handlerService.getCurrentState());
	}

	/**
	 * @return the popup-menu selection of the evaluation context, or else its current selection;
	 *         empty when there is none
	 */
	static IStructuredSelection getSelection(Object evaluationContext) {
		if (evaluationContext instanceof IEvaluationContext) {
			IEvaluationContext context = (IEvaluationContext) evaluationContext;
			Object selection = context.getVariable(ISources.ACTIVE_MENU_SELECTION_NAME);
			if (!(selection instanceof IStructuredSelection)) {
				selection = context.getVariable(ISources.ACTIVE_CURRENT_SELECTION_NAME);
			}
			if (selection instanceof IStructuredSelection) {
				return (IStructuredSelection) selection;
			}
		}
		return StructuredSelection.EMPTY;
	}

	public static boolean isSelectionOneItemOnly() {
		return getSelection().size() == 1;
	}

	/**
	 * @return true when the selection is not empty and every selected object's action filter accepts
	 *         every variable with its value
	 */
	public static boolean isEnabled(Map<String, String> variablesToValidValues) {
		return isEnabled(getSelection(), variablesToValidValues);
	}

	static boolean isEnabled(IStructuredSelection selection, Map<String, String> variablesToValidValues) {
		if (selection == null || selection.isEmpty()) {
			return false;
		}
		for (Object element : selection.toList()) {
			if (variablesToValidValues != null) {
				for (Map.Entry<String, String> entry : variablesToValidValues.entrySet()) {
					if (!testActionFilterAttribute(element, entry.getKey(), entry.getValue())) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * @return what the object's action filter (the object itself or its adapter) says of the
	 *         attribute and value; false when the object has no action filter
	 */
	public static boolean testActionFilterAttribute(Object object, String name, String value) {
		if (object == null) {
			return false;
		}
		IActionFilter filter = Adapters.adapt(object, IActionFilter.class);
		if (filter == null) {
			return false;
		}
		return filter.testAttribute(object, name, value);
	}
}
