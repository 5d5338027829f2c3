package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.ops.delegates.CPSMInstallUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.eclipse.common.ops.PerformActionDialog;
import com.ibm.cics.sm.comm.IScopedContext;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Shell;

/**
 * Action dialog for install. </p>
 * 
 * Handles the target selection where Install operation is performed on more than 1 target.
 */
public class PerformInstallActionDialog extends PerformActionDialog<DefinitionAndTarget> {

	/**
	 * Constructor
	 * 
	 * @param aShell
	 *            shell
	 * @param operationUIDelegate
	 *            operation UI delegate
	 * @param targets
	 *            selected resources
	 */
	public PerformInstallActionDialog(Shell aShell, IOperationUIDelegate<? super DefinitionAndTarget> operationUIDelegate,
			List<DefinitionAndTarget> targets) {
		super(aShell, operationUIDelegate, targets);
	}

	/**
	 * Overrides the OK pressed functionality such that the execution queue contains
	 * each selected definition paired with each selected install target.
	 */
	@Override
	public void okPressed() {
		
		// Builds the cross product of the selected definitions and the delegate's install targets,
		// so 2 definitions and 3 targets queue 6 entries; with no install targets the queue is
		// empty.
		List<DefinitionAndTarget> definitionsAndTargets = new ArrayList<DefinitionAndTarget>();
		for (DefinitionAndTarget definition : targets) {
			// The delegate must be a CPSMInstallUIDelegate, or this cast throws
			// ClassCastException; the target list is fetched again for each definition.
			for (IScopedContext installTarget : ((CPSMInstallUIDelegate) operationUIDelegate).getInstallTargets()) {
				definitionsAndTargets.add(new DefinitionAndTarget(definition.getDefinition(), installTarget));
			}
		}
		
		// The queue has to be replaced before super.okPressed(), which runs with whatever queue is
		// current at that point.
		updateExecutionQueue(definitionsAndTargets);

		super.okPressed();
	}
}
