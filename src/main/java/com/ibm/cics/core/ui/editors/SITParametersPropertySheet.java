/*
 * Shows system initialization parameters in a property tree that adds a source column between the
 * name and value columns. Both added cell providers read each row's value from the editor input by
 * the descriptor's id. When the value is a SystemParameterValue, the source column shows its
 * getSource() and the value column its getValue(); otherwise both show the value's toString. Cells
 * in both columns are drawn in the READ_ONLY colour, so every row looks read-only whatever its
 * mutability.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.model.SystemParameterValue;
import com.ibm.cics.eclipse.common.editor.EditorMessageManagerAdapter;
import com.ibm.cics.eclipse.common.editor.FormEditorConstants;

import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class SITParametersPropertySheet extends EditorPropertySheet implements
		FormEditorConstants {

	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM " +
		"5655-Y04 (c) Copyright IBM Corp. 2009, 2015 " +
		"All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp."; //$NON-NLS-1$

	public SITParametersPropertySheet(Composite container, EditorMessageManagerAdapter messageManager, IUndoContext undoContext, IStatusLineManager slm, IEditorActionBarContributor actionBarContributor){
		super(container, messageManager, undoContext, slm, actionBarContributor);
	}
	
	@Override
	protected void initializeAnyColumnsBetweenNameAndValue(
			TreeColumnLayout layout) {
		TreeColumn sourceColumn = new TreeColumn(getTree(), SWT.NONE);
		sourceColumn.setText(Messages.getString("EditorPropertySheet.source")); //$NON-NLS-1$
		TreeViewerColumn sourceColumnViewer = new TreeViewerColumn(treeViewer, sourceColumn);
		sourceColumnViewer.setLabelProvider(new CellLabelProvider() {

			@Override
			public void update(ViewerCell cell) {
				Object element = cell.getElement();
				if (element instanceof IPropertyDescriptor) {
					IPropertyDescriptor descriptor = (IPropertyDescriptor) element;
					cell.setText(descriptor.getLabelProvider().getText(editorInput.getPropertyValue(descriptor.getId())));
					if (!editorInput.isMutable(descriptor.getId())) {
						cell.setForeground(READ_ONLY);
					}
				}
			}
		});
		// Gives the source column a fixed width of 100 pixels in the tree's column layout.
		layout.setColumnData(sourceColumn, new ColumnPixelData(100));
		// Tells the base sheet where the value column now sits, because the source column shifts
		// the columns after it.
		valueColumnNumber = 3;
		sourceColumnViewer.setLabelProvider(new CellLabelProvider() {

			@Override
			public void update(ViewerCell cell) {
				Object element = cell.getElement();
				if (element instanceof IPropertyDescriptor) {
					Object value = editorInput.getPropertyValue(((IPropertyDescriptor) element).getId());
					
					// Only a SystemParameterValue is unwrapped to its getSource(); any other value
					// shows its own toString.
					if (value instanceof SystemParameterValue) {
						cell.setText(((SystemParameterValue)value).getSource().toString());
					} else {
						cell.setText(value.toString());
					}
					cell.setForeground(READ_ONLY);
				}
			}
		});

	}
	
	
	
	/**
	 * If the value is a SystemParameterValue - get the actual value to display
	 */
	@Override
	protected CellLabelProvider getValueColumnLabelProvider() {
		// Unlike the source column, this provider unwraps a SystemParameterValue to its
		// getValue(), so for one row the value column shows the setting while the source column
		// shows getSource() of the same object.
		return new CellLabelProvider() {

			@Override
			public void update(ViewerCell cell) {
				Object element = cell.getElement();
				if (element instanceof IPropertyDescriptor) {
					Object value = editorInput.getPropertyValue(((IPropertyDescriptor) element).getId());
					if (value instanceof SystemParameterValue) {
						cell.setText(((SystemParameterValue)value).getValue().toString());
					} else {
						cell.setText(value.toString());
					}
					cell.setForeground(READ_ONLY);
				}
			}
		};
	} 

}
