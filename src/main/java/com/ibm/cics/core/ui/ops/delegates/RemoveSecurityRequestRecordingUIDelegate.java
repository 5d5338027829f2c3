/*
 * Supplies the dialog content and execution for a REMOVE operation on ISecurityRequestRecording
 * targets. createControls shows a single confirmation label and no inputs, so isComplete returns
 * true and the operation can run as soon as the dialog opens. getExecutionDelegate returns a new
 * RemoveExecutionDelegate on each call, and getLabelProvider supplies a CICSObjectLabelProvider to
 * render the targets.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ISecurityRequestRecording;

import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class RemoveSecurityRequestRecordingUIDelegate extends AbstractOperationUIDelegate<ISecurityRequestRecording> {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Software " +  //$NON-NLS-1$
		"5655-Y04 (c) Copyright Acme Software 2012, 2021 All Rights Reserved. " +  //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	
	private List<? extends ISecurityRequestRecording> secRecTargets;


	public RemoveSecurityRequestRecordingUIDelegate(List<? extends ISecurityRequestRecording> secReqRecordingTargets) {
		this.secRecTargets = secReqRecordingTargets;
	}

	@Override
	public void createControls(Composite parent) {
		// The outer grid declares two columns with no margins, but only the one composite below is
		// added, and it fills the first column horizontally.
		GridLayout layout = new GridLayout(2,false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		parent.setLayout(layout);

		Composite topComposite = new Composite(parent, SWT.NONE);
		// The inner four-column grid holds just the right-aligned confirmation label.
		topComposite.setLayout(new GridLayout(4,false));
		topComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Label label = new Label(topComposite, SWT.NONE);
		label.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		label.setText(Messages.getString("RemoveSecurityRequestRecordingUIDelegate.confirmLabel")); //$NON-NLS-1$
			
	}

	@Override
	public String getOperationName() {
		// The operation name is a fixed keyword marked as not for translation, unlike the
		// localized label text.
		return "REMOVE"; //$NON-NLS-1$
	}

	@Override
	public boolean isComplete() {
		// There is no input to validate, so the operation is always ready to run.
		return true;
	}


	@Override
	public IOperationExecutionDelegate<? super ISecurityRequestRecording> getExecutionDelegate() {
		return new RemoveExecutionDelegate();
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}
	
}
