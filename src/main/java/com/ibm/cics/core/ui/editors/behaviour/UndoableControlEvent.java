package com.ibm.cics.core.ui.editors.behaviour;

/**
 * This interface is implemented by the events sent by undoable controls
 */
public interface UndoableControlEvent {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

}
