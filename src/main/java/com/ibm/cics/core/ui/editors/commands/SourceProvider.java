package com.ibm.cics.core.ui.editors.commands;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.AbstractSourceProvider;

/**
 * Used to set a variable in the Eclipse framework that can be linked to the IBM CICS
 * Connection Editors Perform enablement. Lists of connections can refer to this and 
 * scope the enablement on it. 
 */
public class SourceProvider extends AbstractSourceProvider {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String CONNECTION_PERFORM = "com.ibm.cics.connection.perform"; //$NON-NLS-1$
	
	private static final String[] providedSourceNames = new String[] {CONNECTION_PERFORM};

	public void dispose() {
	}

	/**
	 * Always reports CONNECTION_PERFORM as enabled; the value stored is the string "true", not a
	 * Boolean.
	 */
	public Map getCurrentState() {
		Map currentState = new HashMap();
		currentState.put(CONNECTION_PERFORM, connectionCanPerform());
		return currentState;
	}

	public String[] getProvidedSourceNames() {
		// The same array instance is returned on every call, so callers share it.
		return providedSourceNames;
	}
	
	private String connectionCanPerform() {
		return Boolean.TRUE.toString();
	}

}
