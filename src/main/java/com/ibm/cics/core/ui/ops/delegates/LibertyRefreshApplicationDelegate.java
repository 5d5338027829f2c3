/*
 * Refresh-application dialog for a JVM server with one required application id field. Every edit
 * calls stateChanged. isComplete then rejects an empty or over-long id, measured after trimming.
 * getExecutionDelegate passes the trimmed id to the refresh action, which PerformExecutionDelegate
 * runs.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.IJVMServer;
import com.ibm.cics.sm.comm.SystemManagerActions;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class LibertyRefreshApplicationDelegate extends AbstractOperationUIDelegate<IJVMServer> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 " + //$NON-NLS-1$
			"(c) Copyright Example Corp. 2012, 2013 All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	// Various layout settings.
	private final int TOP_AND_RIGHT_MARGIN = 15;
	/**
	 * Pixels between rows of the grid.
	 */
	private final int VERTICAL_SPACING = 10;
	private final int GRID_COLUMNS = 2;
	
	/**
	 * Compared with the trimmed length in isComplete.
	 */
	private final int APPLICATION_ID_MAX_LENGTH = 255;
	
	private TextInput textInputApplicationId;

	@Override
	public void createControls(Composite parent) {

		GridLayout gridLayout = new GridLayout(GRID_COLUMNS, false);
		gridLayout.marginRight = TOP_AND_RIGHT_MARGIN;
		gridLayout.marginTop = TOP_AND_RIGHT_MARGIN;
		gridLayout.verticalSpacing = VERTICAL_SPACING;
		parent.setLayout(gridLayout);
		
		Label label = new Label(parent, SWT.NONE);
		label.setText(com.ibm.cics.core.ui.editors.Messages.getString("LibertyRefreshApplicationDelegate.applicationId.label")); //$NON-NLS-1$
		textInputApplicationId = new TextInput(parent, label);
		textInputApplicationId.setNumberOfCharacters(42);
		
		GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
		// The field fills and grabs horizontal space but not vertical space.
		textInputApplicationId.setLayoutData(data);
		
		textInputApplicationId.text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Prompts the framework to call isComplete again after each keystroke.
				stateChanged();
			}
		});
	}

	@Override
	public IOperationExecutionDelegate<? super IJVMServer> getExecutionDelegate() {
		SystemManagerActions.LibertyRefreshApplicationAction action = new SystemManagerActions.LibertyRefreshApplicationAction();
		// The id is trimmed before it is sent, so " APP1 " becomes "APP1". A blank id leaves the
		// action without one, a case isComplete reports as incomplete.
		if (textInputApplicationId.getText() != null && textInputApplicationId.getText().trim().length() != 0) {
			action.setApplicationId(textInputApplicationId.getText().trim());
		}
		return new PerformExecutionDelegate(action);
	}

	@Override
	public boolean isComplete() {
		// Trimmed length decides the case: three spaces give 0 and the required error, and 256
		// non-blank characters give the too-long error.
		int applicationIdLength = textInputApplicationId.getText().trim().length();
		if (applicationIdLength == 0) {
			error(com.ibm.cics.core.ui.editors.Messages.getString("LibertyRefreshApplicationDelegate.applicationId.required")); //$NON-NLS-1$
			return false;
		} else if (applicationIdLength > APPLICATION_ID_MAX_LENGTH) {
			error(com.ibm.cics.core.ui.editors.Messages.getString("LibertyRefreshApplicationDelegate.applicationId.toolong")); //$NON-NLS-1$
			return false;
		}

		return true;
	}

	@Override
	public String getOperationName() {
		// Translated from the editors message bundle.
		return com.ibm.cics.core.ui.editors.Messages.getString("LibertyRefreshApplicationDelegate.libertyRefreshApplication"); //$NON-NLS-1$
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}
}
