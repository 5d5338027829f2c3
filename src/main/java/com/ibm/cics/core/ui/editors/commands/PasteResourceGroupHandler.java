package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.core.model.CICSDefinitionReference;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.CICSTypesRegistry;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.model.CICSActionException;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.ICICSDefinitionContainer;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICICSplex;
import com.ibm.cics.model.IResourceGroupDefinition;
import com.ibm.cics.model.IResourceGroupEntry;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.ISMUpdateException;
import com.ibm.cics.sm.comm.IDefinitionContext;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Pastes copied resource groups into a data repository: the one the selected resource group or
 * definition is in (or that of the selected CICSplex), or else the one the active table view shows.
 * The group is created there and gets each of its definitions: the one of the same name and version
 * that the repository holds, or else a copy.
 */
public class PasteResourceGroupHandler extends AbstractPasteHandler {

	@Override
	protected void paste(ICPSM cpsm, ICICSObject copied, IContext target, List<IStatus> problems) throws CICSSystemManagerException {
		IResourceGroupDefinition group = (IResourceGroupDefinition) copied;
		// The group is created before its entries are read, so if reading fails, the group stays
		// in the target without definitions and the problem is reported.
		cpsm.create(target, copyOf(group));

		// then the definitions of the group, each on its own
		List<IResourceGroupEntry> entries;
		ICICSDefinitionContainer container;
		try {
			entries = group.getResourcesInGroup().get();
			container = group.getCICSContainer().getDREP();
		} catch (CICSActionException e) {
			problems.add(getStatus(e, group.getObjectType(), group.getName()));
			return;
		}
		// Each definition is pasted into the new group, in the target repository.
		IDefinitionContext groupContext = getResourceGroupContext(target.getContext(), group.getName());
		for (IResourceGroupEntry entry : entries) {
			// The entry names its type by resource table name. A type that is not known gives a
			// warning, and only that entry is skipped.
			ICICSType<ICICSDefinition> type = CICSTypesRegistry.findForResourceTableName(entry.getDefinitionType());
			if (type == null) {
				problems.add(new Status(IStatus.WARNING, EditorsActivator.ID,
						NLS.bind(Messages.Paste_unknownType, new Object[] { entry.getDefinitionType(), entry.getDefinitionName(), group.getName() })));
				continue;
			}
			try {
				// The definition is resolved by name and version in the repository the copied
				// group came from, not in the target.
				ICICSDefinition definition = (ICICSDefinition) CICSDefinitionReference
						.create(type, container, entry.getDefinitionName(), entry.getDefinitionVersion()).resolve();
				pasteDefinition(cpsm, definition, groupContext);
			} catch (CICSActionException | CICSSystemManagerException | ISMUpdateException e) {
				problems.add(getStatus(e, type, entry.getDefinitionName()));
			}
		}
	}

	@Override
	protected IContext getTargetOf(Object selected) {
		// A CICSplex selection targets that CICSplex's repository, found by its name.
		if (selected instanceof ICICSplex) {
			return new Context(((ICICSplex) selected).getName());
		}
		// A definition that is in a CSD gives no target, so a resource group is never pasted into
		// a CSD.
		if (selected instanceof IResourceGroupDefinition
				|| (selected instanceof ICICSDefinition && !isInCSD((ICICSDefinition) selected))) {
			return getRepositoryOf(selected);
		}
		return null;
	}

	/**
	 * Any view but one of a CSD is in a data repository.
	 */
	@Override
	protected IContext getTargetOfView(IContext viewContext) {
		// A CSD view, or a view without a context, gives no target.
		if (getCSDOfView(viewContext) != null || viewContext.getContext() == null) {
			return null;
		}
		return new Context(viewContext.getContext());
	}
}
