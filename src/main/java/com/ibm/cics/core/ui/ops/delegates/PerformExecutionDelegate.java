/*
 * Runs one ICICSAction against one CICS object through the object's ICPSM perform call, rethrowing
 * failures as a WARNING ExecutionFailedException. The action given to the constructor is used for
 * every target. The description combines the action name, its parameters in brackets, and the
 * target's type, name and context.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.sm.comm.ICICSAction;

import org.eclipse.core.runtime.IStatus;

/**
 * An implementation of IOperationExecutionDelegate, which will perform a CICSAction on a CICS object.
 */
public class PerformExecutionDelegate implements IOperationExecutionDelegate<ICICSObject> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 " + //$NON-NLS-1$
			"(c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Set once by the constructor and shared by execute and both description methods.
	 */
	protected ICICSAction cicsAction;

	public PerformExecutionDelegate(ICICSAction cicsAction) {
		this.cicsAction = cicsAction;
	}

	@Override
	public void execute(ICICSObject target) throws ExecutionFailedException {
		// The target must be an ICoreObject; perform takes an array, here holding only this
		// target.
		try {
			((ICoreObject) target).getCPSM().perform(new ICICSObject[] { target }, cicsAction);
		} catch (CICSSystemManagerException e) {
			// Rethrow the exception as a ExecutionFailedException
			IStatus status = ExceptionMessageHelper.getStatus(e, target.getObjectType(), IStatus.WARNING);
			// Unlike InstallExecutionDelegate, no per-error child statuses are added.
			throw new ExecutionFailedException(status);
		}
	}

	@Override
	public String getOperationDescription(ICICSObject target) {

		// Each parameter is prefixed with ", ", and the leading one is cut off below with
		// substring(2).
		StringBuilder parametersBuilder = new StringBuilder();
		for (String parameterName : cicsAction.getParameterNames()) {
			parametersBuilder.append(", "); //$NON-NLS-1$
			final String parameterValue = cicsAction.getParameterValue(parameterName);
			parametersBuilder.append(parameterName);
			// A parameter with a null value appears as its bare name.
			if (parameterValue != null) {
				parametersBuilder.append("="); //$NON-NLS-1$
				parametersBuilder.append(parameterValue);
			}
		}
		// For parameters A=1 and B with a null value, the builder holds ", A=1, B", which gives "
		// (A=1, B)"; with no parameters the result is an empty string.
		String parameters = parametersBuilder.length() > 0 ? " (" + parametersBuilder.substring(2, parametersBuilder.length()) + ")" : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// The first insert is the action name with the parameter text appended, for example "NAME
		// (A=1)".
		String[] inserts = { getOperationName() + parameters, //
				ExceptionMessageHelper.getObjectTypeDescription(target), //
				target.getName(), //
				ExceptionMessageHelper.getContextOrScopeNameFor((ICoreObject) target) };
		return com.ibm.cics.core.ui.editors.Messages.getString("operation.perform.description", inserts); //$NON-NLS-1$
	}

	public String getOperationName() {
		return cicsAction.getActionName();
	}

	public int getID() {
		// Fixed identifier for this delegate, distinct from the 609 returned by
		// InstallExecutionDelegate.
		return 611;
	}

}
