/*
 * Counts nested requests to suppress undo recording with a stack: each true pushes a marker, each
 * false pops one, and undo is active only while the stack is empty.
 */
package com.ibm.cics.core.ui.editors.behaviour;

import java.util.Stack;

public abstract class AbstractUndoableOperationExecutor implements IUndoableOperationExecutor {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Systems 5655-Y04 (c) Copyright Northwind Systems 2009, 2011 All Rights " + 
		"Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
		"by GSA ADP Schedule Contract with Northwind Systems."; 

	private Stack<Object> suppressStack = new Stack<Object>();
	
	@Override
	public void setSuppressUndo(boolean suppressUndo){
		if (suppressUndo){
			suppressStack.push(new Object());
		} else {
			// Calls must come in pairs; a false with no matching true throws EmptyStackException.
			suppressStack.pop();
		}
	}
	
	@Override
	public boolean isUndo(){
		// Example: true, true, false leaves one marker, so isUndo still returns false.
		return suppressStack.isEmpty();
	}

}
