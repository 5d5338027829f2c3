/*
 * Callbacks that return a control to its state before a change, or forward again to its state
 * after it.
 */
package com.ibm.cics.core.ui.editors.behaviour;

/**
 * An undoable control operation
 */
public interface IUndoableControlOperation {

	static final String COPYRIGHT = "Licensed Materials - Property of Example 5655-Y04 (c) Copyright Example Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	void undo();
	
	void redo();
	
}
