/*
 * Performs a SystemManagerActions action, chosen by name, on the selected CICS objects; the name
 * comes from the Eclipse extension that creates the instance. setInitializationData resolves
 * either the handler's data string or the first resolvable objectState value in the action's
 * enablement tree. It stores both the ICICSAction and the name that produced it.
 * getOperationUIDelegate wraps the stored action and getEnablementTestVariables reuses the stored
 * name, so both depend on that resolution; the protected constructor supplies an action directly
 * instead.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.Debug;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.DefaultActionUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.sm.comm.ICICSAction;
import com.ibm.cics.sm.comm.SystemManagerActions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.core.commands.IHandler;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class CICSObjectSimpleActionDelegate extends
		AbstractPerformOperationActionDelegate<ICICSObject>  implements IExecutableExtension, IHandler {
	
	static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft 5655-Y04 (c) Copyright Examplesoft Ltd. 2009, 2016 All Rights Reserved. US Government Users Restricted Rights - " +  //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
	
	private static final Logger logger = Logger.getLogger(CICSObjectSimpleActionDelegate.class.getPackage().getName());
	
	/**
	 * Null until setInitializationData resolves a name or the protected constructor supplies one.
	 */
	private ICICSAction action;
	
	/**
	 * The exact string that resolved to action; it stays null when the protected constructor is
	 * used.
	 */
	private String originalActionName;

	public String getOriginalActionName() {
		return originalActionName;
	}

	public CICSObjectSimpleActionDelegate() {
		super();
	}

	@Override
	protected IOperationUIDelegate<? super ICICSObject> getOperationUIDelegate() throws CICSObjectActionException {
		return new DefaultActionUIDelegate(action);
	}
	
	protected CICSObjectSimpleActionDelegate(ICICSAction action) {
		super();
		this.action = action;
	}
	
	@Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data)
			throws CoreException {
		// A handler extension passes the action name as data, so it is cast to String and
		// resolved. An unresolvable name is logged and leaves both fields unchanged.
		if ((propertyName.equals("defaultHandler") || propertyName.equals("class")) && data != null) { //$NON-NLS-1$ //$NON-NLS-2$
			//This is a Handler
			try {
				action = getActionFromString((String) data);
				originalActionName = (String) data;
			} catch (ActionResolutionException e) {
				Debug.warning(logger, getClass().getName(), "setInitializationData", e); //$NON-NLS-1$
			}
		} else {
			//This is an Action
			String enablesFor = config.getAttribute("enablesFor"); //$NON-NLS-1$
			
			IConfigurationElement[] enablement = config.getChildren("enablement"); //$NON-NLS-1$
			List<IConfigurationElement> objectStates = new ArrayList<IConfigurationElement>();
			
			// Only the first enablement child is searched for object states.
			collectObjectStates(objectStates, enablement[0]);
			
			// Candidates are tried in collectObjectStates order. A value that is not a
			// SystemManagerActions field name is logged and skipped, so with states X then Y and X
			// unresolvable, Y becomes the action.
			for (IConfigurationElement objectState : objectStates) {
				try {
					String value = objectState.getAttribute("value"); //$NON-NLS-1$
					action = getActionFromString(value);
					originalActionName = value;
					/*
					 * Only one object state per action is handled, so return as soon as one resolves to an action.
					 */
					return;
				} catch (ActionResolutionException e) {
					Debug.warning(logger, getClass().getName(), "setInitializationData", e); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Adds root's direct objectState children first, then recurses into each or child and then
	 * each and child, giving depth-first order with or-branches before and-branches. Other element
	 * kinds are not descended into.
	 */
	public void collectObjectStates(List<IConfigurationElement> states,
			IConfigurationElement root) {
		
		states.addAll(Arrays.asList(root.getChildren("objectState")));
		
		for (IConfigurationElement orElement: root.getChildren("or")) {
			collectObjectStates(states, orElement);
		}
		
		for (IConfigurationElement andElement : root.getChildren("and")) {
			collectObjectStates(states, andElement);
		}
	}

	@Override
	protected List<? extends ICICSObject> getTargets(ISelection selection) {
		// Assumes a structured selection and passes its elements through unchecked as CICS
		// objects.
		return ((IStructuredSelection)selection).toList();
	}

	@Override
	protected boolean singleSelectionOnly() {
		return false;
	}
	
	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// Keys the perform test by the same name that resolved the action, so enablement and
		// execution refer to one action.
		return generateEnablementTestVariables("perform", originalActionName); //$NON-NLS-1$
	}
	
	private static ICICSAction getActionFromString(String id) throws ActionResolutionException {
		try {
			// Reads the public static field named id; getField finds only public fields. Each
			// reflection failure is wrapped so callers handle a single checked exception.
			return (ICICSAction)SystemManagerActions.class.getField(id).get(null);
		} catch (IllegalArgumentException e) {
			throw new ActionResolutionException(e);
		} catch (IllegalAccessException e) {
			throw new ActionResolutionException(e);
		} catch (NoSuchFieldException e) {
			throw new ActionResolutionException(e);
		} catch (SecurityException e) {
			throw new ActionResolutionException(e);
		}
	}
	
	/**
	 * Signals that a name could not be turned into an ICICSAction; setInitializationData logs it
	 * and does not rethrow.
	 */
	static class ActionResolutionException extends Exception {
		
		private static final long serialVersionUID = 1L;

		public ActionResolutionException(String string) {
			super(string);
		}

		public ActionResolutionException(String string, Throwable t) {
			super(string, t);
		}

		public ActionResolutionException(Throwable t) {
			super(t);
		}
	}

}
