package com.ibm.cics.core.ui.editors.behaviour;

import com.ibm.cics.core.ui.editors.ICICSTreeElement;

import java.util.EventListener;
import java.util.List;
import java.util.Map;

/**
 * A listener for changes in values of a property, for example the input of a tree viewer
 */
public interface IChangeInputListener extends EventListener {
	
	static final String COPYRIGHT = "Licensed Materials - Property of Example 5655-Y04 (c) Copyright Example Corp. 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * This notification passes the new input for the tree
	 * @param treeMapInput map from each tree element to its child elements
	 */
	void setTreeMapInput (Map<ICICSTreeElement, List<ICICSTreeElement>> treeMapInput);

}
