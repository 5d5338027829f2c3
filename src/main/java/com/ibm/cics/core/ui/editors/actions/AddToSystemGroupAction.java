/*
 * Gathers CPSM definitions to add to a system group. They are taken straight from the selection,
 * unless the selection starts with a system resource; then they are the CICS region definitions
 * whose names match each resource's region. getTargets stores the resulting list for
 * getOperationUIDelegate, which builds the delegate with the first definition's parent context.
 * isEnabled always returns true.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.CICSRegionDefinitionType;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.AddCPSMDefinitionsToGroupUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICPSMDefinition;
import com.ibm.cics.model.ISystemResource;
import com.ibm.cics.sm.comm.Context;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * An action to add CPSM resources to system groups
 */
public class AddToSystemGroupAction extends AbstractPerformOperationActionDelegate<ICPSMDefinition> {

    static final String COPYRIGHT = "PID @PID###@ Copyright IBM Corp. 2009, 2024.";

    /**
     * Holds either the selection itself or the derived region definitions, and is read by
     * getOperationUIDelegate.
     */
    private List<? extends ICPSMDefinition> definitions;

    protected IOperationUIDelegate<? super ICPSMDefinition> getOperationUIDelegate() throws CICSObjectActionException {
        // The origin comes from the first stored definition only.
        IPrimaryKey aKey = (IPrimaryKey) ((ICoreObject) definitions.get(0)).getAdapter(IPrimaryKey.class);
        IContext origin = aKey.getParentContext();

        return new AddCPSMDefinitionsToGroupUIDelegate(definitions, origin);
    }

    protected List<? extends ICPSMDefinition> getTargets(ISelection selection) {
        // The type of the first item alone picks the branch, so a mixed selection that starts with
        // a system resource goes down the resource path.
        Object firstItem = ((IStructuredSelection) selection).toList().get(0);

        if (firstItem instanceof ISystemResource) {
            List<ICPSMDefinition> listDef = new ArrayList<ICPSMDefinition>();
            for (Object item : ((IStructuredSelection) selection).toList()) {
                // Items that are not system resources are skipped on this path.
                if (!(item instanceof ISystemResource)) {
                    continue;
                }
                // use the region definitions whose name matches the resource's region
                ISystemResource systemResource = (ISystemResource) item;
                String regionName = systemResource.getCicssys();
                // Each resource's own key and CPSM are used, so resources in different contexts
                // query their own region definitions.
                IPrimaryKey aKey = (IPrimaryKey)((ICoreObject)systemResource).getAdapter(IPrimaryKey.class);
                ICPSM cpsm = ((ICoreObject) systemResource).getCPSM();
                // The empty default means the matching loop below does nothing when the query
                // throws.
                ICICSObject list[] = new ICICSObject[0];
                try {
                    // Fetches every region definition in the resource's parent context; matching
                    // by name happens afterwards, below.
                    list = cpsm.getDefinitions2((ICICSType) CICSRegionDefinitionType.getInstance(), new Context(aKey.getParentContext().getContext()));
                } catch (CICSSystemManagerException e) {
                    // no regions
                }

                for (int i = 0; i < list.length; i++) {
                    // The name match ignores case, so region "abc" matches definition "ABC". The
                    // contains check stops the same definition being added twice when several
                    // resources share a region.
                    if (list[i].getName().equalsIgnoreCase(regionName) && !listDef.contains(list[i])) {
                        listDef.add((ICPSMDefinition) list[i]);
                    }

                }
            }

            definitions = listDef;
            return listDef;
        } else
            definitions = ((IStructuredSelection) selection).toList();
        return definitions;
    }

    @Override
    protected boolean singleSelectionOnly() {
        // Several definitions or resources may be selected together.
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate#getEnablementTestVariables()
     */
    protected Map<String, String> getEnablementTestVariables() {
        return generateEnablementTestVariables("perform", "AddToGroup"); //$NON-NLS-1$  //$NON-NLS-2$
    }

    @Override
    public boolean isEnabled() {
        // Overrides the inherited enablement to return true unconditionally; the
        // perform/AddToGroup variables are still supplied by getEnablementTestVariables.
        return true;
    }
}
