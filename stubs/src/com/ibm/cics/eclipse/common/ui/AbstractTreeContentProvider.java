/* Stand-in for com.ibm.cics.eclipse.common.ui.AbstractTreeContentProvider (product bundle com.ibm.cics.eclipse.common): builds a tree over a flat collection from each element's parent. */
package com.ibm.cics.eclipse.common.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Subclasses say, in {@link #getParent(Object)}, under which node each element sits (a node whose
 * parent is {@link #getRoot()} is at the top). {@link #initialize(Collection)} places every element
 * of a collection, and the nodes above it, in the tree; nodes are told apart by equals.
 */
public abstract class AbstractTreeContentProvider implements ITreeContentProvider {

	private final Object root = new Object() {
		@Override
		public String toString() {
			return "root"; //$NON-NLS-1$
		}
	};

	private final Map<Object, List<Object>> children = new LinkedHashMap<Object, List<Object>>();

	protected Viewer viewer;

	/**
	 * @return the invisible node above the top-level nodes
	 */
	public Object getRoot() {
		return root;
	}

	@Override
	public abstract Object getParent(Object element);

	/**
	 * Replaces the tree with one holding these elements.
	 */
	protected void initialize(Collection<?> elements) {
		children.clear();
		for (Object element : elements) {
			add(element);
		}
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

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
		children.clear();
	}

	@Override
	public Object[] getElements(Object inputElement) {
		return getChildren(root);
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		List<Object> list = children.get(parentElement);
		return list == null ? new Object[0] : list.toArray();
	}

	@Override
	public boolean hasChildren(Object element) {
		List<Object> list = children.get(element);
		return list != null && !list.isEmpty();
	}

	@Override
	public void dispose() {
		children.clear();
	}
}
