/* Stand-in for com.ibm.cics.core.ui.viewers.AbstractTreeContentProvider (product bundle com.ibm.cics.core.ui): a tree over a flat collection of elements, built from each element's parent and kept in step as elements are added or cleared. */
package com.ibm.cics.core.ui.viewers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Subclasses say, in {@link #getParent(Object)}, under which node each element sits (null: at the top).
 * The nodes above an element are placed in the tree with it; nodes are told apart by equals.
 */
public abstract class AbstractTreeContentProvider implements ITreeContentProvider {

	private final Object root = new Object();

	private final Map<Object, List<Object>> children = new LinkedHashMap<Object, List<Object>>();

	protected Viewer viewer;

	@Override
	public abstract Object getParent(Object element);

	/**
	 * Replaces the tree with one holding these elements (meant for inputChanged: the viewer shows the
	 * tree once its new input is set).
	 */
	protected void initialize(Collection<?> elements) {
		synchronized (children) {
			children.clear();
			for (Object element : elements) {
				add(element);
			}
		}
	}

	/**
	 * Adds the elements (and the nodes above them) to the tree and shows them. Call it on the display
	 * thread.
	 */
	protected void elementsChanged(Object[] elements) {
		synchronized (children) {
			for (Object element : elements) {
				add(element);
			}
		}
		refresh();
	}

	/**
	 * Empties the tree. Call it on the display thread.
	 */
	protected void clear() {
		synchronized (children) {
			children.clear();
		}
		refresh();
	}

	private void add(Object element) {
		Object parent = getParent(element);
		if (parent == null) {
			parent = root;
		}
		List<Object> siblings = children.get(parent);
		boolean parentKnown = siblings != null || parent == root;
		if (siblings == null) {
			siblings = new ArrayList<Object>();
			children.put(parent, siblings);
		}
		if (!siblings.contains(element)) {
			siblings.add(element);
		}
		if (!parentKnown) {
			add(parent);
		}
	}

	private void refresh() {
		if (viewer == null || viewer.getControl() == null || viewer.getControl().isDisposed()) {
			return;
		}
		viewer.refresh();
		if (viewer instanceof AbstractTreeViewer) {
			AbstractTreeViewer treeViewer = (AbstractTreeViewer) viewer;
			treeViewer.expandToLevel(treeViewer.getAutoExpandLevel());
		}
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
		synchronized (children) {
			children.clear();
		}
	}

	@Override
	public Object[] getElements(Object inputElement) {
		return getChildren(root);
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		synchronized (children) {
			List<Object> list = children.get(parentElement);
			return list == null ? new Object[0] : list.toArray();
		}
	}

	@Override
	public boolean hasChildren(Object element) {
		synchronized (children) {
			List<Object> list = children.get(element);
			return list != null && !list.isEmpty();
		}
	}

	@Override
	public void dispose() {
		synchronized (children) {
			children.clear();
		}
	}
}
