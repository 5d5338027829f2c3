package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICSDGroupDefinition;
import com.ibm.cics.model.IResourceGroupDefinition;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IDefinitionContext;
import com.ibm.cics.sm.comm.IScopedContext;
import com.ibm.cics.sm.comm.context.IAssociationContext;

import java.util.List;

import org.eclipse.core.runtime.IStatus;

/**
 * Pastes copied resource definitions: a copy of each goes in the selected CSD group or resource
 * group, or else in the CSD group, resource group or data repository the active table view shows.
 */
public class PasteCICSDefinitionHandler extends AbstractPasteHandler {

	@Override
	protected void paste(ICPSM cpsm, ICICSObject copied, IContext target, List<IStatus> problems) throws CICSSystemManagerException {
		// Only definitions are expected on the clipboard. Failures propagate and are reported by
		// the caller.
		pasteDefinition(cpsm, (ICICSDefinition) copied, target);
	}

	@Override
	protected IContext getTargetOf(Object selected) {
		if (selected instanceof ICSDGroupDefinition) {
			IScopedContext csd = getCSDOf(selected);
			// A selected CSD group stands for that group within the CSD it is in.
			return csd == null ? null : getCSDGroupContext(csd, ((ICSDGroupDefinition) selected).getName());
		}
		if (selected instanceof IResourceGroupDefinition) {
			IContext repository = getRepositoryOf(selected);
			// A selected resource group stands for that group within its data repository.
			return repository == null ? null : getResourceGroupContext(repository.getContext(), ((IResourceGroupDefinition) selected).getName());
		}
		return null;
	}

	/**
	 * A view of the members of a list holds no definitions, nor does a CSD without a group.
	 */
	@Override
	protected IContext getTargetOfView(IContext viewContext) {
		if (viewContext instanceof IAssociationContext) {
			return null;
		}
		// A view of a resource group's definitions is used as it is.
		if (viewContext instanceof IDefinitionContext) {
			return viewContext;
		}
		// A CSD view that shows no group has no place to paste definitions.
		if (getCSDOfView(viewContext) != null) {
			return null;
		}
		// What remains is the view's data repository, or null if the view has no context.
		return viewContext.getContext() == null ? null : new Context(viewContext.getContext());
	}
}
