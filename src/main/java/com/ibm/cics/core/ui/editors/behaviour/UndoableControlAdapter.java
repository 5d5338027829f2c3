package com.ibm.cics.core.ui.editors.behaviour;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.TraverseEvent;

/**
 * A default implementation of the {@link UndoableControlListener} interface so you only need to override the method necessary.
 */
public abstract class UndoableControlAdapter implements UndoableControlListener {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/** {@inheritDoc} This does nothing. */
	public void operationPerformed(UndoableControlEvent e) {
	}

	/** {@inheritDoc} This does nothing. */
	public void focusGained(FocusEvent e) {
	}

	/** {@inheritDoc} This does nothing. */
	public void focusLost(FocusEvent e) {
	}

	/** {@inheritDoc} This does nothing. */
	public void traverseEvent(TraverseEvent e) {
	}

}
