package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.core.model.CICSDefinitionReference;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.CSDResourceHelper;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.model.CICSActionException;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.ICICSDefinitionContainer;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICSDGroupDefinition;
import com.ibm.cics.model.ICSDResourceDefinition;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.ISMUpdateException;
import com.ibm.cics.sm.comm.IScopedContext;
import com.ibm.cics.sm.comm.context.IGroupContext;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Pastes copied CSD groups into a CSD: the one the selected CSD object is in (or the CSD of the
 * selected region), or else the one the active table view shows. The group is created there with
 * a copy of each of its definitions.
 */
public class PasteCSDGroupHandler extends AbstractPasteHandler {

	@Override
	protected void paste(ICPSM cpsm, ICICSObject copied, IContext target, List<IStatus> problems) throws CICSSystemManagerException {
		ICSDGroupDefinition group = (ICSDGroupDefinition) copied;
		// The cast holds because the target can only come from getCSDTargetOf or getCSDOfView,
		// which both give a scoped context.
		IScopedContext csd = (IScopedContext) target;
		// The group is created first so that its definitions have a group to go into.
		cpsm.create(csd, copyOf(group));

		// then the definitions of the group, each on its own
		List<ICSDResourceDefinition> entries;
		ICICSDefinitionContainer container;
		try {
			// If the members cannot be read, this is reported against the group, and the newly
			// created group stays as it is.
			entries = group.getResourcesInGroup().get();
			container = group.getCICSContainer().getCICSRegion().getCSDCICSDefinitionContainer();
		} catch (CICSActionException e) {
			problems.add(getStatus(e, group.getObjectType(), group.getName()));
			return;
		}
		IGroupContext groupContext = getCSDGroupContext(csd, group.getName());
		for (ICSDResourceDefinition entry : entries) {
			ICICSType<? extends ICICSDefinition> type = CSDResourceHelper.getCICSType(entry.getDeftype());
			// A member whose type is not known is skipped with a warning; the other members are
			// still pasted.
			if (type == null) {
				problems.add(new Status(IStatus.WARNING, EditorsActivator.ID,
						NLS.bind(Messages.Paste_unknownType, new Object[] { entry.getDeftype(), entry.getDefname(), group.getName() })));
				continue;
			}
			try {
				// Each member is read in full from the region's CSD by its name and group before
				// it is copied.
				ICICSDefinition definition = (ICICSDefinition) CICSDefinitionReference.create(type, container, entry.getDefname(), entry.getCsdgroup())
						.resolve();
				// Pasting into a group context gives the copies no version.
				pasteDefinition(cpsm, definition, groupContext);
			} catch (CICSActionException | CICSSystemManagerException | ISMUpdateException e) {
				problems.add(getStatus(e, type, entry.getDefname()));
			}
		}
	}

	@Override
	protected IContext getTargetOf(Object selected) {
		return getCSDTargetOf(selected);
	}

	@Override
	protected IContext getTargetOfView(IContext viewContext) {
		return getCSDOfView(viewContext);
	}
}
