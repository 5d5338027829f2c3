/*
 * Runs the Install operation on one or more selected resource definitions, either as a workbench
 * action or as a command handler. getTargets wraps each selected IDefinition in a
 * DefinitionAndTarget with no target. getPerformActionDialog shows those targets in a
 * PerformInstallActionDialog alongside the UI delegate. That delegate offers the enable choice
 * only when every selected definition has an enablement value of ENABLED.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.actions.ActionToCommandHelper;
import com.ibm.cics.core.ui.ops.delegates.CPSMInstallUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.eclipse.common.ops.PerformActionDialog;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSEnum;
import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class InstallDefinitionAction extends AbstractPerformOperationActionDelegate<DefinitionAndTarget> implements IHandler {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM 5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2009, 2016 " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	@Override
	protected PerformActionDialog<DefinitionAndTarget> getPerformActionDialog(Shell shell) throws CICSObjectActionException {
		return new PerformInstallActionDialog(shell, getOperationUIDelegate(), getTargets(selection));
	}

	@Override
	protected IOperationUIDelegate<? super DefinitionAndTarget> getOperationUIDelegate() throws CICSObjectActionException {
		EnablementMap enablementMap = new EnablementMap();
		// Reads the selection through ActionToCommandHelper, not the selection field, and gathers
		// the definitions while checking enablement in the same pass.
		List<DefinitionAndTarget> targets = getTargets(ActionToCommandHelper.getSelection());
		List<IDefinition> definitions = new ArrayList<IDefinition>();
		// Starts true and turns false once any definition fails canEnable; with three definitions
		// where one is not ENABLED, the delegate receives false for all three.
		boolean supportsEnable = true;
		
		for (DefinitionAndTarget target : targets) {
			definitions.add(target.getDefinition());
			ICICSAttribute<? extends ICICSEnum> enablementAttribute = enablementMap.getDefinitionEnablement((target.getDefinition().getObjectType()));
			if (!canEnable(target.getDefinition(), enablementAttribute)){
				supportsEnable = false;
			}
		}
		
		return new CPSMInstallUIDelegate(definitions, supportsEnable);
	}

	@Override
	protected List<DefinitionAndTarget> getTargets(ISelection selection) {
		// There is no target
		List<DefinitionAndTarget> targets = new ArrayList<DefinitionAndTarget>();
		// Each element is cast to IDefinition, so the selection must be structured and hold only
		// definitions.
		for(Object selectedItem : ((IStructuredSelection)selection).toList()){
			DefinitionAndTarget target = new DefinitionAndTarget((IDefinition)selectedItem, null);
			targets.add(target);
		}
		return targets;
	}

	public void addHandlerListener(IHandlerListener handlerListener) {
			
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {
		
		// Stores the context menu selection in the inherited field before run, because
		// getPerformActionDialog reads that field.
		selection = HandlerUtil.getActiveMenuSelection(event);
		
		run(null);
		
		return null;
	}

	@Override
	protected boolean singleSelectionOnly() {
		return false;
	}
	
	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// Gives the verb and operation name from which the base class builds the Install
		// enablement variables.
		return generateEnablementTestVariables("perform", "Install");
	}

	public boolean isHandled() {
		return true;
	}

	public void removeHandlerListener(IHandlerListener handlerListener) {
		
	}
	
	/**
	 * Answers false when the type has no enablement attribute; otherwise it compares the
	 * definition's value, as text, with the name of EnablementValue.ENABLED.
	 */
	private boolean canEnable(IDefinition target, ICICSAttribute<? extends ICICSEnum> enablementAttribute) {
		if (enablementAttribute == null) {
			return false;
		} else {
			return ICICSEnums.EnablementValue.ENABLED.name().equals(target.getAttributeValue(enablementAttribute).toString());
		}
	}
}
