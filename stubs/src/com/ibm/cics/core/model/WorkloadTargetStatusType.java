/* Stand-in for com.ibm.cics.core.model.WorkloadTargetStatusType (product bundle com.ibm.cics.core.model): the workload target status type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IWorkloadTargetStatus;

public class WorkloadTargetStatusType extends AbstractCICSType<IWorkloadTargetStatus> {

	public static final CICSAttribute<String> TARGET_REGION = new CICSAttribute<String>("targetRegion", "AOR", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REPORTING_CMAS = new CICSAttribute<String>("reportingCmas", "CMAS", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> OPTIMIZATION_STATUS = new CICSAttribute<String>("optimizationStatus", "OPTSTATUS", String.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> OPTIMIZATION_ENABLEMENT = new CICSAttribute<String>("optimizationEnablement", "OPTENABLE", String.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> ROUTING_WEIGHT = new CICSAttribute<Long>("routingWeight", "ROUTEWEIGHT", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> ROUTING_LOAD = new CICSAttribute<Long>("routingLoad", "ROUTELOAD", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> TASK_LOAD = new CICSAttribute<Long>("taskLoad", "TASKLOAD", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> TASK_LOAD_HEALTH_THRESHOLD = new CICSAttribute<Long>("taskLoadHealthThreshold", "TASKLOADHT", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> ROUTE_SELECTIONS = new CICSAttribute<Long>("routeSelections", "ROUTESELECT", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> ROUTE_ABENDS = new CICSAttribute<Long>("routeAbends", "ROUTEABEND", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> ROUTE_ERRORS = new CICSAttribute<Long>("routeErrors", "ROUTEERROR", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> ROUTE_NOTIFIES = new CICSAttribute<Long>("routeNotifies", "ROUTENOTIFY", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> ROUTE_TERMINATES = new CICSAttribute<Long>("routeTerminates", "ROUTETERM", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> ROUTE_COMPLETES = new CICSAttribute<Long>("routeCompletes", "ROUTECOMPL", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> ROUTE_INITIATES = new CICSAttribute<Long>("routeInitiates", "ROUTEINIT", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final WorkloadTargetStatusType INSTANCE = new WorkloadTargetStatusType();

	public static WorkloadTargetStatusType getInstance() {
		return INSTANCE;
	}

	private WorkloadTargetStatusType() {
		super(IWorkloadTargetStatus.class, "WLMATARG"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "AOR"; //$NON-NLS-1$
	}
}
