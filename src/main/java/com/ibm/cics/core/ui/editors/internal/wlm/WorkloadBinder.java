package com.ibm.cics.core.ui.editors.internal.wlm;

import com.ibm.cics.core.ui.editors.BindingFactory;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The routing rule of a workload itself: work that no active workload definition claims goes to the
 * workload's default target scope, whatever its LU name, user ID or process type. So each value is
 * shown as "any"; there is nothing of the workload to bind.
 */
public class WorkloadBinder extends AbstractRoutingRuleBinder {


	/**
	 * Nothing of the workload is read, so there are no bindings to make.
	 */
	public WorkloadBinder(BindingFactory bindingFactory) {
		super(bindingFactory);
	}

	@Override
	public void createAndBindLuName(FormToolkit toolkit, Composite parent) {
		// Each of the three values shows only its label and the fixed "any" text; nothing is
		// editable.
		createValue(toolkit, parent, Messages.AbstractRoutingRuleBinder_luName, Messages.WorkloadBinder_any);
	}

	@Override
	public void createAndBindUserId(FormToolkit toolkit, Composite parent) {
		createValue(toolkit, parent, Messages.AbstractRoutingRuleBinder_userId, Messages.WorkloadBinder_any);
	}

	@Override
	public void createAndBindProcessType(FormToolkit toolkit, Composite parent) {
		createValue(toolkit, parent, Messages.AbstractRoutingRuleBinder_processType, Messages.WorkloadBinder_any);
	}
}
