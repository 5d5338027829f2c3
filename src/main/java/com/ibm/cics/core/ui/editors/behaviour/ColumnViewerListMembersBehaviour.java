package com.ibm.cics.core.ui.editors.behaviour;

import java.util.List;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.TraverseEvent;

/**
 * Shows the included members of a ListMembersBehaviour in a column viewer and forwards the model's
 * events as this control's own.
 */
public class ColumnViewerListMembersBehaviour extends UndoableControl implements IListMembersBehaviour {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Systems 5655-Y04 (c) Copyright Northwind Systems 2009, 2011 All Rights " + 
		"Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
		"by GSA ADP Schedule Contract with Northwind Systems."; 

	private final ListMembersBehaviour listMembersBehaviour;
	private final ColumnViewer columnViewer;
	
	/**
	 * @param columnViewer the column viewer to wrap
	 * @param executor the executor for undoable operations
	 */
	public ColumnViewerListMembersBehaviour(ColumnViewer columnViewer, IUndoableOperationExecutor executor) {
		super(executor);
		this.columnViewer = columnViewer;
		// The inner model shares this control's executor.
		listMembersBehaviour = new ListMembersBehaviour(executor);
		listMembersBehaviour.setListener(new UndoableControlListener(){

			@Override
			public void focusGained(FocusEvent e) {
				notifyFocusGained(e);
			}

			@Override
			public void operationPerformed(UndoableControlEvent e) {
				// The viewer input is refreshed from the model before the operation is passed on,
				// so the viewer shows the new members before listeners hear of the change.
				columnViewer.setInput(listMembersBehaviour.getIncluded());
				controlChanged(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				notifyFocusLost(e);
			}

			@Override
			public void traverseEvent(TraverseEvent e) {
				notifyTraverseEvent(e);
			}
			
		});
		
		columnViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				updateEnablement();
			}

		});
		updateEnablement();
	}

	/**
	 * Removes the column viewer selection from this model
	 */
	void removeSelected(){
		// The cast assumes the viewer supplies a structured selection; an empty selection removes
		// nothing.
		IStructuredSelection selection = (IStructuredSelection)columnViewer.getSelection();
		if (!selection.isEmpty()){
			listMembersBehaviour.remove(selection.toList());
		}
	}
	
	@Override
	public List<Object> getIncluded(){
		return listMembersBehaviour.getIncluded();
	}
	
	@Override
	protected void updateEnablement(){
	}
	
	/**
	 * Adds the given list of objects to the model
	 * @param toAdd list of objects to add
	 */
	public void add(List<Object> toAdd){
		listMembersBehaviour.add(toAdd);
	}

	/**
	 * Removes the given list of objects from the model
	 * @param toRemove list of objects to remove
	 */
	public void remove(List<Object> toRemove){
		listMembersBehaviour.remove(toRemove);
	}

	/**
	 * @param list the objects to include, or null to disable the viewer
	 */
	public void setIncluded(List<Object> list) {
		// Null disables the viewer and leaves the model untouched. Any list re-enables the viewer
		// and is handed to the model.
		if (list == null) {
			columnViewer.getControl().setEnabled(false);
		} else {
			columnViewer.getControl().setEnabled(true);
			listMembersBehaviour.setIncluded(list);
		}
	}
}
