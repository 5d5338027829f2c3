/*
 * Discards a CICS object through CPSM and can optionally disable it first. When shouldDisable is
 * set, execute runs the disable delegate and then polls notDisabled, sleeping between polls, until
 * the object reads DISABLED. After ten waits it gives up with a warning status. The discard in
 * executeDiscard runs only after that wait, or straight away when disabling was not requested. The
 * enablement field is written by execute and read by notDisabled.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.actions.ResolveReferenceExecutionDelegate;
import com.ibm.cics.core.ui.editors.actions.EnablementMap;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSEnum;
import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectReference;
import com.ibm.cics.sm.comm.SystemManagerActions;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class DiscardExecutionDelegate<T extends ICICSObject> implements IOperationExecutionDelegate<T>{

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2016 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Debug DEBUG = new Debug(DiscardExecutionDelegate.class);

	/**
	 * False by default through the public constructor, so a plain discard skips the disable step
	 * unless setShouldDisable(true) is called.
	 */
	private boolean shouldDisable;	
	private PerformExecutionDelegate disableDelegate;
	private ResolveReferenceExecutionDelegate<T> resolveDelegate;
	private ICICSAttribute<? extends ICICSEnum> enablement;

	/**
	 * Takes the disable and resolve collaborators directly instead of building default ones.
	 */
	DiscardExecutionDelegate(PerformExecutionDelegate disableDelegate, ResolveReferenceExecutionDelegate<T> resolveDelegate, boolean shouldDisable) {
		this.disableDelegate = disableDelegate;
		this.resolveDelegate = resolveDelegate;
		this.shouldDisable = shouldDisable;
	}
	public DiscardExecutionDelegate() {
		this(new PerformExecutionDelegate(SystemManagerActions.Disable), new ResolveReferenceExecutionDelegate<T>(), false);
	}


	@Override
	public void execute(T target) throws ExecutionFailedException {
		if (shouldDisable) {
			//Get the type-level attribute used to determine if the types of the object are disabled
			enablement = new EnablementMap().getEnablement(target.getObjectType());

			//Disable and discard
			disableDelegate.execute(target);

			// Trace: the first check runs with no wait. Sleeps then grow 100, 1000, 2000, 4000,
			// and stay at 4000. After ten sleeps, about 31.1 seconds in all, a check that still
			// finds the object enabled throws.
			int tryCount = 0;
			int sleepTime = 100;
			try {
				while (notDisabled(target)) {
					if (tryCount > 9) {
						String errorMessage = NLS.bind(com.ibm.cics.core.ui.editors.Messages.getString("DiscardExecutionDelegate.timedOut"), disableDelegate.getOperationName()); //$NON-NLS-1$
						DEBUG.event("execute", errorMessage); //$NON-NLS-1$
						IStatus status = new Status(IStatus.WARNING, "com.ibm.cics.core.ui", errorMessage); //$NON-NLS-1$

						throw new ExecutionFailedException(status); 	

					}
					Thread.sleep(sleepTime);
					tryCount ++;
					// The 100 ms first wait jumps to 1000; later waits double until they reach
					// 4000, which is not below the limit and so stays fixed.
					if (sleepTime == 100){
						sleepTime = 1000;
					}
					else if (sleepTime < 4000) {
						sleepTime = sleepTime * 2;
					}
				}
				DEBUG.event("execute", "try count " + tryCount); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (InterruptedException e) {

				// An interrupt escapes as an unchecked exception, so the discard is never
				// attempted.
				throw new RuntimeException(e);
			}

		}

		//Assume that all disables are done, or this step wasn't requested
		executeDiscard(target);
	}

	/**
	 * Protected so a subclass can replace the discard step while keeping the disable-and-wait
	 * logic in execute.
	 */
	protected void executeDiscard(T target) throws ExecutionFailedException{
		try {
			((ICoreObject)target).getCPSM().discard(target);
		} catch (CICSSystemManagerException e) {
			IStatus status = ExceptionMessageHelper.getStatus(e, target.getObjectType(), IStatus.WARNING);
			throw new ExecutionFailedException(status);
		}   
	}

	@Override
	public String getOperationDescription(ICICSObject target) {
		String[] inserts = new String[] { ExceptionMessageHelper.getObjectTypeDescription((target)), target.getName(),
				ExceptionMessageHelper.getContextOrScopeNameFor((ICoreObject) target) };
		return com.ibm.cics.core.ui.editors.Messages.getString("operation.discard.description", inserts); //$NON-NLS-1$

	}

	public String getOperationName() {
		return SystemManagerActions.Discard.getActionName();
	}

	public int getID() {
		return 605;
	}

	public void setShouldDisable(boolean shouldDisable) {
		this.shouldDisable = shouldDisable;
	}

	/**
	 * Re-resolves the reference on every call to read the object's current state rather than the
	 * stale target. It relies on enablement having been set by execute beforehand.
	 */
	private boolean notDisabled(T target) throws ExecutionFailedException {
		ICICSObjectReference<? extends T> reference = target.getCICSObjectReference();
		resolveDelegate.execute(reference);
		T cicsObject = resolveDelegate.getCICSObject();
		// Compares by enum constant name, so any value other than DISABLED, including an
		// unrecognized one, counts as not disabled.
		return ! ICICSEnums.EnablementValue.DISABLED.name().equals(cicsObject.getAttributeValue(enablement).toString());
	}
}
