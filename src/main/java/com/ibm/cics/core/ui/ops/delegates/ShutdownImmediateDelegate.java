/*
 * Builds the immediate form of a shutdown operation on top of AbstractShutdownDelegate. A
 * no-restart checkbox sits between the base class's initial controls and its SDTran controls, and
 * its state is copied into norestart on each selection. setActionData applies that flag and then
 * marks the action immediate in every case. Nothing extra needs validating, so isCompleteExtra
 * returns true.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.sm.comm.SystemManagerActions;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ShutdownImmediateDelegate extends AbstractShutdownDelegate {

	static final String COPYRIGHT = 
			"Licensed Materials - Property of Acme Software "   + //$NON-NLS-1$
	    "5655-Y04 (c) Copyright Acme Software 2016 All Rights Reserved. "   + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	
	private boolean norestart = false;

	@Override
	public void createControls(Composite parent) {
		createInitialControls(parent);
		
		Label label = new Label(parent, SWT.NONE);
		label.setText(Messages.ShutDownDelegate_Norestart);
		
		final Button norestartCheckbox = new Button(parent, SWT.CHECK);
		norestartCheckbox.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Only widgetSelected updates the flag. Because the flag starts false, a checkbox
				// that is never touched sends no norestart request.
				norestart=norestartCheckbox.getSelection();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		createSDTranControls(parent);
		
	}

	@Override
	protected void setActionData(SystemManagerActions.ShutdownAction action) {
		if(norestart)
			action.setNorestart();
		// Immediate is set whatever the checkbox state, after the optional norestart.
		action.setImmediate();
	}

	@Override
	public boolean isCompleteExtra() {
		return true;
	}

	@Override
	public String getOperationName() {
		return Messages.ShutdownImmediateDelegate_Shutdown;
	}
}
