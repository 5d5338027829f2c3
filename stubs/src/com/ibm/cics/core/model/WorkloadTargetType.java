/* Stand-in for com.ibm.cics.core.model.WorkloadTargetType (product bundle com.ibm.cics.core.model): the workload target region type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IWorkloadTarget;

public class WorkloadTargetType extends AbstractCICSType<IWorkloadTarget> {

	public static final CICSAttribute<String> TARGET_REGION = new CICSAttribute<String>("targetRegion", "AOR", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> WORKLOAD = new CICSAttribute<String>("workload", "WORKLOAD", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> WORKLOAD_OWNER = new CICSAttribute<String>("workloadOwner", "OWNER", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> STATUS = new CICSAttribute<String>("status", "STATUS", String.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> CONTACT_STATUS = new CICSAttribute<String>("contactStatus", "CONTACTSTATUS", String.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> ROUTING_LOAD = new CICSAttribute<Long>("routingLoad", "ROUTINGLOAD", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> MAXTASKS = new CICSAttribute<Long>("maxtasks", "MAXTASKS", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> TASK_COUNT_INCREMENT = new CICSAttribute<Long>("taskCountIncrement", "TASKINC", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> HEALTH_SHORT_ON_STORAGE = new CICSAttribute<String>("healthShortOnStorage", "HLTHSOS", String.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> HEALTH_STALL = new CICSAttribute<String>("healthStall", "HLTHSTALL", String.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> HEALTH_DUMP = new CICSAttribute<String>("healthDump", "HLTHDUMP", String.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> HEALTH_MAXTASKS = new CICSAttribute<String>("healthMaxtasks", "HLTHMAXT", String.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> HEALTH_MAS_NONRESPONSIVE = new CICSAttribute<String>("healthMasNonresponsive", "HLTHNRM", String.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> HEALTH_INDICATOR = new CICSAttribute<String>("healthIndicator", "HEALTH", String.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> EVENTS = new CICSAttribute<String>("events", "EVENTS", String.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final WorkloadTargetType INSTANCE = new WorkloadTargetType();

	public static WorkloadTargetType getInstance() {
		return INSTANCE;
	}

	private WorkloadTargetType() {
		super(IWorkloadTarget.class, "WLMAWTOR"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "AOR"; //$NON-NLS-1$
	}
}
