package com.ibm.cics.core.ui.editors;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree content provider backed by a map from each element to its children;
 * the null key holds the root elements.
 * 
 */
public class TreeContentProvider<T> implements ITreeContentProvider {

	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM " +
		"5655-Y04 (c) Copyright IBM Corp. 2013, 2014 " +
		"All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp."; //$NON-NLS-1$

	private Map<T, List<T>> treeMap = null;

	public void dispose() {

	}

	/**
	 * A null input leaves the previous map in place; any input that is not a Map is rejected with
	 * a RuntimeException.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Expect a map
		if (newInput instanceof Map) {
			treeMap = (Map)newInput;
		} else if (newInput != null){
			throw new RuntimeException("Invalid type of input format: " + newInput.getClass());
		}
	}

	public Object[] getElements(Object inputElement) {
		if (treeMap != null) {
			// Root elements are stored under the null key, so the map must allow null keys, as
			// HashMap does.
			List<T> rootElements = treeMap.get(null);
			if (rootElements != null) {
				return rootElements.toArray();
			}
		}
		return new Object[0];
	}


	public Object[] getChildren(Object parentElement) { 
		if (treeMap != null) {
			// Elements that have no entry in the map are leaves and return an empty array.
			List<T> childElements = treeMap.get(parentElement);
			if (childElements != null) {
				return childElements.toArray();
			}
		}
		return new Object[0];
	}

	/**
	 * The map only links parents to their children, so no parent is ever reported.
	 */
	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		// Unlike the other methods, this one reads treeMap without a null check, so the input must
		// be set first.
		List<T> children = treeMap.get(element);
		if (children != null && children.isEmpty() == false) return true;
		return false;
	}

	/**
	 * Get the current input for this tree content provider
	 * @return the map of elements to their children
	 */
	public Map<T, List<T>> getCurrentInput() {
		return treeMap;
	}
}
