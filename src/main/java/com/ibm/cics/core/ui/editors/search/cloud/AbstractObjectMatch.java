/*
 * A tree node that holds one item and links itself both ways. The constructor stores its parent
 * and adds itself to that parent's children list, so creating a node is enough to attach it.
 */
package com.ibm.cics.core.ui.editors.search.cloud;

import java.util.ArrayList;
import java.util.List;

public class AbstractObjectMatch {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2015, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/** Cached parent **/
	public final AbstractObjectMatch parent;
	private final Object item;
	
	/* Child nodes */
	protected List<Object> children = new ArrayList<Object>();
	
	/**
	 * A null parent makes a root node, which is added to no children list.
	 */
	protected AbstractObjectMatch(AbstractObjectMatch parent, Object anItem){
		item = anItem;
		this.parent = parent;
		if (parent != null) {
			parent.addChild(this);
		}
	}

	public void addChild(Object child) {
		children.add(child);
		
	}

	public Object getItem() {
		return item;
	}
	
}
