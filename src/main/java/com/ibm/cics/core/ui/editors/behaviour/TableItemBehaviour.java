/*
 * Makes the check state of one table row undoable. It listens on the parent table and reacts only
 * to check events for its own item. Each operation is created after the state has flipped, so it
 * records the opposite of the current state as the undo target. For example, checking an unchecked
 * row gives an undo state of false, and redo sets it back to true.
 */
package com.ibm.cics.core.ui.editors.behaviour;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

public class TableItemBehaviour extends UndoableControl {
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public TableItem tableItem;
	
	public TableItemBehaviour(TableItem tableItem, IUndoableOperationExecutor undoInterface) {
		super(undoInterface);
		this.tableItem = tableItem;
		setEnabled(isEnabled());
		
		// The table reports selection for all its rows, so the listener filters on e.item and
		// SWT.CHECK.
		tableItem.getParent().addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				if (isEnabled()) {
					if (e.item == tableItem) {
						if (e.detail == SWT.CHECK) {
							controlChanged(new TableItemUndoOperation());
						}
					}				
				}
			}			
		});
		
	}

	public boolean getChecked() {
		return tableItem.getChecked();
	}
	
	public void setChecked(boolean aBoolean) {
		// An unchanged state creates no operation, so undo and redo that land on the current state
		// add nothing.
		if (tableItem.getChecked() != aBoolean) {
			tableItem.setChecked(aBoolean);		
			controlChanged(new TableItemUndoOperation());
		}
	}
		
	@Override
	protected void updateEnablement() {
		// The enabled state applies to the whole parent table, so it also affects every other row
		// in it.
		tableItem.getParent().setEnabled(isEnabled());
	}
	
	public class TableItemUndoOperation implements IUndoableControlOperation {

		private boolean undoState;
		
		public TableItemUndoOperation() {
			undoState = !tableItem.getChecked();
		}
		
		@Override
		public void redo() {
			setChecked(!undoState);
		}

		@Override
		public void undo() {
			setChecked(undoState);
		}
		
		public String getLabel() {
			return getName() != null ? getName() : "TableItemBehaviour"; //$NON-NLS-1$
		}

	}
}
