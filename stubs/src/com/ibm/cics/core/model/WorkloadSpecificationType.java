/* Stand-in for com.ibm.cics.core.model.WorkloadSpecificationType (product bundle com.ibm.cics.core.model): the workload specification type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IWorkloadSpecification;

public class WorkloadSpecificationType extends AbstractCICSType<IWorkloadSpecification> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TARGET_SCOPE = new CICSAttribute<String>("targetScope", "AORSCOPE", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<IWorkloadSpecification.AlgorithmTypeValue> ALGORITHM_TYPE = new CICSAttribute<IWorkloadSpecification.AlgorithmTypeValue>("algorithmType", "ALGTYPE", IWorkloadSpecification.AlgorithmTypeValue.class, IWorkloadSpecification.AlgorithmTypeValue.QUEUE); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<IWorkloadSpecification.MatchValue> MATCH = new CICSAttribute<IWorkloadSpecification.MatchValue>("match", "MATCH", IWorkloadSpecification.MatchValue.class, IWorkloadSpecification.MatchValue.USERID); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$

	private static final WorkloadSpecificationType INSTANCE = new WorkloadSpecificationType();

	public static WorkloadSpecificationType getInstance() {
		return INSTANCE;
	}

	private WorkloadSpecificationType() {
		super(IWorkloadSpecification.class, "WLMSPEC"); //$NON-NLS-1$
	}
}
