package com.ibm.cics.core.ui.editors.behaviour;

/**
 * A helper interface to a listener which knows how to act on a control operation
 */
public interface IUndoableOperationExecutor {

	static final String COPYRIGHT = "Licensed Materials - Property of Example 5655-Y04 (c) Copyright Example Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/** 
	 * @return false if this operation should NOT be queued for undo
	 */
	boolean isUndo();
	
	/**
	 * While true, isUndo() is expected to return false so replayed changes are not queued again.
	 */
	void setSuppressUndo(boolean suppressUndo);

	/**
	 * The name becomes the operation's label in the undo history.
	 */
	void execute(IUndoableControlOperation undoableControlOperation, String name);
	
}
