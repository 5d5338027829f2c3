/*
 * Wraps a TreeViewer whose first column is a fixed main column and whose later columns each show
 * one property of the tree's elements. Column widths come from a TreeColumnLayout set on the
 * parent composite, so every column created here also gives that layout its width. Each added
 * column gets its own LabelProvider. For each cell, that provider asks the shared property source
 * provider for the element's property source, reads the value under the column's descriptor id and
 * formats it with the descriptor's label provider. Each added column stores its descriptor id as
 * widget data, and the column lookup and removal methods find columns by it.
 */
package com.ibm.cics.core.ui.editors.search;

import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

public class PropertyTreeViewer {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public TreeViewer fTreeViewer;
	
	/**
	 * Shared by every property column's label provider; getText and getImage call it once per
	 * cell.
	 */
	private IPropertySourceProvider propertySourceProvider;
	
	// Layout for the tree columns
	private TreeColumnLayout treeColumnLayout;
	
	private static final String COLUMN_ID = "ID"; //$NON-NLS-1$
	
	/**
	 * The main column, index 0, is created by the constructor at 200 pixels and has no COLUMN_ID
	 * data. Its label provider and title come from setTreeColumnLabelProvider and
	 * setTreeColumnName.
	 */
	private TreeViewerColumn treeColumn;
	
	public PropertyTreeViewer(Composite parent, IPropertySourceProvider propertySourceProvider) {
		// Set property source provider
		this.propertySourceProvider = propertySourceProvider;
		
		// Create a layout manager for the tree 
		treeColumnLayout = new TreeColumnLayout();
		// The TreeColumnLayout sizes columns from the data passed to setColumnData, so each column
		// created later registers its width with this same instance.
		parent.setLayout(treeColumnLayout);
		
		// Create tree viewer
		fTreeViewer = new TreeViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		fTreeViewer.getTree().setLayoutData( new GridData(SWT.FILL, SWT.FILL, true, true) );
		// Every level is expanded automatically when input is set, so nested elements show without
		// the user expanding them.
		fTreeViewer.setAutoExpandLevel(AbstractTreeViewer.ALL_LEVELS);
		parent.layout();
		// Configure tree control
		fTreeViewer.getTree().setHeaderVisible(true);
		fTreeViewer.getTree().setLinesVisible(true);
		
		// Create initial viewer column
		treeColumn = new TreeViewerColumn(fTreeViewer, SWT.NONE);
		// Configure column size
		treeColumnLayout.setColumnData(treeColumn.getColumn(), new ColumnPixelData(200));
	}
	
	public void setComparator(ViewerComparator sorter) {
		fTreeViewer.setComparator(sorter);
	}
	
	public void setTreeContentProvider(ITreeContentProvider treeContentProvider) {
		fTreeViewer.setContentProvider(treeContentProvider);
	}
	
	public IContentProvider getTreeContentProvider() {
		return fTreeViewer.getContentProvider();
	}
	
	public void setTreeColumnLabelProvider(CellLabelProvider labelProvider) {
		treeColumn.setLabelProvider(labelProvider);
	}
	
	public void setTreeColumnName(String columnName) {
		treeColumn.getColumn().setText(columnName);
	}
	
	public Object getColumnID(int index) {
		// Index 0 returns null directly, and any other index returns the id stored by addColumn.
		// An index past the last column makes SWT throw IllegalArgumentException.
		if(index == 0)
			return null; // column 0 is the main column
		return fTreeViewer.getTree().getColumn(index).getData(COLUMN_ID);
	}
	
	public void addColumn(IPropertyDescriptor idp) {
		// The default is 125 pixels, the same width used when addColumn gets null layout data.
		addColumn(idp, new ColumnPixelData(125));
	}
	
	public void addColumn(IPropertyDescriptor idp, ColumnLayoutData layoutData) {
		TreeViewerColumn column = new TreeViewerColumn(fTreeViewer, SWT.NONE);
		column.getColumn().setText(idp.getDisplayName());
		// The descriptor id stored here is what getColumnID returns and what removeColumn(Object)
		// matches on.
		column.getColumn().setData(COLUMN_ID, idp.getId());
		// Moveable columns can be reordered by the user, so their screen order may differ from the
		// creation order that getColumn(index) uses.
		column.getColumn().setMoveable(true);
		column.setLabelProvider(new LabelProvider(idp));
		treeColumnLayout.setColumnData(column.getColumn(), layoutData != null ? layoutData : new ColumnPixelData(125));
	}
	
	public void removeColumn(Object columnID) {
		// Matching uses ==, so the argument must be the same id object that addColumn stored. Only
		// the first match is disposed, and an id that matches nothing changes nothing.
		for (TreeColumn col : fTreeViewer.getTree().getColumns()) {
			if(col.getData(COLUMN_ID) == columnID) {
				col.dispose();
				return;
			}
		}
	}
	
	public void removeColumn(int index) {
		if (index == 0)
			return; // Don't remove main column 
		// An index past the last column makes getColumn throw IllegalArgumentException.
		fTreeViewer.getTree().getColumn(index).dispose();
	}
	
	public void setInput(Object input) {
		fTreeViewer.setInput(input);
	}
	
	/**
	 * Renders one property column by resolving each element through the shared provider to its
	 * value for this column's descriptor.
	 */
	private class LabelProvider extends ColumnLabelProvider
	{
		private final IPropertyDescriptor descriptor;
		
		public LabelProvider(IPropertyDescriptor idp)
		{
			this.descriptor = idp;
		}
		
		public Image getImage(Object element)
		{
			IPropertySource ps = propertySourceProvider.getPropertySource(element);
			if (ps != null)
			{
				Object value = ps.getPropertyValue(descriptor.getId());
				if (value != null)
				{
					ILabelProvider labelProvider = descriptor.getLabelProvider();
					return labelProvider.getImage(value);
				}
			}
			
			// With no property source or a null value, the cell has no image.
			return null;
		}

		public String getText(Object element)
		{
			IPropertySource ps = propertySourceProvider.getPropertySource(element);
			if (ps != null)
			{
				Object value = ps.getPropertyValue(descriptor.getId());
				if (value != null)
				{
					ILabelProvider labelProvider = descriptor.getLabelProvider();
					return labelProvider.getText(value);
				}
			}
			
			// This uses the same lookup as getImage; a missing source or a null value gives an
			// empty string rather than null.
			return ""; //$NON-NLS-1$
		}
	}
}
