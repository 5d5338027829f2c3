/* Stand-in for com.ibm.cics.core.ui.DeferredTreeExpansionRestorer (product bundle com.ibm.cics.core.ui): the expansion restorer of trees whose children are fetched in the background by a DeferredTreeContentManager. */
package com.ibm.cics.core.ui;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.DeferredTreeContentManager;

/**
 * Each time the manager has added fetched children to the tree, the remembered elements that are
 * there now are expanded (which fetches their children in turn).
 */
public class DeferredTreeExpansionRestorer extends AbstractTreeExpansionRestorer {

	public DeferredTreeExpansionRestorer(final TreeViewer viewer, DeferredTreeContentManager manager) {
		super(viewer);
		manager.addUpdateCompleteListener(new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				if (!isRestoring()) {
					return;
				}
				Display display = viewer.getControl().isDisposed() ? null : viewer.getControl().getDisplay();
				if (display != null) {
					display.asyncExec(new Runnable() {
						public void run() {
							restoreExpansion();
						}
					});
				}
			}
		});
	}
}
