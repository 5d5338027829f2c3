/*
 * Lets a button remove members from a list. Pressing the button opens an element-list selection
 * dialog that shows the members currently included, and the elements chosen on OK are removed from
 * an inner ListMembersBehaviour. The inner behaviour gets an executor that does nothing, and its
 * listener forwards traverse, focus and operation events to this object's own notifications.
 * Changes therefore surface here through controlChanged. The IListMembersBehaviour methods all
 * delegate to the inner behaviour, so it holds the only copy of the list.
 */
package com.ibm.cics.core.ui.editors.behaviour;

import com.ibm.cics.core.ui.editors.controls.Messages;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class SelectionDialogListMembersBehaviour extends AbstractControl implements IListMembersBehaviour {
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	private final Button button;
	private final String dialogTitle;
	private final String message;
	private final String emptySelectionMessage;
	private final ILabelProvider labelProvider;
	private Image dialogImage;
	private final boolean multi;
	private ListMembersBehaviour listMembersBehaviour;
	
	public SelectionDialogListMembersBehaviour(
			String dialogTitle, 
			Image dialogImage, 
			String message, 
			boolean multi, 
			ILabelProvider labelProvider, 
			String emptySelectionMessage, Button button) {
		this.dialogTitle = dialogTitle;
		this.dialogImage = dialogImage;
		this.message = message;
		this.multi = multi;
		this.labelProvider = labelProvider;
		this.emptySelectionMessage = emptySelectionMessage;
		this.button = button;
		// The inner behaviour's operations reach this object only through operationPerformed
		// below, not through its own executor.
		this.listMembersBehaviour = new ListMembersBehaviour(new NullUndoableOperationExecutor());
		this.listMembersBehaviour.setListener(new UndoableControlListener() {
			public void traverseEvent(TraverseEvent e) {
				SelectionDialogListMembersBehaviour.this.notifyTraverseEvent(e);
			}
			public void operationPerformed(UndoableControlEvent e) {
				SelectionDialogListMembersBehaviour.this.controlChanged(e);
			}
			public void focusLost(FocusEvent e) {
				SelectionDialogListMembersBehaviour.this.notifyFocusLost(e);
			}
			public void focusGained(FocusEvent e) {
				SelectionDialogListMembersBehaviour.this.notifyFocusGained(e);
			}
		});
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				buttonSelected();
			}
		});
	}
	
	void buttonSelected() { 
		// The dialog is parented to the current display's active shell, so this must run on the UI
		// thread, where Display.getCurrent is non-null.
		ElementListSelectionDialog dialog=new ElementListSelectionDialog(Display.getCurrent().getActiveShell(),labelProvider);
		dialog.setTitle(dialogTitle);
		// Blocking makes open return only after the dialog closes, so the return code and result
		// can be read directly afterwards.
		dialog.setBlockOnOpen(true);
		dialog.setMultipleSelection(multi);
		dialog.setEmptySelectionMessage(emptySelectionMessage);
		dialog.setEmptyListMessage(Messages.getString("SelectionDialogListMembersBehaviour.nothingAvailableToSelect")); //$NON-NLS-1$
		if (dialogImage != null) dialog.setImage(dialogImage);
		dialog.setMessage(message);
		// The dialog lists exactly the members now included; an empty list shows the
		// nothing-available message instead.
		dialog.setElements(listMembersBehaviour.getIncluded().toArray());
		dialog.open();
		// Cancel leaves the list untouched; on OK the selected elements, possibly several when
		// multi is set, are removed.
		if (dialog.getReturnCode() == Dialog.OK){
			Object[] toRemove = dialog.getResult();
			listMembersBehaviour.remove(Arrays.asList(toRemove));
		}
	}

	@Override
	protected void updateEnablement() {
		// The button is usable only when this behaviour is enabled and at least one member is
		// included; a null list counts as empty.
		button.setEnabled(isEnabled() && listMembersBehaviour.getIncluded() != null && listMembersBehaviour.getIncluded().size() > 0);
	}

	@Override
	public List<Object> getIncluded() {
		return listMembersBehaviour.getIncluded();
	}

	/**
	 * Its execute discards every operation it is handed.
	 */
	private static class NullUndoableOperationExecutor extends AbstractUndoableOperationExecutor {

		@Override
		public void execute(IUndoableControlOperation undoableControlOperation, String name) {
			
		}
	}

	@Override
	public void add(List<Object> toAdd) {
		listMembersBehaviour.add(toAdd);
	}

	@Override
	public void remove(List<Object> toRemove) {
		listMembersBehaviour.remove(toRemove);
	}

	@Override
	public void setIncluded(List<Object> list) {
		listMembersBehaviour.setIncluded(list);
	}
	
}
