/*
 * Builds one tab of a CTabFolder that lists resources of a single CICS type in a ResourcesTable,
 * with a toolbar aligned to the end of the row and a context menu. The constructor only stores the
 * type, default columns and title. createTab must run before getResourcesTable or getTabItem
 * return anything but null, and each further call replaces both.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.ui.views.ElementTypeServiceImpl;
import com.ibm.cics.core.ui.views.IDefaultColumnsProvider;
import com.ibm.cics.core.ui.views.ResourcesTable;
import com.ibm.cics.core.ui.views.ResourcesTableMenuAction;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ui.ModelUIPlugin;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;

class ApplicationResourcesTab {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
			"5655-Y04 " + //$NON-NLS-1$
			"(c) Copyright IBM Corp. 2014, 2015 " + //$NON-NLS-1$
			"All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private ICICSType<?> type;
	private IDefaultColumnsProvider defaultColumnsProvider;
	private String title;
	private ResourcesTable resourceTable;
	private CTabItem tabItem;
	
	public ApplicationResourcesTab(ICICSType<?> type, IDefaultColumnsProvider defaultColumnsProvider, String title) {
		this.type = type;
		this.defaultColumnsProvider = defaultColumnsProvider;
		this.title = title;		
	}

	public void createTab(FormToolkit toolkit, IEditorSite site, CTabFolder tabFolder) {
		tabItem = new CTabItem(tabFolder, SWT.NULL);
		tabItem.setText(title);
		tabItem.setImage(ModelUIPlugin.getTypeImage(type));

		// The composite's parent is the folder, not the tab item, because CTabItem.setControl
		// needs a control whose parent is the folder.
		Composite composite = new Composite(tabFolder, SWT.NULL);
		composite.setLayout(GridLayoutFactory.swtDefaults().create());
		tabItem.setControl(composite);
		toolkit.paintBordersFor(composite);

		MenuManager menuManager = new MenuManager();
		// The same menu manager backs the composite's context menu, the table, and the toolbar's
		// menu action.
		menuManager.createContextMenu(composite);
		
		ToolBarManager toolBarManager = new ToolBarManager();
		ToolBar toolBar = toolBarManager.createControl(composite);
		toolBar.setLayoutData(GridDataFactory.swtDefaults().align(SWT.END, SWT.CENTER).create());

		// The raw cast drops the wildcard so that the service constructor accepts the type.
		ElementTypeServiceImpl elementTypeService = new ElementTypeServiceImpl((ICICSType)type);
		resourceTable = new ResourcesTable(elementTypeService, defaultColumnsProvider, "com.ibm.cics.sm.connection", true); //$NON-NLS-1$
		resourceTable.init(site, toolBarManager, menuManager, site.getActionBars().getStatusLineManager(), false);
		resourceTable.createControl(composite);
		
		// The menu action is added only after init and createControl, so it comes after any items
		// those calls put on the toolbar. update(true) then forces the toolbar to show them.
		toolBarManager.add(new ResourcesTableMenuAction(menuManager));
		toolBarManager.update(true);
	}

	public ResourcesTable getResourcesTable() {
		return resourceTable;
	}

	public CTabItem getTabItem() {
		return tabItem;
	}
}
