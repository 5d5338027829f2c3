/*
 * Extends the default operation UI so a discard can optionally offer a "disable before discard"
 * checkbox. After the base controls are built, an extra composite holds the checkbox when
 * showDisable is true. Its state is read from and saved to a UI plugin preference, and it is
 * pushed into the discard execution delegate's should-disable flag.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.ops.delegates.DiscardExecutionDelegate;
import com.ibm.cics.eclipse.common.ops.DefaultOperationUIDelegate;
import com.ibm.cics.model.ICICSObject;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class DiscardOperationUIDelegate<T extends ICICSObject> extends DefaultOperationUIDelegate<T> {
	static final String COPYRIGHT = "Licensed Materials" + " - Property of Examplesoft 5655-Y04 (c) Copyright Examplesoft Corp. 2016 All Rights Reserved." + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract" + " with Examplesoft Corp."; //$NON-NLS-1$

	private Button disableCheckbox;
	private boolean showDisable;
	private static String DISABLE_RESOURCE_BEFORE_DISCARD = "DISABLE_RESOURCE_BEFORE_DISCARD"; //$NON-NLS-1$

	private DiscardExecutionDelegate<T> discardExecutionDelegate;
	
	public DiscardOperationUIDelegate(DiscardExecutionDelegate<T> executionDelegate, ILabelProvider labelProvider, boolean showDisable) {
		super(executionDelegate, labelProvider);
		discardExecutionDelegate = executionDelegate;
		this.showDisable = showDisable;
	}
	/**
	 * On first use the preference is missing, so it is seeded with true and the box starts ticked;
	 * after that the stored value is returned.
	 */
	private boolean getDisabledPreference() {
		if (!UIPlugin.getDefault().getPreferenceStore().contains(DISABLE_RESOURCE_BEFORE_DISCARD)){
			UIPlugin.getDefault().getPreferenceStore().setValue(DISABLE_RESOURCE_BEFORE_DISCARD, true);
		}
		return UIPlugin.getDefault().getPreferenceStore().getBoolean(DISABLE_RESOURCE_BEFORE_DISCARD);
	}
	
	/**
	 * Keeps the delegate flag and the stored preference in step, so the next dialog opens with the
	 * user's last choice.
	 */
	private void setDisabled(boolean disabled) {
		discardExecutionDelegate.setShouldDisable(disabled);
		UIPlugin.getDefault().getPreferenceStore().setValue(DISABLE_RESOURCE_BEFORE_DISCARD, disabled);
	}
	
	@Override
	public void createControls(Composite parent) {
		super.createControls(parent);

		// Added to the parent's parent rather than to parent, so it sits as a sibling of the base
		// controls, filling the width and anchored to the bottom.
		Composite c = new Composite(parent.getParent(), SWT.NONE);
		c.setLayout(GridLayoutFactory.fillDefaults().numColumns(1).equalWidth(true).create());
		c.setLayoutData(new GridData(SWT.FILL, SWT.BOTTOM, true, true));

		// When showDisable is false, no checkbox is made and this class never sets the delegate's
		// flag.
		if (showDisable) {
			disableCheckbox = new Button(c, SWT.CHECK);
			disableCheckbox.setText(Messages.DiscardOperationUIDelegate_DisableDiscard);
			disableCheckbox.setSelection(getDisabledPreference());
			// Needed as well as the listener, because widgetSelected fires only on a click, and
			// without this the delegate would not match the box's initial state.
			discardExecutionDelegate.setShouldDisable(getDisabledPreference());
			disableCheckbox.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					setDisabled(disableCheckbox.getSelection());
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}

			});
		}
	}
}
