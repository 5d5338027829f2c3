/* Stand-in for com.ibm.cics.core.ui.AbstractTreeExpansionRestorer (product bundle com.ibm.cics.core.ui): remembers which elements of a tree are expanded and expands them again after the tree is refreshed. */
package com.ibm.cics.core.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * {@link #saveExpansion()} before the tree's input is read again, {@link #restoreExpansion()} after;
 * elements are matched with the viewer's comparer. A subclass decides when the children of the
 * remembered elements are there to be expanded.
 */
public abstract class AbstractTreeExpansionRestorer {

	protected final TreeViewer viewer;

	/** The elements still to be expanded again */
	private final List<Object> pending = new ArrayList<Object>();

	protected AbstractTreeExpansionRestorer(TreeViewer viewer) {
		this.viewer = viewer;
	}

	/**
	 * Remembers the elements expanded now.
	 */
	public synchronized void saveExpansion() {
		pending.clear();
		pending.addAll(Arrays.asList(viewer.getExpandedElements()));
	}

	/**
	 * Remembers an element to expand once the tree shows it.
	 */
	public synchronized void expandWhenShown(Object element) {
		pending.add(element);
	}

	/**
	 * Expands the remembered elements that the tree shows now; those it does not show yet are
	 * expanded when they appear (see the subclass).
	 */
	public void restoreExpansion() {
		if (viewer.getControl().isDisposed()) {
			return;
		}
		Object[] elements;
		synchronized (this) {
			elements = pending.toArray();
		}
		for (Object element : elements) {
			viewer.setExpandedState(element, true);
			if (viewer.getExpandedState(element)) {
				synchronized (this) {
					pending.remove(element);
				}
			}
		}
	}

	/**
	 * @return whether some remembered elements are not expanded again yet
	 */
	public synchronized boolean isRestoring() {
		return !pending.isEmpty();
	}

	/**
	 * Forgets the remembered elements.
	 */
	public synchronized void clear() {
		pending.clear();
	}
}
