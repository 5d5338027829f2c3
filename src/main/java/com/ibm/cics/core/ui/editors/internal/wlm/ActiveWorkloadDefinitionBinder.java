package com.ibm.cics.core.ui.editors.internal.wlm;

import com.ibm.cics.core.model.ActiveWorkloadDefinitionType;
import com.ibm.cics.core.ui.editors.BindingFactory;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The routing rule of an active workload definition: the work of its LU name, user ID and process
 * type goes to its target scope. The values are the definition's own attributes.
 */
public class ActiveWorkloadDefinitionBinder extends AbstractRoutingRuleBinder {


	public ActiveWorkloadDefinitionBinder(BindingFactory bindingFactory) {
		super(bindingFactory);
	}

	@Override
	public void createAndBindLuName(FormToolkit toolkit, Composite parent) {
		// The LU name field is sized for 17 characters.
		createAndBindText(toolkit, parent, Messages.AbstractRoutingRuleBinder_luName, ActiveWorkloadDefinitionType.LU_NAME, 17);
	}

	@Override
	public void createAndBindUserId(FormToolkit toolkit, Composite parent) {
		// The user ID field is sized for 8 characters.
		createAndBindText(toolkit, parent, Messages.AbstractRoutingRuleBinder_userId, ActiveWorkloadDefinitionType.USER_ID, 8);
	}

	@Override
	public void createAndBindProcessType(FormToolkit toolkit, Composite parent) {
		// The process type field is sized for 8 characters.
		createAndBindText(toolkit, parent, Messages.AbstractRoutingRuleBinder_processType, ActiveWorkloadDefinitionType.PROCESS_TYPE, 8);
	}
}
