/* Stand-in for com.ibm.cics.core.ui.viewers.CICSObjectTreeViewer (product bundle com.ibm.cics.core.ui): makes a tree viewer show CICS objects whose children are fetched in the background. */
package com.ibm.cics.core.ui.viewers;

import com.ibm.cics.core.model.IInstallTargetRoot;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.model.ICICSObject;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.progress.DeferredTreeContentManager;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.progress.IElementCollector;
import org.eclipse.ui.progress.PendingUpdateAdapter;

/**
 * Sets the viewer's content provider (children fetched through {@link #getAdapter(Object)}, with a
 * pending placeholder meanwhile) and label provider. An install-target root has its targets as
 * children; other CICS objects are leaves.
 */
public class CICSObjectTreeViewer {

	protected final TreeViewer viewer;

	public CICSObjectTreeViewer(TreeViewer viewer) {
		this.viewer = viewer;
		final DeferredTreeContentManager manager = new DeferredTreeContentManager(viewer) {
			@Override
			protected IDeferredWorkbenchAdapter getAdapter(Object element) {
				return CICSObjectTreeViewer.this.getAdapter(element);
			}
		};
		viewer.setContentProvider(new ITreeContentProvider() {

			@Override
			public Object[] getElements(Object inputElement) {
				return getChildren(inputElement);
			}

			@Override
			public Object[] getChildren(Object parentElement) {
				Object[] children = manager.getChildren(parentElement);
				return children != null ? children : new Object[0];
			}

			@Override
			public Object getParent(Object element) {
				return null;
			}

			@Override
			public boolean hasChildren(Object element) {
				return manager.mayHaveChildren(element);
			}

			@Override
			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
				manager.cancel(oldInput);
			}
		});
		viewer.setLabelProvider(new CICSObjectLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof PendingUpdateAdapter) {
					return ((PendingUpdateAdapter) element).getLabel(element);
				}
				return super.getText(element);
			}

			@Override
			public Image getImage(Object element) {
				if (element instanceof PendingUpdateAdapter) {
					return UIPlugin.getImage(UIPlugin.IMGD_WAITING);
				}
				return super.getImage(element);
			}
		});
	}

	/**
	 * @return how the element's children are fetched; null when it has none to fetch
	 */
	protected IDeferredWorkbenchAdapter getAdapter(Object element) {
		if (element instanceof IDeferredWorkbenchAdapter) {
			return (IDeferredWorkbenchAdapter) element;
		}
		if (element instanceof IInstallTargetRoot) {
			return new CICSObjectAdapter(true);
		}
		if (element instanceof ICICSObject) {
			IDeferredWorkbenchAdapter adapter = Adapters.adapt(element, IDeferredWorkbenchAdapter.class);
			return adapter != null ? adapter : new CICSObjectAdapter(false);
		}
		return Adapters.adapt(element, IDeferredWorkbenchAdapter.class);
	}

	/**
	 * Children of an install-target root are its targets; other objects have none.
	 */
	private static class CICSObjectAdapter implements IDeferredWorkbenchAdapter {

		private final boolean container;

		CICSObjectAdapter(boolean container) {
			this.container = container;
		}

		@Override
		public Object[] getChildren(Object o) {
			return o instanceof IInstallTargetRoot ? ((IInstallTargetRoot) o).getTargets() : new Object[0];
		}

		@Override
		public ImageDescriptor getImageDescriptor(Object object) {
			return null;
		}

		@Override
		public String getLabel(Object o) {
			return o instanceof ICICSObject ? ((ICICSObject) o).getName() : String.valueOf(o);
		}

		@Override
		public Object getParent(Object o) {
			return null;
		}

		@Override
		public void fetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) {
			try {
				collector.add(getChildren(object), monitor);
			} finally {
				collector.done();
			}
		}

		@Override
		public boolean isContainer() {
			return container;
		}

		@Override
		public ISchedulingRule getRule(Object object) {
			return null;
		}
	}
}
