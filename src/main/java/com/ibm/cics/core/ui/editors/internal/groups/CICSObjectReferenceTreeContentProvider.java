/*
 * Tree content provider whose input is a collection of object references. inputChanged hands the
 * collection to the base class's initialize. getParent maps each reference to a group node named
 * by the resource table name of its type, and maps each group node to the root. Any other element
 * has no parent.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

import com.ibm.cics.core.ui.viewers.GroupNode;
import com.ibm.cics.eclipse.common.ui.AbstractTreeContentProvider;
import com.ibm.cics.model.ICICSObjectReference;

import java.util.Collection;

import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider for {@link ICICSObjectReference} instances that groups them
 * by type for viewing in a tree
 */
public class CICSObjectReferenceTreeContentProvider extends AbstractTreeContentProvider {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor Ltd. 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - Use,"
			+ " duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$
	
	@Override
	public Object getParent(Object element) {
		if (element instanceof ICICSObjectReference) {
			String resourceTableName = ((ICICSObjectReference)element).getCICSType().getResourceTableName();
			// A fresh group node is built on each call, keyed only by the resource table name.
			return new GroupNode(resourceTableName, null);
		} else if (element instanceof GroupNode){
			return getRoot();
		}

		return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
		super.inputChanged(viewer, oldInput, newInput);
		
		// A null new input, such as when the viewer is disposed, skips initialize. The unchecked
		// cast assumes any non-null input is a Collection of ICICSObjectReference.
		if (newInput != null) {
			initialize((Collection<ICICSObjectReference>) newInput);
		}
	}
}
