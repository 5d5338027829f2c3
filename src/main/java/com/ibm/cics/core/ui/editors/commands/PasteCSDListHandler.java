package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.sm.comm.IContext;

import java.util.List;

import org.eclipse.core.runtime.IStatus;

/**
 * Pastes copied CSD lists into a CSD: the one the selected CSD object is in (or the CSD of the
 * selected region), or else the one the active table view shows. The copy names the same groups.
 */
public class PasteCSDListHandler extends AbstractPasteHandler {

	@Override
	protected void paste(ICPSM cpsm, ICICSObject copied, IContext target, List<IStatus> problems) throws CICSSystemManagerException {
		// The copy goes into the target CSD and names the same groups as the copied list.
		cpsm.create(target, copyOf(copied));
	}

	@Override
	protected IContext getTargetOf(Object selected) {
		// The CSD that the selected object is in, or the CSD of the selected region; null when the
		// selection gives no CSD.
		return getCSDTargetOf(selected);
	}

	@Override
	protected IContext getTargetOfView(IContext viewContext) {
		return getCSDOfView(viewContext);
	}
}
