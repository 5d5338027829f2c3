/*
 * Appends the selected CSD list definitions through a CSDAppendUIDelegate. getTargets stores the
 * selection in targets, and getOperationUIDelegate later reads it to find the origin scope. It
 * must therefore be called after getTargets, with at least one target.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.CSDAppendUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICSDListDefinition;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class CSDAppendAction extends AbstractPerformOperationActionDelegate<ICSDListDefinition>{
	
	static final String COPYRIGHT = 
			"Licensed Materials - Property of Examplesoft 5655-Y04 (c) Copyright Examplesoft Ltd. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	private List<? extends ICSDListDefinition> targets;

	@Override	
	protected IOperationUIDelegate<ICSDListDefinition> getOperationUIDelegate()
			throws CICSObjectActionException {
		// The origin is taken from the first target's primary key alone, so every target is handed
		// to the delegate with that one parent scope.
		IPrimaryKey primaryKey = (IPrimaryKey) ((ICoreObject)targets.get(0)).getAdapter(IPrimaryKey.class);
		// The parent context is cast to IScopedContext because the delegate takes it as the origin
		// of the append.
		IScopedContext origin= (IScopedContext) primaryKey.getParentContext();
		return new CSDAppendUIDelegate(targets, origin);
	}

	@Override
	protected List<? extends ICSDListDefinition> getTargets(ISelection selection) {
		targets = ((IStructuredSelection)selection).toList();
		return targets;
	}
	
	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// Enablement is tested against the CSDAppend perform action name.
		return generateEnablementTestVariables("perform", "CSDAppend"); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
