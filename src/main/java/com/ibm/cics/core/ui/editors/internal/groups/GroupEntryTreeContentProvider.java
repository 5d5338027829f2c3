package com.ibm.cics.core.ui.editors.internal.groups;

import com.ibm.cics.core.ui.viewers.GroupNode;
import com.ibm.cics.eclipse.common.ui.AbstractTreeContentProvider;
import com.ibm.cics.model.ICICSObjectReference;

import java.util.Collection;

import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider for the members of a group (references to them, and entries of types that are not
 * known): the input is the collection of members, shown in a tree under one node per type (named by
 * the type's resource table name, or by the entry's own type).
 */
public class GroupEntryTreeContentProvider extends AbstractTreeContentProvider {


	@Override
	public Object getParent(Object element) {
		if (element instanceof ICICSObjectReference) {
			// A member reference sits under the node named by its type's resource table name.
			return new GroupNode(((ICICSObjectReference<?>) element).getCICSType().getResourceTableName(), null);
		} else if (element instanceof UnknownTypeEntry) {
			// An entry of an unknown type sits under a node named by its own type string.
			return new GroupNode(((UnknownTypeEntry) element).getType(), null);
		} else if (element instanceof GroupNode) {
			// Type nodes sit directly under the root.
			return getRoot();
		}
		return null;
	}

	/**
	 * The input must be a collection of members; a null input leaves the tree as it is.
	 */
	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		super.inputChanged(viewer, oldInput, newInput);
		// Any input that is not a collection, null included, leaves the current content in place.
		if (newInput instanceof Collection) {
			initialize((Collection<?>) newInput);
		}
	}
}
