/*
 * Takes every selected CICS definition and passes them, with the parent context of the first one,
 * to a UI delegate that adds them to a group. getTargets stores the list that
 * getOperationUIDelegate reads later, so it must be called first. Multiple selection is allowed.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.AddCICSDefinitionsToGroupUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * An action to add CICS definitions to a group
 * 
 * @see org.eclipse.ui.IObjectActionDelegate
 */
public class AddCICSDefinitionsToGroupAction extends AbstractPerformOperationActionDelegate<ICICSDefinition> {

    static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Set by getTargets and read by getOperationUIDelegate.
     */
    private List<? extends ICICSDefinition> definitions;

    protected IOperationUIDelegate<? super ICICSDefinition> getOperationUIDelegate() throws CICSObjectActionException {
        // The origin context comes only from the first definition's primary key; the contexts of
        // the other definitions are not consulted. An empty list or a missing key cannot reach a
        // context here.
        IPrimaryKey aKey = (IPrimaryKey) ((ICoreObject) definitions.get(0)).getAdapter(IPrimaryKey.class);
        IContext origin = aKey.getParentContext();

        return new AddCICSDefinitionsToGroupUIDelegate(definitions, origin);
    }

    protected List<? extends ICICSDefinition> getTargets(ISelection selection) {
        return definitions = ((IStructuredSelection) selection).toList();
    }

    @Override
    protected boolean singleSelectionOnly() {
		// Allows more than one definition to be selected and acted on together.
		return false;
	}

	/*
     * (non-Javadoc)
     * @see com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate#getEnablementTestVariables()
     */
    protected Map<String, String> getEnablementTestVariables() {
        // Enablement is keyed on the perform/AddToGroup pair.
        return generateEnablementTestVariables("perform", "AddToGroup"); //$NON-NLS-1$  //$NON-NLS-2$
    }

}
