package com.ibm.cics.core.ui.editors.search.cloud.packageset;

import com.ibm.cics.core.ui.editors.search.cloud.ObjectsSearchContentProvider;
import com.ibm.cics.core.ui.editors.search.cloud.ObjectsSearchResultPage;
import com.ibm.cics.eclipse.common.ui.DelegateLabelProvider;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.DecoratingStyledCellLabelProvider;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Provide a tree view of search result matches.
 * <p>
 * Uses a delegate label provider to determine the icons of each object in the results
 * 
 */
public class PackagesetSearchResultPage extends ObjectsSearchResultPage {
	static final String COPYRIGHT = "Licensed Materials - Property of Acme 5655-Y04 (c) Copyright Acme Corp. 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	@Override
	public void createControl(Composite parent) {
		this.viewComposite = new Composite(parent, SWT.NONE);

		// Two columns with no margins, so the tree can fill the page edge to edge.
		GridLayout viewCompositeLayout = new GridLayout(2, false);
		viewCompositeLayout.marginWidth = 0;
		viewCompositeLayout.marginHeight = 0;
		viewComposite.setLayout(viewCompositeLayout);

		showViewer();
	}

	private void showViewer() {
		// Create the actions
		createActions();

		// Create tree viewer
		treeViewer = new TreeViewer(viewComposite);

		// Fill the available space
		treeViewer.getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		PackagesetSearchLabelProvider rsLabelProvider = new PackagesetSearchLabelProvider();
		DelegateLabelProvider labelProvider = new DelegateLabelProvider(rsLabelProvider);
		ILabelDecorator labelDecorator = new PackagesetSearchLabelDecorator();
		// The delegate provider supplies text and icons. The decorator then adjusts them, and the
		// null context means no extra decoration context is given.
		DecoratingStyledCellLabelProvider decoratingStyleLabelProvider = new DecoratingStyledCellLabelProvider(
				labelProvider, labelDecorator, null);

		treeViewer.setLabelProvider(decoratingStyleLabelProvider);

		// Use our own content provider
		treeViewer.setContentProvider(new ObjectsSearchContentProvider());

		// Every level is expanded when results load. The open listener below expands only one
		// level for nodes the user opens later.
		treeViewer.setAutoExpandLevel(AbstractTreeViewer.ALL_LEVELS);

		// If someone opens a tree node then expand that one node only
		// (not the whole branch)
		treeViewer.addOpenListener(new IOpenListener() {

			public void open(OpenEvent event) {
				ISelection selection = event.getSelection();
				if (selection instanceof TreeSelection) {
					TreeSelection treeSelection = (TreeSelection) selection;
					Object firstElement = treeSelection.getFirstElement();
					// Level 1 expands just the chosen node's children, not its whole subtree.
					treeViewer.expandToLevel(firstElement, 1);
				}
			}
		});

		viewComposite.layout();

		// Provide the current selection to the site
		getSite().setSelectionProvider(treeViewer);
	}
}
