/* Stand-in for com.ibm.cics.core.ui.viewers.GroupNode (product bundle com.ibm.cics.core.ui): a node of a tree that groups the objects of one type (named by its resource table name). */
package com.ibm.cics.core.ui.viewers;

import java.util.Objects;

/**
 * Two nodes of the same name under the same parent are equal, so a tree content provider can make a
 * new node each time it is asked for an element's parent.
 */
public class GroupNode {

	private final String name;
	private final Object parent;

	/**
	 * @param name the name of the group: the resource table name of its objects' type, or any other
	 *            name of a kind of object
	 * @param parent the element the node is under, or null for none
	 */
	public GroupNode(String name, Object parent) {
		this.name = name;
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public Object getParent() {
		return parent;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof GroupNode)) {
			return false;
		}
		GroupNode other = (GroupNode) obj;
		return Objects.equals(name, other.name) && Objects.equals(parent, other.parent);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, parent);
	}

	@Override
	public String toString() {
		return "GroupNode[" + name + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
