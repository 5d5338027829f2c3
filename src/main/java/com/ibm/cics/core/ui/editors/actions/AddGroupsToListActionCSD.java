package com.ibm.cics.core.ui.editors.actions;

/**
 * Action implementation for CSD groups
 * 
 */
public class AddGroupsToListActionCSD extends AddGroupsToListAction {
    static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /*
     * (non-Javadoc)
     * @see com.ibm.cics.core.ui.editors.actions.AddGroupsToListAction#getEnablementVariable()
     */
    protected String getEnablementVariable() {
        // Only differs from the BAS version in the enablement variable
        return "CSDAdd"; //$NON-NLS-1$
    }
}
