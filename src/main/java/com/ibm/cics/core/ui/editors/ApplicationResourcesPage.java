/*
 * Builds the application editor's resources page: a tree of the application's region hierarchy
 * next to tabbed resource tables. Each table fetches through an ApplicationContextProvider, which
 * asks createContext for a fresh context on every call. The context is built from the node
 * selected in the tree at that moment. Because of this, a change of selection, a switch of style
 * and a tree refresh each end in refreshTables, which makes every table fetch again. The
 * application always comes from the overview page, so an application read again there is used on
 * the next refresh. createFormContent must run before the tree methods; setHierarchyStyle does
 * nothing until the tree exists, and refreshTree needs it.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.model.ApplicationType;
import com.ibm.cics.core.model.FilteredContext;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.LocalTransactionType;
import com.ibm.cics.core.model.ProgramType;
import com.ibm.cics.core.model.RemoteTransactionType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.model.URIMapType;
import com.ibm.cics.core.ui.AbstractTreeExpansionRestorer;
import com.ibm.cics.core.ui.editors.ApplicationResourcesRegionContentProvider.ApplicationRoot;
import com.ibm.cics.core.ui.editors.ApplicationResourcesRegionContentProvider.HierarchyStyle;
import com.ibm.cics.core.ui.editors.internal.ResourceDefinitionEditorPage;
import com.ibm.cics.core.ui.views.IDefaultColumnsProvider;
import com.ibm.cics.explorer.tables.ui.internal.BaseContextProvider;
import com.ibm.cics.model.IApplication;
import com.ibm.cics.model.IBundle;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IManagedRegion;
import com.ibm.cics.model.IManagementPart;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The resources page of the application editor. On the left, the application's region types with
 * either their regions or their management parts and bundles
 * ({@link ApplicationResourcesRegionContentProvider}); on the right, a tab per resource type listing
 * the application's resources of that type ({@link ApplicationResourcesTab}), in the regions of the
 * node selected on the left (all of them when nothing, or the application, is selected).
 */
public class ApplicationResourcesPage extends ResourceDefinitionEditorPage {


	public static final String ID = "com.ibm.cics.core.ui.editors.ApplicationEditor.resources"; //$NON-NLS-1$

	private static final String HELP_CONTEXT_ID = "com.ibm.cics.core.ui.editors.ApplicationEditor_resources"; //$NON-NLS-1$

	/**
	 * The overview page holds the application as last read. This page never keeps its own copy.
	 */
	private final ApplicationOverviewPage overviewPage;

	/**
	 * Filled in the order createTab is called, which is also the order of the tabs in the folder;
	 * getTabs gives a read-only view.
	 */
	private final List<ApplicationResourcesTab> tabs = new ArrayList<ApplicationResourcesTab>();

	private TreeViewer treeViewer;

	/**
	 * Starts as REGION to match the by-region radio button, which is selected first.
	 */
	private HierarchyStyle hierarchyStyle = HierarchyStyle.REGION;

	/**
	 * The node of the tree whose regions the tables list (null: all).
	 */
	private Object selectedNode;

	/**
	 * Tells each table the context to list the application's resources of its type in.
	 */
	private class ApplicationContextProvider extends BaseContextProvider {

		/**
		 * The type the table lists. The context is built on each call, not at construction, so it
		 * follows the selection current at fetch time.
		 */
		private final ICICSType<?> type;

		ApplicationContextProvider(ICICSType<?> type) {
			this.type = type;
		}

		@Override
		public IContext getContext() {
			return createContext(type, selectedNode);
		}
	}

	public ApplicationResourcesPage(ResourceDefinitionEditor editor, ApplicationOverviewPage overviewPage) {
		super(editor, ID, Messages.getString("ApplicationResourcesPage.title"), HELP_CONTEXT_ID); //$NON-NLS-1$
		this.overviewPage = overviewPage;
	}

	private IApplication getApplication() {
		return overviewPage.getApplication();
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		super.createFormContent(managedForm);
		FormToolkit toolkit = managedForm.getToolkit();
		Composite body = managedForm.getForm().getBody();
		body.setLayout(GridLayoutFactory.fillDefaults().margins(5, 5).create());

		SashForm sashForm = new SashForm(body, SWT.HORIZONTAL);
		toolkit.adapt(sashForm);
		// Fills and grabs the body, with a preferred height of 300 so the sash has height inside
		// the scrolling form.
		sashForm.setLayoutData(GridDataFactory.fillDefaults().grab(true, true).hint(SWT.DEFAULT, 300).create());

		createTreeSection(toolkit, sashForm);

		// Created after the tree section, so it is the sash's second child and takes the
		// right-hand side.
		CTabFolder tabFolder = new CTabFolder(sashForm, SWT.TOP | SWT.FLAT | SWT.BORDER);
		toolkit.adapt(tabFolder);
		// Each tab names the type's default columns; the remote transaction tab shows only the
		// platform name.
		createTab(toolkit, tabFolder, ProgramType.getInstance(), Messages.getString("ApplicationResourcesPage.programs"), //$NON-NLS-1$
				ProgramType.STATUS, ProgramType.OPERATION_NAME, ProgramType.PLATFORM_NAME);
		createTab(toolkit, tabFolder, LocalTransactionType.getInstance(), Messages.getString("ApplicationResourcesPage.localTransactions"), //$NON-NLS-1$
				LocalTransactionType.STATUS, LocalTransactionType.PLATFORM_NAME);
		createTab(toolkit, tabFolder, URIMapType.getInstance(), Messages.getString("ApplicationResourcesPage.uriMaps"), //$NON-NLS-1$
				URIMapType.STATUS, URIMapType.PLATFORM_NAME);
		createTab(toolkit, tabFolder, RemoteTransactionType.getInstance(), Messages.getString("ApplicationResourcesPage.remoteTransactions"), //$NON-NLS-1$
				RemoteTransactionType.PLATFORM_NAME);
		// The first tab created, programs, is shown first.
		tabFolder.setSelection(0);

		// The weights follow the child order, tree section then tab folder, and their count must
		// equal the sash's two children, or SashForm rejects them.
		sashForm.setWeights(new int[] { 35, 65 });
	}

	private void createTreeSection(FormToolkit toolkit, Composite parent) {
		Section section = toolkit.createSection(parent, Section.TITLE_BAR | Section.DESCRIPTION);
		section.setText(Messages.getString("ApplicationResourcesPage.tree.title")); //$NON-NLS-1$
		section.setDescription(Messages.getString("ApplicationResourcesPage.tree.description")); //$NON-NLS-1$

		ToolBarManager toolBarManager = new ToolBarManager(SWT.FLAT);
		toolBarManager.add(new Action(Messages.getString("ApplicationResourcesPage.refresh"), //$NON-NLS-1$
				PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_ELCL_SYNCED)) {
			@Override
			public void run() {
				refreshTree();
			}
		});
		// Puts the refresh action in the section's title bar, next to the title.
		section.setTextClient(toolBarManager.createControl(section));

		Composite client = toolkit.createComposite(section);
		client.setLayout(GridLayoutFactory.fillDefaults().numColumns(2).margins(2, 2).create());
		section.setClient(client);

		final Button byRegion = toolkit.createButton(client, Messages.getString("ApplicationResourcesPage.byRegion"), SWT.RADIO); //$NON-NLS-1$
		final Button byBundle = toolkit.createButton(client, Messages.getString("ApplicationResourcesPage.byBundle"), SWT.RADIO); //$NON-NLS-1$
		byRegion.setSelection(true);
		SelectionAdapter styleListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A radio change sends an event to the button losing the selection as well as the
				// one gaining it, so only the now-selected button acts; otherwise the style would
				// flip back.
				if (((Button) e.widget).getSelection()) {
					setHierarchyStyle(e.widget == byBundle ? HierarchyStyle.BUNDLE : HierarchyStyle.REGION);
				}
			}
		};
		byRegion.addSelectionListener(styleListener);
		byBundle.addSelectionListener(styleListener);

		Tree tree = toolkit.createTree(client, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
		tree.setLayoutData(GridDataFactory.fillDefaults().span(2, 1).grab(true, true).hint(150, 200).create());
		treeViewer = new TreeViewer(tree);
		// Elements are matched through ElementComparer rather than their own equals. As a result,
		// wrappers created again for the same object still match for selection and expansion.
		treeViewer.setComparer(new ApplicationAbstractResourcesWrapperAdapter.ElementComparer());
		treeViewer.setLabelProvider(new WorkbenchLabelProvider());
		treeViewer.setContentProvider(new ApplicationResourcesRegionContentProvider(this, hierarchyStyle));
		// The root wraps the application as currently held by the overview page.
		treeViewer.setInput(new ApplicationRoot(getApplication()));
		// Runs after the content provider and input are set, since it uses the provider's
		// expansion restorer.
		expandApplication();
		treeViewer.addSelectionChangedListener(event -> {
			Object node = ((IStructuredSelection) event.getSelection()).getFirstElement();
			// An empty selection, or anything that is not a wrapper, becomes null, and the tables
			// then list all regions.
			setSelectedNode(node instanceof ApplicationAbstractResourcesWrapperAdapter ? node : null);
		});
		toolkit.paintBordersFor(client);
	}

	private void createTab(FormToolkit toolkit, CTabFolder tabFolder, ICICSType<?> type, String title, final ICICSAttribute<?>... columns) {
		IDefaultColumnsProvider columnsProvider = new IDefaultColumnsProvider() {
			@Override
			public List<ICICSAttribute<?>> getDefaultColumns() {
				// The varargs array is captured for the anonymous class, and callers get a
				// read-only list over it.
				return Collections.unmodifiableList(Arrays.asList(columns));
			}
		};
		ApplicationResourcesTab tab = new ApplicationResourcesTab(type, columnsProvider, title);
		tab.createTab(toolkit, getEditorSite(), tabFolder);
		// The provider is set after the tab builds its table, because that table only exists once
		// createTab has run.
		tab.getResourcesTable().setBaseContextProvider(new ApplicationContextProvider(type));
		tabs.add(tab);
	}

	/**
	 * @return the tabs, one per resource type
	 */
	public List<ApplicationResourcesTab> getTabs() {
		return Collections.unmodifiableList(tabs);
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	/**
	 * Shows the tree in the style: regions, or management parts and bundles, under each region type.
	 */
	public void setHierarchyStyle(HierarchyStyle style) {
		// Choosing the current style does nothing, and neither does a call made before
		// createFormContent has built the tree.
		if (style == hierarchyStyle || treeViewer == null) {
			return;
		}
		hierarchyStyle = style;
		// The old selection belongs to the old tree shape, so it is dropped, and the tables go
		// back to all regions.
		selectedNode = null;
		// Replacing the content provider makes the viewer rebuild the tree in the new shape from
		// the same input.
		treeViewer.setContentProvider(new ApplicationResourcesRegionContentProvider(this, style));
		expandApplication();
		refreshTables();
	}

	/**
	 * Reads the tree again, keeping the expanded nodes expanded.
	 */
	public void refreshTree() {
		ApplicationResourcesRegionContentProvider contentProvider = (ApplicationResourcesRegionContentProvider) treeViewer.getContentProvider();
		AbstractTreeExpansionRestorer restorer = contentProvider.getDeferredTreeExpansionRestorer();
		if (restorer != null) {
			// Expansion is saved before setInput replaces every element and restored afterwards;
			// the provider may have no restorer, in which case the tree rebuilds collapsed.
			restorer.saveExpansion();
		}
		treeViewer.setInput(new ApplicationRoot(getApplication()));
		if (restorer != null) {
			restorer.restoreExpansion();
		}
		// The selected node is kept, so the tables fetch again with the same scope.
		refreshTables();
	}

	/**
	 * The application node is expanded as soon as it shows.
	 */
	private void expandApplication() {
		ApplicationResourcesRegionContentProvider contentProvider = (ApplicationResourcesRegionContentProvider) treeViewer.getContentProvider();
		AbstractTreeExpansionRestorer restorer = contentProvider.getDeferredTreeExpansionRestorer();
		if (restorer != null) {
			// The wrapper is built for the current style with no parent. ElementComparer lets it
			// match the application node once the tree shows that node.
			restorer.expandWhenShown(ApplicationAbstractResourcesWrapperAdapter.createWrapperAdaptor(hierarchyStyle, null, getApplication()));
		}
	}

	private void setSelectedNode(Object node) {
		// Compared by identity, so selecting a different wrapper object for the same node still
		// refetches the tables.
		if (node != selectedNode) {
			selectedNode = node;
			refreshTables();
		}
	}

	private void refreshTables() {
		for (ApplicationResourcesTab tab : tabs) {
			tab.getResourcesTable().refresh();
		}
	}

	/**
	 * @return the context of the application's resources of the type in the regions of the node: the
	 *         application's CICSplex, scoped to the node's regions, filtered on the application's name,
	 *         platform and version
	 */
	IContext createContext(ICICSType<?> type, Object node) {
		IApplication application = getApplication();
		IPrimaryKey key = (IPrimaryKey) ((ICoreObject) application).getAdapter(IPrimaryKey.class);
		// The key's parent context is the base of every table's context.
		IContext baseContext = key.getParentContext();
		String scope = getScope(node);
		// With no scope, the context covers every region of the base context.
		FilteredContext filteredContext = new FilteredContext(scope == null ? baseContext : new ScopedContext(baseContext, scope));
		// Matched by CICS attribute name, so a type without one of these attributes skips only
		// that filter and keeps the others.
		filter(filteredContext, type, "APPLICATION", application.getName()); //$NON-NLS-1$
		filter(filteredContext, type, "PLATFORM", application.getAttributeValue(ApplicationType.PLATFORM_NAME)); //$NON-NLS-1$
		filter(filteredContext, type, "APPLMAJORVER", application.getMajorVersion()); //$NON-NLS-1$
		filter(filteredContext, type, "APPLMINORVER", application.getMinorVersion()); //$NON-NLS-1$
		filter(filteredContext, type, "APPLMICROVER", application.getMicroVersion()); //$NON-NLS-1$
		return filteredContext;
	}

	@SuppressWarnings("unchecked")
	private static <T> void filter(FilteredContext filteredContext, ICICSType<?> type, String cicsName, T value) {
		// The cast gives the attribute the value's type, so the value can be set without a further
		// cast.
		ICICSAttribute<T> attribute = (ICICSAttribute<T>) type.findAttributeByCicsName(cicsName);
		// A missing attribute or a null value adds no filter, leaving that attribute unfiltered.
		if (attribute != null && value != null) {
			filteredContext.setAttributeValue(attribute, value);
		}
	}

	/**
	 * @return the scope (region or region group) of the regions of the node, or null for all regions
	 */
	private static String getScope(Object node) {
		// Nodes that are not wrappers, including null, mean all regions.
		if (!(node instanceof ApplicationAbstractResourcesWrapperAdapter)) {
			return null;
		}
		ApplicationAbstractResourcesWrapperAdapter<?> adapter = (ApplicationAbstractResourcesWrapperAdapter<?>) node;
		Object object = adapter.getWrappedObject();
		// A region group or region is its own scope, by name.
		if (object instanceof ICICSRegionGroupDefinition) {
			return ((ICICSRegionGroupDefinition) object).getName();
		}
		if (object instanceof IManagedRegion) {
			return ((IManagedRegion) object).getName();
		}
		if (object instanceof IManagementPart) {
			// the region type the management part is shown under
			String parentScope = getScope(adapter.getParent(adapter));
			return parentScope != null ? parentScope : ((IManagementPart) object).getRegionType();
		}
		// A bundle uses the scope in its primary key when it has one, and otherwise the scope of
		// the node above it.
		if (object instanceof IBundle && object instanceof ICoreObject) {
			IPrimaryKey key = (IPrimaryKey) ((ICoreObject) object).getAdapter(IPrimaryKey.class);
			if (key != null && key.getScope() != null) {
				return key.getScope();
			}
			return getScope(adapter.getParent(adapter));
		}
		// The application node and any other object give null, so the tables list all regions.
		return null;
	}
}
