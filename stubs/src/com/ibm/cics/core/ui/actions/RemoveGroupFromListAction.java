/* Stand-in for com.ibm.cics.core.ui.actions.RemoveGroupFromListAction (product bundle com.ibm.cics.core.ui): removes the groups selected in a table of a list's groups from that list. */
package com.ibm.cics.core.ui.actions;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.CICSTypesRegistry;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.context.IAssociationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * The association context names the list (its type and key); each selected object is removed from
 * it with {@link ICPSM#remove(ICICSObject, ICICSObject)}. Failures are shown together in an error
 * dialog when there is a workbench, and logged.
 */
public class RemoveGroupFromListAction {

	private static final Logger logger = Logger.getLogger(RemoveGroupFromListAction.class.getPackage().getName());

	private final ICPSM cpsm;
	private final IAssociationContext context;
	private final IStructuredSelection selection;
	private IStatus result;

	public RemoveGroupFromListAction(ICPSM cpsm, IAssociationContext context, IStructuredSelection selection) {
		this.cpsm = cpsm;
		this.context = context;
		this.selection = selection;
	}

	public void run() {
		List<IStatus> failures = new ArrayList<IStatus>();
		ICICSType<?> listType = CICSTypesRegistry.findForResourceTableName(context.getParentType());
		ICICSObject list = null;
		try {
			list = listType == null ? null : cpsm.get2(listType, context.getParentKey());
			if (list == null) {
				String message = listType == null ? NLS.bind("No type has the resource table name {0}", context.getParentType()) //$NON-NLS-1$
						: GetExecutionDelegate.getMissingMessage(listType, context.getParentKey());
				failures.add(new Status(IStatus.ERROR, ExceptionMessageHelper.PLUGIN_ID, message));
			}
		} catch (CICSSystemManagerException e) {
			failures.add(ExceptionMessageHelper.getStatus(e, listType, IStatus.ERROR));
		}
		if (list != null && selection != null) {
			for (Object element : selection.toList()) {
				if (!(element instanceof ICICSObject)) {
					continue;
				}
				ICICSObject group = (ICICSObject) element;
				try {
					cpsm.remove(list, group);
				} catch (CICSSystemManagerException e) {
					failures.add(ExceptionMessageHelper.getStatus(e, group.getObjectType(), IStatus.ERROR));
				}
			}
		}
		if (failures.isEmpty()) {
			result = Status.OK_STATUS;
		} else {
			String message = NLS.bind("Remove from list {0} failed", list != null ? list.getName() : context.getContext()); //$NON-NLS-1$
			result = new MultiStatus(ExceptionMessageHelper.PLUGIN_ID, 0, failures.toArray(new IStatus[failures.size()]), message, null);
			com.ibm.cics.common.util.Debug.warning(logger, RemoveGroupFromListAction.class.getName(), "run", result); //$NON-NLS-1$
			if (PlatformUI.isWorkbenchRunning() && Display.getCurrent() != null) {
				ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Remove", message, result); //$NON-NLS-1$
			}
		}
	}

	/**
	 * @return OK, or a multi-status of the failures of the last run; null before it ran
	 */
	public IStatus getResult() {
		return result;
	}
}
