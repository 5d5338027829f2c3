/*
 * Installs a resource definition into a chosen target through the ICPSM object reached from the
 * definition, and turns any failure into a warning status for the operations framework. execute
 * casts the definition to ICoreObject to get its ICPSM and then calls install. When a
 * CICSSystemManagerException is thrown, it builds a WARNING status. If the cause is an
 * InstallException, that status is replaced by a MultiStatus with one warning child for each
 * reported InstallError. The operation description names the definition's type, name and own
 * context, followed by the install target's context or scope name.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.actions.DefinitionAndTarget;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.InstallError;
import com.ibm.cics.sm.comm.InstallException;
import com.ibm.cics.sm.comm.SystemManagerActions;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * Executes an install
 */
public class InstallExecutionDelegate implements IOperationExecutionDelegate<DefinitionAndTarget> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 " //$NON-NLS-1$
			+ "(c) Copyright Example Corp. 2009, 2016 All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public InstallExecutionDelegate() {
	}

	@Override
	public void execute(DefinitionAndTarget target) throws ExecutionFailedException {
		try {

			// The definition must also be an ICoreObject; otherwise this cast throws
			// ClassCastException, which is not caught here.
			ICPSM cpsm = ((ICoreObject) target.getDefinition()).getCPSM();

			cpsm.install(target.getDefinition(), target.getInstallTarget());

			try {
				// An interrupt during this one-millisecond pause after a successful install
				// escapes as an unchecked RuntimeException, not as an ExecutionFailedException.
				Thread.sleep(1);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}

		} catch (CICSSystemManagerException ex) {
			// The base status uses the definition's object type so the message can name the kind
			// of resource, and it is always WARNING severity.
			IStatus status = ExceptionMessageHelper.getStatus(ex, target.getDefinition().getObjectType(), IStatus.WARNING);

			if (ex.getCause() instanceof InstallException) {
				// The MultiStatus copies the plugin id, code and message of the base status but
				// not its exception; the per-error detail comes from the children added next.
				MultiStatus multiStatus = new MultiStatus(status.getPlugin(), status.getCode(), status.getMessage(), null);
				addGroupMemberStatuses(target.getDefinition(), (InstallException) ex.getCause(), multiStatus);
				status = multiStatus;
			}
			throw new ExecutionFailedException(status);
		}
	}

	@Override
	public String getOperationDescription(DefinitionAndTarget target) {
		// The install target supplies the scope text; the private overload adds the definition's
		// own context alongside it.
		return getOperationDescription(target.getDefinition(), ExceptionMessageHelper.getContextOrScopeNameFor(target.getInstallTarget()));
	}

	/**
	 * Formats a message suitable for display to indicate that the given target is being installed into the supplied scope.
	 * 
	 * @param target
	 *            the definition being installed
	 * @param scope
	 *            the scope into which it is being installed
	 * @return a operation description (not null)
	 */
	private static String getOperationDescription(IDefinition target, String scope) {
		// The inserts are in a fixed order: type description, definition name, the definition's
		// context or scope, then the target scope. The placeholders of the message key must match
		// this order.
		String[] inserts = { ExceptionMessageHelper.getObjectTypeDescription(target), target.getName(),
				ExceptionMessageHelper.getContextOrScopeNameFor((ICoreObject) target), scope };
		return com.ibm.cics.core.ui.editors.Messages.getString("operation.install.description", inserts); //$NON-NLS-1$
	}

	/**
	 * Adds a status object for each error that occurred as part of an install operation.
	 */
	protected void addGroupMemberStatuses(IDefinition definition, InstallException installException, MultiStatus status) {
		// Children are added in the order getErrors returns them; an empty list leaves the
		// MultiStatus with no children.
		for (InstallError error : installException.getErrors()) {
			status.add(getInstallErrorStatus(error));
		}
	}

	private IStatus getInstallErrorStatus(InstallError error) {
		String errorMessage;

		// An error that has a function name is reported against its region, with a perform message
		// built from the RESP1 name and RESP2. Otherwise only the error code name is shown.
		if (error.getFunctionName() != null) {
			String performErrorMessage = ExceptionMessageHelper.getPerformErrorMessage(error.getFunctionName(), error.getResp1Name(), error.getResp2());
			errorMessage = com.ibm.cics.core.ui.editors.Messages.getString("InstallExecutionDelegate.install.region.fail", //$NON-NLS-1$
					error.getRegionName(), performErrorMessage);
		} else {
			errorMessage = com.ibm.cics.core.ui.editors.Messages.getString("error.install", error.getErrorCodeName()); //$NON-NLS-1$
		}

		// Every child status is a WARNING under the editors plugin id.
		return new Status(IStatus.WARNING, EditorsActivator.ID, errorMessage);
	}

	public String getOperationName() {
		// Reuses the Install action name from SystemManagerActions.
		return SystemManagerActions.Install.getActionName();
	}

	public int getID() {
		// Fixed identifier for this delegate, distinct from the 611 returned by
		// PerformExecutionDelegate.
		return 609;
	}
}
