/*
 * Collects a workload name and an owner, both marked required, and turns them into an
 * install-workload action that PerformExecutionDelegate runs. Every edit in either field calls
 * stateChanged so the framework re-checks isComplete. isComplete validates owner length and
 * workload characters and reports the first failure through error. Both inputs are forced to upper
 * case as they are typed.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.common.util.SimpleValidationHelper;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.wizards.WizardUtilities;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.IWorkloadDefinition;
import com.ibm.cics.sm.comm.SystemManagerActions;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class InstallWorkloadManagementUIDelegate extends AbstractOperationUIDelegate<IWorkloadDefinition> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 " + //$NON-NLS-1$
			"(c) Copyright Example Corp. 2014, 2021 All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private Label ownerLabel;
	protected TextInput ownerText;

	private Label workloadLabel;
	protected TextInput workloadText;

	@Override
	public void createControls(Composite parent) {
		// Three columns per row: label, one-cell spacer, then the text input, with 20-pixel
		// margins.
		GridLayoutFactory.fillDefaults().numColumns(3).margins(20, 20).applyTo(parent);
		workloadLabel = new Label(parent, SWT.NONE);
		workloadLabel.setText(Messages.InstallWorkloadManagementUIDelegate_workload);
		// The decoration only marks the field as required; checking happens in isComplete.
		UIHelper.addRequiredControlDecoration(workloadLabel);
		WizardUtilities.createSpacer(parent, 1);
		workloadText = new TextInput(parent, workloadLabel);
		workloadText.setNumberOfCharacters(8);
		workloadText.text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Prompts the framework to call isComplete again with the new text.
				stateChanged();
			}
		});
		EnsureUppercaseListener.attach(workloadText);

		ownerLabel = new Label(parent, SWT.NONE);
		ownerLabel.setText(Messages.InstallWorkloadManagementUIDelegate_owner);
		UIHelper.addRequiredControlDecoration(ownerLabel);
		WizardUtilities.createSpacer(parent, 1);
		ownerText = new TextInput(parent, ownerLabel);
		ownerText.setNumberOfCharacters(8);
		ownerText.text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				stateChanged();
			}
		});
		EnsureUppercaseListener.attach(ownerText);
	}

	@Override
	public IOperationExecutionDelegate<? super IWorkloadDefinition> getExecutionDelegate() {
		// The texts are read when the delegate is requested, so the latest edits are used; no
		// trimming is applied.
		SystemManagerActions.InstallWorkloadManagementDefinition action = new SystemManagerActions.InstallWorkloadManagementDefinition(workloadText.getText(),
				ownerText.getText());
		return new PerformExecutionDelegate(action);
	}

	@Override
	public boolean isComplete() {
		try {
			// Owner is checked first, so an owner error hides any workload error. Owner is checked
			// for length only, while workload is checked for allowed characters within eight. Each
			// label's text names the field in the message.
			SimpleValidationHelper.validateMaxLength(ownerText.getText(), 8, ownerLabel.getText());
			SimpleValidationHelper.validateCicsAllowableCharsForLength(workloadText.getText(), 8, workloadLabel.getText());
			return true;
		} catch (IllegalArgumentException e) {
			// The validator's message is shown, and the operation stays incomplete until the next
			// edit passes.
			error(e.getMessage());
			return false;
		}
	}

	@Override
	public String getOperationName() {
		// A fixed literal, unlike the translated names used by other delegates.
		return "INSTALL"; //$NON-NLS-1$
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}

}
