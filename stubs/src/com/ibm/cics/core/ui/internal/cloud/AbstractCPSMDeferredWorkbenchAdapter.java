/* Stand-in for com.ibm.cics.core.ui.internal.cloud.AbstractCPSMDeferredWorkbenchAdapter (product bundle com.ibm.cics.core.ui): base of the cloud explorer's tree nodes whose children are read from the system-management connection in the background. */
package com.ibm.cics.core.ui.internal.cloud;

import com.ibm.cics.core.model.ICPSM;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.progress.IElementCollector;

/**
 * A subclass reads its children from {@link #getCPSM()} in {@link #getChildren(Object)}; the deferred
 * fetch hands them to the collector in one batch.
 */
public abstract class AbstractCPSMDeferredWorkbenchAdapter implements IDeferredWorkbenchAdapter {

	private final ICPSM cpsm;

	protected AbstractCPSMDeferredWorkbenchAdapter(ICPSM cpsm) {
		this.cpsm = cpsm;
	}

	public ICPSM getCPSM() {
		return cpsm;
	}

	public void fetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) {
		if (!monitor.isCanceled()) {
			collector.add(getChildren(object), monitor);
		}
		collector.done();
	}

	public boolean isContainer() {
		return true;
	}

	public ISchedulingRule getRule(Object object) {
		return null;
	}

	public ImageDescriptor getImageDescriptor(Object object) {
		return null;
	}

	public Object getParent(Object o) {
		return null;
	}
}
