package com.ibm.cics.core.ui.editors.behaviour;

import com.ibm.cics.core.ui.editors.ICICSTreeElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * This behaviour keeps the state of the tree editor. It has a few methods for adding and removing elements. This behaviour keeps an internal tree
 * state map. This state can be observed by adding a {@link IChangeInputListener} implementation
 */
public class TreeMembersBehaviour extends UndoableControl {

	/**
	 * Licence text only; nothing in this file reads it.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2013, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The event fired when a tree is modified
	 */
	public static class TreeModificationEvent implements UndoableControlEvent {
		/**
		 * The possible ways the tree is modified
		 */
		public static enum ModificationType {
			SET, REMOVE, ADD
		}

		/** The type of modification that has happened */
		public final ModificationType type;
		/** The state of the tree after the modification */
		public final Map<ICICSTreeElement, List<ICICSTreeElement>> tree;

		/**
		 * Create a new TreeModificationEvent
		 * 
		 * @param type the type of modification that has happened
		 * @param tree the state of the tree after the modification
		 */
		public TreeModificationEvent(ModificationType type, Map<ICICSTreeElement, List<ICICSTreeElement>> tree) {
			super();
			this.type = type;
			this.tree = tree;
		}
	}

	private final TreeViewer viewer;
	/**
	 * Maps each element to its ordered children. The null key holds the list of root elements.
	 */
	private Map<ICICSTreeElement, List<ICICSTreeElement>> tree;
	private IChangeInputListener changeInputListener;

	/**
	 * Create a new tree members behaviour
	 * 
	 * @param viewer The viewer on the tree
	 * @param executor The undo operation executor the behaviour should use
	 */
	public TreeMembersBehaviour(TreeViewer viewer, IUndoableOperationExecutor executor) {
		super(executor);
		tree = new HashMap<ICICSTreeElement, List<ICICSTreeElement>>();
		changeInputListener = null;
		this.viewer = viewer;
	}

	/**
	 * Sets the tree map, trigger it to be drawn, and fires a control changed for undo/redo
	 * 
	 * @param treeElements the tree map to set
	 */
	public void setTreeMap(Map<ICICSTreeElement, List<ICICSTreeElement>> treeElements) {
		// The operation must be created before the new tree is installed, because its constructor
		// snapshots the current tree as the undo state.
		TreeMemberUndoableOperation op = new TreeMemberUndoableOperation();
		// The viewer gets a private copy, so later changes to the caller's lists cannot alter the
		// shown tree or the undo history.
		Map<ICICSTreeElement, List<ICICSTreeElement>> tree = copyTree(treeElements);
		internalSetTreeMap(tree);
		controlChanged(op, new TreeModificationEvent(TreeModificationEvent.ModificationType.SET, treeElements));
	}

	/**
	 * Sets the tree map and triggers it to be drawn
	 * 
	 * @param tree the tree map to set
	 */
	private void internalSetTreeMap(Map<ICICSTreeElement, List<ICICSTreeElement>> tree) {
		this.tree = tree;
		// The field is updated even when the SWT tree is disposed. Only the viewer refresh and the
		// listener call are skipped, so the behaviour can still be read after the widget is gone.
		if (!viewer.getTree().isDisposed()) {
			viewer.setInput(tree);
			if (changeInputListener != null) {
				changeInputListener.setTreeMapInput(tree);
			}
		}
	}

	/**
	 * Copies the given tree map, note that we can't just use clone as the entries need to be new ArrayLists
	 * 
	 * @param originalTree The original tree map to copy
	 */
	private Map<ICICSTreeElement, List<ICICSTreeElement>> copyTree(Map<ICICSTreeElement, List<ICICSTreeElement>> originalTree) {
		Map<ICICSTreeElement, List<ICICSTreeElement>> newTree = new HashMap<ICICSTreeElement, List<ICICSTreeElement>>(originalTree.size());
		for (ICICSTreeElement element : originalTree.keySet()) {
			newTree.put(element, new ArrayList<ICICSTreeElement>(originalTree.get(element)));
		}
		return newTree;
	}

	/**
	 * Adds the given list of tree member objects to the end of the roots of the tree
	 * 
	 * @param objectsToAdd The list of objects to add
	 */
	public void add(List<ICICSTreeElement> objectsToAdd) {
		// Edits are made on a copy, so the current tree stays intact for the undo snapshot taken
		// on the next line.
		Map<ICICSTreeElement, List<ICICSTreeElement>> newTree = copyTree(tree);
		TreeMemberUndoableOperation op = new TreeMemberUndoableOperation();
		List<ICICSTreeElement> roots = newTree.get(null);
		// An empty tree has no null key yet, so the root list is created on first add.
		if (roots == null) {
			roots = new ArrayList<ICICSTreeElement>();
			newTree.put(null, roots);
		}
		// Duplicates are not filtered. Adding an element that is already a root lists it twice.
		roots.addAll(objectsToAdd);

		internalSetTreeMap(newTree);
		controlChanged(op, new TreeModificationEvent(TreeModificationEvent.ModificationType.ADD, newTree));
	}

	/**
	 * Removes the given list of tree element objects from the roots of the tree
	 * 
	 * @param objectsToRemove The list of objects to remove
	 */
	public void remove(List<Object> objectsToRemove) {
		Map<ICICSTreeElement, List<ICICSTreeElement>> newTree = copyTree(tree);
		TreeMemberUndoableOperation op = new TreeMemberUndoableOperation();

		// Remove selected from current list
		List<ICICSTreeElement> roots = newTree.get(null);
		// Only the root list is changed, and removal uses equals. Child lists keyed by a removed
		// element stay in the map.
		if (roots != null) {
			roots.removeAll(objectsToRemove);
		}
		internalSetTreeMap(newTree);
		controlChanged(op, new TreeModificationEvent(TreeModificationEvent.ModificationType.REMOVE, newTree));
	}

	/**
	 * @return a copy of the underlying tree map
	 */
	public Map<ICICSTreeElement, List<ICICSTreeElement>> getTreeMap() {
		// Callers get a copy, so they cannot change the internal state without going through the
		// undo-recording methods.
		return copyTree(tree);
	}

	/**
	 * Does nothing for this control
	 * 
	 * @see AbstractControl#updateEnablement()
	 */
	@Override
	protected void updateEnablement() {
	}

	/**
	 * The tree member undoable operation
	 */
	private class TreeMemberUndoableOperation implements IUndoableControlOperation {

		private final Map<ICICSTreeElement, List<ICICSTreeElement>> undoIncludedValue;
		private Map<ICICSTreeElement, List<ICICSTreeElement>> redoIncludedValue;

		/**
		 * Captures a copy of the current tree to restore on undo
		 */
		public TreeMemberUndoableOperation() {

			undoIncludedValue = copyTree(tree);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.cics.core.ui.editors.behaviour.IUndoableControlOperation#undo()
		 */
		public void undo() {

			// The tree is captured before it is replaced, because after setTreeMap runs this state
			// is gone.
			redoIncludedValue = copyTree(tree);
			setTreeMap(undoIncludedValue);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.cics.core.ui.editors.behaviour.IUndoableControlOperation#redo()
		 */
		public void redo() {
			// redoIncludedValue is only set by undo, so redo must follow an undo of this
			// operation.
			setTreeMap(redoIncludedValue);
		}
	}

	/**
	 * Sets the input listener, only one is supported
	 * 
	 * @param changeInputListener the implementation to set
	 */
	public void setChangeInputListener(IChangeInputListener changeInputListener) {
		this.changeInputListener = changeInputListener;
	}
}
