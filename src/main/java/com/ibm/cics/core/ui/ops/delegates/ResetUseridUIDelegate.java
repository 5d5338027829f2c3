/*
 * Collects a user ID for a RESET operation on ICPSMManager targets and turns it into a
 * SystemManagerActions.ResetUseridAction. createControls must run first: it stores the text widget
 * in userIdText, which both isComplete and getExecutionDelegate read. It also wires each edit to
 * stateChanged, so completeness is checked again as the user types. isComplete accepts a trimmed
 * ID of one to eight characters.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICPSMManager;
import com.ibm.cics.sm.comm.SystemManagerActions;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ResetUseridUIDelegate extends AbstractOperationUIDelegate<ICPSMManager> {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme Software " +
			"5655-Y04 (c) Copyright Acme Software 2018 All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	
	private Text userIdText;	
 
	@Override
	public void createControls(Composite parent) {
		
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		parent.setLayout(gridLayout);
		
		Label label = new Label(parent, SWT.NONE);
		label.setText(Messages.getString("ResetUseridUIDelegate.userID")); //$NON-NLS-1$
		
		TextInput userIdTextInput = new TextInput(parent, label);
		// The character count of 8 matches the length limit that isComplete enforces.
		userIdTextInput.setNumberOfCharacters(8);
		
		this.userIdText = userIdTextInput.text;
		
		userIdTextInput.text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				stateChanged();
			}
		});
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}

	@Override
	public IOperationExecutionDelegate<? super ICPSMManager> getExecutionDelegate() {
		// The text is passed untrimmed, so leading or trailing spaces that isComplete ignored are
		// still in the value the action receives.
		SystemManagerActions.ResetUseridAction action = new SystemManagerActions.ResetUseridAction(userIdText.getText());
		return new PerformExecutionDelegate(action);
	}

	@Override
	public String getOperationName() {
		return "RESET"; //$NON-NLS-1$
	}
	
	@Override
	public boolean isComplete() {
		boolean response = false;
		// Trimming makes an all-blank entry count as empty. "   " returns false with no error
		// message, while a 9-character ID such as "ABCDEFGHI" reports the too-long error and also
		// returns false.
		String userid = userIdText.getText().trim();
		if(!userid.isEmpty()) {
			if(userid.length()>8) {
				error(Messages.getString("ResetUseridUIDelegate.userid.toolong")); //$NON-NLS-1$
			} else {
				
				response=true;
			}
		}
		return response;
	}
}
