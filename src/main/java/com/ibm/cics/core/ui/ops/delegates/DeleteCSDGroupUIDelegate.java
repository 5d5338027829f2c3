/*
 * Builds the options panel for deleting a CSD group definition: a two-column grid holding one
 * check box, selected by default, plus an empty filler label. Each toggle of the box calls the
 * inherited stateChanged so the surrounding operation UI can react. The box's state is read only
 * when getExecutionDelegate is called, and is passed as a boolean to
 * DeleteCSDGroupExecutionDelegate. isComplete always returns true because the panel has no
 * required input.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ICSDGroupDefinition;
import com.ibm.cics.sm.comm.ICICSOperation;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class DeleteCSDGroupUIDelegate extends AbstractOperationUIDelegate<ICSDGroupDefinition> {

    static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2022 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private Button removeGroupFromListButton;

    @Override
    public void createControls(Composite parent) {
        // Two columns are used, so the check box takes the first cell and the empty label created
        // below fills the second.
        GridLayoutFactory.fillDefaults().numColumns(2).spacing(20, 5).margins(10, 5).applyTo(parent);

        removeGroupFromListButton = createCheckBox(parent, Messages.DeleteCSDGroupUIDelegate_removeGroupFromLists);
        // Starts checked, so the execution delegate receives true unless the user clears the box.
        removeGroupFromListButton.setSelection(true);

        new Label(parent, SWT.NONE);
    }

    /**
     * Selection and default selection both end in stateChanged, so either way of toggling the box
     * notifies the delegate.
     */
    private Button createCheckBox(Composite parent, String buttonText) {
        Button cb = new Button(parent, SWT.CHECK);
        cb.setText(buttonText);

        cb.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                stateChanged();
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                widgetSelected(e);
            }
        });
        return cb;
    }

    @Override
    public IOperationExecutionDelegate<ICSDGroupDefinition> getExecutionDelegate() {
        // Reads the box at the moment execution is requested, so createControls must have run
        // first or the field is still null.
        return new DeleteCSDGroupExecutionDelegate(removeGroupFromListButton.getSelection());
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public String getOperationName() {
        return ICICSOperation.DELETE.getOperationType().toString();
    }

    @Override
    public ILabelProvider getLabelProvider() {
        return new CICSObjectLabelProvider();
    }

}
