/*
 * Installs a definition into a target through CPSM and then waits in two phases: first until the
 * installed resource can be fetched by its primary key, then until its enablement attribute reads
 * ENABLED. Each phase polls through waitFor, which sleeps with a growing delay, counts tries in
 * instance fields and fails with a warning status once MAX_TRIES is reached. reset clears those
 * fields before the first phase and after each phase. The progress monitor gets two units, one per
 * phase, and each phase is divided into MAX_TRIES ticks. CPSM failures become
 * ExecutionFailedException, with per-member statuses added when the cause is an InstallException.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.BundleType;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.editors.actions.DefinitionAndTarget;
import com.ibm.cics.core.ui.editors.actions.EnablementMap;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegateMonitoring;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSEnum;
import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.InstallException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * Execution delegate that installs a definition and then waits for the installed resource to be enabled. 
 */
public class InstallAndEnableExecutionDelegate extends InstallExecutionDelegate implements IOperationExecutionDelegateMonitoring<DefinitionAndTarget> {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2016 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// Define repeat logic
	private static final Debug DEBUG = new Debug(InstallAndEnableExecutionDelegate.class);
	/**
	 * Trace with the default 4000 ms cap: sleeps run 100, 1000, 2000, then 4000 repeatedly. The
	 * 18th sleep, at tryCount 17, is followed by the timeout, about 63.1 seconds per phase.
	 */
	private static final int MAX_TRIES = 17;
	/**
	 * Shared by waitFor and reset across both phases of one execute call.
	 */
	private int sleepTime = 100;
	private int tryCount = 0;
	/**
	 * With a cap of 100, both growth branches are skipped, so every sleep stays at 100 ms and a
	 * phase times out after about 1.8 seconds.
	 */
	private int maxSleepTime = 4000;

	public InstallAndEnableExecutionDelegate() {
		super();
	}

	/**
	 * Sets the maximum sleep between tries in milliseconds. A smaller value
	 * shortens the overall time waited before timing out.
	 * 
	 * @param maxSleepTime the maximum sleep between tries in milliseconds
	 */
	InstallAndEnableExecutionDelegate(int maxSleepTime) {
		super();
		this.maxSleepTime = maxSleepTime;
	}

	@Override
	public void execute(DefinitionAndTarget target, IProgressMonitor progressMonitor) throws ExecutionFailedException {
		
		try {
			executeAndWaitForEnable(target, SubMonitor.convert(progressMonitor));
		} catch (CICSSystemManagerException ex) {
			IStatus status = ExceptionMessageHelper.getStatus(ex, target.getDefinition().getObjectType(), IStatus.WARNING);
			// When the cause is an InstallException, the single status becomes the parent of a
			// MultiStatus. It keeps the same plugin, code and message and gains child statuses
			// from the inherited addGroupMemberStatuses.
			if (ex.getCause() instanceof InstallException) {
				MultiStatus multiStatus = new MultiStatus(status.getPlugin(), status.getCode(), status.getMessage(), null);
				addGroupMemberStatuses(target.getDefinition(), (InstallException) ex.getCause(), multiStatus);
				status = multiStatus;
			}
			throw new ExecutionFailedException(status);
		}
		
	}

	@Override
	public void execute(DefinitionAndTarget target) throws ExecutionFailedException {
		// Runs with a null progress monitor when no monitor is supplied.
		execute(target, SubMonitor.convert(new NullProgressMonitor()));
	}
	
	public void executeAndWaitForEnable(DefinitionAndTarget target, SubMonitor monitor) throws ExecutionFailedException, CICSSystemManagerException {
		monitor.setWorkRemaining(2);
		// Resetting first matters because a timeout exits through an exception and skips the
		// resets at the end of each phase, leaving a raised tryCount behind.
		reset();
		// FIXME we should only install and wait if it is not enabled already
		ICPSM cpsm = ((ICoreObject)target.getDefinition()).getCPSM();
		cpsm.install(target.getDefinition(), target.getInstallTarget());
		EnablementMap enablementMap = new EnablementMap();
		// The installed resource type is looked up from the definition's type, and its enablement
		// attribute from that installed type.
		ICICSType<? extends ICICSObject> installType = (ICICSType<? extends ICICSObject>) enablementMap.getInstallType(target.getDefinition().getObjectType());
		ICICSAttribute<? extends ICICSEnum> enablement= enablementMap.getEnablement(installType);
		// The installed resource is looked up by a key built from the install target and the
		// definition name.
		IPrimaryKey primaryKey = BundleType.getPrimaryKey(target.getInstallTarget(), target.getDefinition().getName());
		ICICSObject installedObject = cpsm.get2(installType, primaryKey);
		SubMonitor installMonitor = monitor.newChild(1);
		installMonitor.setWorkRemaining(MAX_TRIES);
		String installMessagePart = NLS.bind(Messages.InstallAndEnableExecutionDelegate_install, target.getDefinition().getName(), target.getInstallTarget().getScope());
		installMonitor.setTaskName(NLS.bind(Messages.InstallAndEnableExecutionDelegate_waitingFor, installMessagePart));
		// The do-while sleeps at least once before each lookup, so even an immediately available
		// resource costs one 100 ms wait.
		do {
			waitFor(installMessagePart);
			installMonitor.worked(1);
			installedObject = cpsm.get2(installType, primaryKey);
		} while (installedObject == null);
		installMonitor.done();
		reset();
		
		SubMonitor enableMonitor = monitor.newChild(1);
		enableMonitor.setWorkRemaining(MAX_TRIES);
		String enableMessagePart = NLS.bind(Messages.InstallAndEnableExecutionDelegate_enable, target.getDefinition().getName(), target.getInstallTarget().getScope());
		enableMonitor.setTaskName(NLS.bind(Messages.InstallAndEnableExecutionDelegate_waitingFor, enableMessagePart));
		do {
			waitFor(enableMessagePart);
			enableMonitor.worked(1);
			installedObject = cpsm.get2(installType, primaryKey);
		} while (!isEnabled(installedObject, enablement));
		enableMonitor.done();
		reset();
		
		DEBUG.event("execute", "try count " + tryCount); //$NON-NLS-1$ //$NON-NLS-2$
	
	}

	private boolean isEnabled(ICICSObject target, ICICSAttribute<? extends ICICSEnum> enablement) throws ExecutionFailedException {
		// Compares the attribute's string form with the enum constant name, so only an exact
		// ENABLED match ends the wait.
		return ICICSEnums.EnablementValue.ENABLED.name().equals(target.getAttributeValue(enablement).toString());
	}


	private void waitFor(String actionName) throws ExecutionFailedException {
		try {
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		// The limit is checked after sleeping, so the final failing attempt still waits its full
		// sleep before throwing.
		if (tryCount >= MAX_TRIES) {
			String errorMessage = NLS.bind(Messages.InstallAndEnableExecutionDelegate_timedOutError, actionName);
			DEBUG.event("execute", errorMessage); //$NON-NLS-1$
			IStatus status = new Status(IStatus.WARNING, "com.ibm.cics.core.ui", errorMessage); //$NON-NLS-1$

			throw new ExecutionFailedException(status); 	
		}
		// The first 100 ms wait jumps to 1000 only when the cap is above 100. Later waits double
		// while they are below the cap.
		if (sleepTime == 100 && sleepTime < maxSleepTime) {
			sleepTime = 1000;
		} else if (sleepTime < maxSleepTime) {
			sleepTime = sleepTime * 2;
		}
		tryCount++;
	}
	
	/**
	 * Restores the starting delay and count so the next phase, or the next execute, gets the full
	 * set of tries.
	 */
	private void reset() {
		tryCount = 0;
		sleepTime = 100;
	}

}
