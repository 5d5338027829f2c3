/*
 * Resets the selected journal names by pairing a Reset perform-execution delegate with a default
 * UI delegate and the CICS object label provider. The whole structured selection becomes the
 * target list, several journal names may be chosen, and enablement is tested with the
 * perform/Reset variables.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.ops.delegates.PerformExecutionDelegate;
import com.ibm.cics.eclipse.common.ops.DefaultOperationUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.IJournalName;
import com.ibm.cics.sm.comm.SystemManagerActions;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class ResetJournalNameAction extends AbstractPerformOperationActionDelegate<IJournalName> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 " + //$NON-NLS-1$
			"(c) Copyright Example Corp. 2009, 2015 " + //$NON-NLS-1$
			"All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
			"Schedule Contract with Example Corp."; //$NON-NLS-1$

	@Override
	protected IOperationUIDelegate<? super IJournalName> getOperationUIDelegate() throws CICSObjectActionException {
		// Each call builds a fresh delegate pair, and the label provider supplies the names shown
		// for the journal names.
		return new DefaultOperationUIDelegate(new PerformExecutionDelegate(SystemManagerActions.Reset), new CICSObjectLabelProvider());
	}

	@Override
	protected List<? extends IJournalName> getTargets(ISelection selection) {
		// Unchecked: the selection must be structured, and every element is taken as a journal
		// name.
		return ((IStructuredSelection) selection).toList();
	}

	@Override
	protected Map<String, String> getEnablementTestVariables() {
		return generateEnablementTestVariables("perform", "Reset"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected boolean singleSelectionOnly() {
		// False lets one operation cover several journal names.
		return false;
	}

}
