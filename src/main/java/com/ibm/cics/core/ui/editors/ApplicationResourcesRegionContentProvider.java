package com.ibm.cics.core.ui.editors;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.AbstractTreeExpansionRestorer;
import com.ibm.cics.core.ui.DeferredTreeExpansionRestorer;
import com.ibm.cics.core.ui.internal.cloud.AbstractCPSMDeferredWorkbenchAdapter;
import com.ibm.cics.model.IApplication;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.progress.DeferredTreeContentManager;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.progress.IElementCollector;

public class ApplicationResourcesRegionContentProvider implements ITreeContentProvider {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
			"5655-Y04 " + //$NON-NLS-1$
			"(c) Copyright IBM Corp. 2013, 2014 " + //$NON-NLS-1$
			"All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static enum HierarchyStyle {
		REGION, BUNDLE
	};

	private static Debug DEBUG = new Debug(AbstractCPSMDeferredWorkbenchAdapter.class);

	private DeferredTreeContentManager manager = null;
	private IFormPage page;
	/**
	 * The style of this provider; it is handed to the ApplicationRoot given as input.
	 */
	private HierarchyStyle hierarchyStyle;
	private AbstractTreeExpansionRestorer deferredTreeExpansionRestorer = null;

	public ApplicationResourcesRegionContentProvider(IFormPage page, HierarchyStyle hierarchyStyle) {
		this.page = page;
		this.hierarchyStyle = hierarchyStyle;
	}

	public static class ApplicationRoot implements IDeferredWorkbenchAdapter {

		private final IApplication application;
		private HierarchyStyle hierarchyStyle;

		public ApplicationRoot(IApplication application) {
			this.application = application;
		}

		/**
		 * The argument, not this instance, supplies the application, so o must be an
		 * ApplicationRoot or the cast throws. Always yields exactly one child wrapper built with
		 * the style of the provider that has the root as input.
		 */
		public Object[] getChildren(Object o) {
			final IDeferredWorkbenchAdapter wrapperAdaptor = ApplicationAbstractResourcesWrapperAdapter.createWrapperAdaptor(((ApplicationRoot)o).hierarchyStyle, null, ((ApplicationRoot)o).application);
			return new Object[] { wrapperAdaptor };
		}

		public ImageDescriptor getImageDescriptor(Object object) {
			return null;
		}

		public String getLabel(Object o) {
			return null;
		}

		public Object getParent(Object o) {
			return null;
		}

		/**
		 * Children are computed synchronously and handed to the collector in one batch.
		 */
		public void fetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) {
			Object[] children = getChildren(object);
			collector.add(children, monitor);
		}

		public boolean isContainer() {
			return true;
		}

		/**
		 * No scheduling rule, so fetches for different roots may run concurrently.
		 */
		public ISchedulingRule getRule(Object object) {
			return null;
		}
	}

	public void dispose() {
	}

	/**
	 * A null input cancels pending fetches for the old input. A root given as input takes this
	 * provider's style. The manager and restorer are created once, on the first non-null input, and
	 * reused for the same viewer afterwards.
	 */
	public void inputChanged(final Viewer viewer, Object oldInput, Object newInput) {
		Assert.isLegal(viewer instanceof TreeViewer);
		if(newInput == null) {
			if(manager != null) {
				manager.cancel(oldInput);
			}
			return;
		}
		if(newInput instanceof ApplicationRoot) {
			((ApplicationRoot) newInput).hierarchyStyle = hierarchyStyle;
		}
		if(manager == null) {
			manager = new DeferredTreeContentManager((TreeViewer) viewer, page.getSite());
			
		}
		if(deferredTreeExpansionRestorer == null) {
			deferredTreeExpansionRestorer = new DeferredTreeExpansionRestorer((TreeViewer) viewer, manager);
		}
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	/**
	 * Only deferred adapters are expanded, through the manager, which fetches in the background;
	 * other elements have no children. Before the first non-null input the manager is null, so
	 * this would throw.
	 */
	public Object[] getChildren(Object parentElement) {
		if(parentElement instanceof IDeferredWorkbenchAdapter) {
			return manager.getChildren(parentElement);
		}
		return new Object[0];
	}

	public Object getParent(Object element) {
		if(element instanceof IDeferredWorkbenchAdapter) {
			return ((IDeferredWorkbenchAdapter)element).getParent(element);
		}
		return null;
	}

	/**
	 * Asks the manager rather than fetching, so expansion arrows show without loading children.
	 */
	public boolean hasChildren(Object element) {
		if(element instanceof IDeferredWorkbenchAdapter) {
			return manager.mayHaveChildren(element);
		}
		return false;
	}

	/**
	 * Null until the first non-null input has been set.
	 */
	public AbstractTreeExpansionRestorer getDeferredTreeExpansionRestorer() {
		return deferredTreeExpansionRestorer;
	}

}
