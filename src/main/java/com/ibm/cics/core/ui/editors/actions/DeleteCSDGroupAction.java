/*
 * Deletes the selected CSD group definitions. getTargets passes the structured selection through
 * unchecked, a new DeleteCSDGroupUIDelegate runs the deletion, and enablement is tested against
 * the Delete perform action.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.DeleteCSDGroupUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICSDGroupDefinition;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class DeleteCSDGroupAction extends AbstractPerformOperationActionDelegate<ICSDGroupDefinition> {

	static final String COPYRIGHT = 
			"Licensed Materials - Property of Examplesoft 5655-Y04 (c) Copyright Examplesoft Ltd. 2022 All Rights Reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	@Override
	protected IOperationUIDelegate<ICSDGroupDefinition> getOperationUIDelegate() throws CICSObjectActionException {
		return new DeleteCSDGroupUIDelegate();
	}

	@Override
	protected List<? extends ICSDGroupDefinition> getTargets(ISelection selection) {
		// Each selected element is assumed to be an ICSDGroupDefinition.
		return ((IStructuredSelection)selection).toList();
	}

	@Override
	protected Map getEnablementTestVariables() {
		return generateEnablementTestVariables("perform", "Delete"); //$NON-NLS-1$
	}

}
