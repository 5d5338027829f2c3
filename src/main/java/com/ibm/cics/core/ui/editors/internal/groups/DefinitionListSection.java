/*
 * Builds a titled form section holding a filterable multi-select tree of group members, and hands
 * out bindings that connect that tree to list properties. The constructor only stores the title,
 * executor and content provider. The tree, label provider, sorter, context menu and double-click
 * handling are all created in initialize. initialize must run before getBinding, because the
 * bindings wrap the list-members behaviour built there. Double-clicking a single object reference
 * opens it through the page's workbench site.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

import com.ibm.cics.core.ui.editors.OpenCICSObjectReference;
import com.ibm.cics.core.ui.editors.behaviour.ColumnViewerListMembersBehaviour;
import com.ibm.cics.core.ui.editors.behaviour.IUndoableOperationExecutor;
import com.ibm.cics.core.ui.editors.binding.IBinding;
import com.ibm.cics.model.ICICSObjectReference;

import java.util.Arrays;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreePathViewerSorter;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Section displaying the members of a definition group
 */
public class DefinitionListSection extends SectionPart {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor Ltd. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use,"
		+ " duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$
	
	/**
	 * Package-visible viewer, set in initialize and null before then.
	 */
	TreeViewer treeViewer;
	/**
	 * Created in initialize and shared by every binding that getBinding returns.
	 */
	private ColumnViewerListMembersBehaviour tableListMembersBehaviour;
	private final String title;
	private final IUndoableOperationExecutor executor;
	private final ITreeContentProvider contentProvider;
	
	public DefinitionListSection(Composite parent, FormToolkit toolkit, IUndoableOperationExecutor executor, String title) {
		// By default the group-entry tree content provider is used.
		this(parent, toolkit, executor, title, new GroupEntryTreeContentProvider());
	}

	public DefinitionListSection(Composite parent, FormToolkit toolkit, IUndoableOperationExecutor executor, String title, ITreeContentProvider contentProvider) {
		super(parent, toolkit, Section.TITLE_BAR);
		this.executor = executor;

		this.title = title;
		this.contentProvider = contentProvider;
	}
	
	@Override
	public void initialize(final IManagedForm form) {

		super.initialize(form);

		Section section = getSection();
		section.setText(title);
		FillLayout layout = new FillLayout();
		section.setLayout(layout);
		PatternFilter filter = new PatternFilter();
		// The pattern filter adds a text box that narrows the tree by label.
		FilteredTree tree = new FilteredTree(section, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL, filter, true);
		section.setClient(tree);
		treeViewer = tree.getViewer();
		treeViewer.setContentProvider(contentProvider);
		treeViewer.setLabelProvider(new GroupEntryTreeLabelProvider());
		// Sorts entries by label at each level of the tree.
		treeViewer.setComparator(new TreePathViewerSorter());
		this.tableListMembersBehaviour = new ColumnViewerListMembersBehaviour(treeViewer, executor);


		// Menu Manager
		final MenuManager menuManager = new MenuManager();
		// The named separators act as insertion groups for menu contributions registered through
		// the site below.
		menuManager.addMenuListener(new IMenuListener() {
			
			public void menuAboutToShow(IMenuManager manager) {
				menuManager.add(new Separator("open")); //$NON-NLS-1$
				menuManager.add(new Separator("actions")); //$NON-NLS-1$
				menuManager.add(new Separator("commonActions")); //$NON-NLS-1$
				menuManager.add(new Separator("clipboard")); //$NON-NLS-1$
				menuManager.add(new Separator("additions")); //$NON-NLS-1$

			}
		});
		
		Menu contextMenu = menuManager.createContextMenu(tree);
		treeViewer.getControl().setMenu(contextMenu);

		// Assumes the form container is an IFormPage. Registering with the site lets contributed
		// actions appear in this viewer's context menu.
		final IWorkbenchPartSite site = ((IFormPage) form.getContainer()).getSite();
		site.registerContextMenu(menuManager, treeViewer);
		
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			
			public void doubleClick(DoubleClickEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				// Only a selection of exactly one reference opens; multiple selections, group
				// nodes and unknown-type entries are ignored.
				if (selection.size() == 1 && selection.getFirstElement() instanceof ICICSObjectReference) {
					OpenCICSObjectReference.open(site, (ICICSObjectReference) selection.getFirstElement());
				}
			}
		});
	} 

	/**
	 * @param listIds - The ids of the lists to be bound
	 */
	public IBinding getBinding(GroupEntryAdapter adapter, Object... listIds) {
		// Two or more ids give a composite binding over all of them, exactly one id gives a
		// single-list binding, and no ids give null. For example, getBinding(adapter, id) binds
		// only that id's list.
		if (listIds.length > 1) {
			return new GroupMembersCompositeListBinding(tableListMembersBehaviour, title, Arrays.asList(listIds), adapter);
		} else if (listIds.length == 1) {
			return new GroupMembersListBinding(tableListMembersBehaviour, title, listIds[0], adapter);
		} else {
			return null;
		}
	}
}
