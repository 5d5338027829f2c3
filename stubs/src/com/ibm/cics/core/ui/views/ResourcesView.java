/* Stand-in for com.ibm.cics.core.ui.views.ResourcesView (product bundle com.ibm.cics.core.ui): a view
 * listing the objects of one type that the system-management connection holds, in one context (a
 * CICSplex, or the CMAS). The user picks the type and the context; the table shows each object's name,
 * where it is and its main attributes. A group may be chosen too: a resource group (the view's context
 * is then a definition context of the group, listing its members), a region group (its member region
 * and region group definitions, each also an IGroupRegionMember) or a CSD list (an association context
 * of the list, listing its groups); "Open in Table" shows what is listed in a table view. The selected
 * objects are the workbench selection, Edit > Copy copies them, and the view's context menu takes the
 * object contributions of other plug-ins. Below the objects the view lists the actions the stand-in
 * server performed (each with its target and parameters); it lists all again when the server changes. */
package com.ibm.cics.core.ui.views;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

import com.ibm.cics.core.comm.IConnectable;
import com.ibm.cics.core.connections.ConnectionServiceListener;
import com.ibm.cics.core.connections.ConnectionsPlugin;
import com.ibm.cics.core.model.AbstractCICSType;
import com.ibm.cics.core.model.AssociationContext;
import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.CICSTypesRegistry;
import com.ibm.cics.core.model.CSDGroupDefinitionType;
import com.ibm.cics.core.model.CSDListDefinitionType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.DefinitionContext;
import com.ibm.cics.core.model.FilteredContext;
import com.ibm.cics.core.model.GroupSystemGroupEntryType;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.IContextProvider;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.ResourceGroupDefinitionType;
import com.ibm.cics.core.model.SystemSystemGroupEntryType;
import com.ibm.cics.core.model.internal.CICSObject;
import com.ibm.cics.core.model.internal.standin.PerformedAction;
import com.ibm.cics.core.model.internal.standin.StandInSystemManager;
import com.ibm.cics.core.model.internal.standin.StoredObject;
import com.ibm.cics.core.ui.viewers.IGroupRegionMember;
import com.ibm.cics.explorer.tables.ui.CopyCICSObjectHelper;
import com.ibm.cics.explorer.tables.ui.TableView;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSRegionDefinition;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICSDListDefinition;
import com.ibm.cics.model.IResourceGroupDefinition;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

public class ResourcesView extends ViewPart {

	public static final String ID = "com.ibm.cics.core.ui.views.ResourcesView"; //$NON-NLS-1$

	private static final String SM_CONNECTION = "com.ibm.cics.sm.connection"; //$NON-NLS-1$
	private static final int MAIN_ATTRIBUTES = 6;

	private Combo typeCombo;
	private Combo contextCombo;
	private Combo groupCombo;
	private TableViewer viewer;
	private Label message;
	private org.eclipse.swt.widgets.List performedActions;
	private final List<ICICSType<?>> types = new ArrayList<ICICSType<?>>();
	private ICICSType<?> cicsType;
	private IContext context;
	/** The groups of the context: resource groups, region groups and CSD lists. */
	private final List<ICICSObject> groups = new ArrayList<ICICSObject>();
	/** The chosen group, or null. */
	private ICICSObject group;

	private final ConnectionServiceListener connectionListener = new ConnectionServiceListener() {
		@Override
		public void event(ConnectionServiceEvent event) {
			if (SM_CONNECTION.equals(event.getConnectionCategoryId())) {
				serverListener.run();
			}
		}
	};

	/** Lists all again, in the UI thread, when the stand-in server changes. */
	private final Runnable serverListener = () -> {
		Display display = viewer == null ? null : viewer.getControl().getDisplay();
		if (display != null && !display.isDisposed()) {
			display.asyncExec(() -> {
				if (!viewer.getControl().isDisposed()) {
					reloadTypes();
				}
			});
		}
	};

	@Override
	public void createPartControl(Composite parent) {
		parent.setLayout(new GridLayout(6, false));
		new Label(parent, SWT.NONE).setText("Type:"); //$NON-NLS-1$
		typeCombo = new Combo(parent, SWT.READ_ONLY);
		typeCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		new Label(parent, SWT.NONE).setText("Context:"); //$NON-NLS-1$
		contextCombo = new Combo(parent, SWT.READ_ONLY);
		contextCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		new Label(parent, SWT.NONE).setText("Group:"); //$NON-NLS-1$
		groupCombo = new Combo(parent, SWT.READ_ONLY);
		groupCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		message = new Label(parent, SWT.NONE);
		message.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 6, 1));

		SashForm sash = new SashForm(parent, SWT.VERTICAL);
		sash.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 6, 1));
		viewer = new TableViewer(sash, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		Group performed = new Group(sash, SWT.NONE);
		performed.setText("Performed actions"); //$NON-NLS-1$
		performed.setLayout(new FillLayout());
		performedActions = new org.eclipse.swt.widgets.List(performed, SWT.H_SCROLL | SWT.V_SCROLL);
		sash.setWeights(3, 1);

		typeCombo.addListener(SWT.Selection, e -> {
			int i = typeCombo.getSelectionIndex();
			if (i >= 0 && i < types.size()) {
				setCICSType(types.get(i));
			}
		});
		contextCombo.addListener(SWT.Selection, e -> {
			String c = contextCombo.getText();
			setContext(c.length() == 0 ? null : new Context(c));
		});
		groupCombo.addListener(SWT.Selection, e -> {
			// item 0 is the empty one: no group
			int i = groupCombo.getSelectionIndex() - 1;
			setGroup(i >= 0 && i < groups.size() ? groups.get(i) : null);
		});

		MenuManager menuManager = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		menuManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		Menu menu = menuManager.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		getSite().registerContextMenu(menuManager, viewer);
		getSite().setSelectionProvider(viewer);
		CopyCICSObjectHelper.addCopyAction(getViewSite(), viewer);

		Action refresh = new Action("Refresh") { //$NON-NLS-1$
			@Override
			public void run() {
				refresh();
			}
		};
		getViewSite().getActionBars().getToolBarManager().add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		getViewSite().getActionBars().getToolBarManager().add(refresh);
		Action openInTable = new Action("Open in Table") { //$NON-NLS-1$
			@Override
			public void run() {
				try {
					openInTable();
				} catch (PartInitException e) {
					message.setText(e.getMessage());
				}
			}
		};
		getViewSite().getActionBars().getToolBarManager().add(openInTable);

		ConnectionsPlugin.getDefault().getConnectionService().addConnectionServiceListener(connectionListener);
		StandInSystemManager.getDefault().addChangeListener(serverListener);
		reloadTypes();
	}

	@Override
	public void dispose() {
		connectionListener.makeStale();
		ConnectionsPlugin.getDefault().getConnectionService().removeConnectionServiceListener(connectionListener);
		StandInSystemManager.getDefault().removeChangeListener(serverListener);
		super.dispose();
	}

	private static ICPSM getCPSM() {
		IConnectable connectable = ConnectionsPlugin.getDefault().getConnectionService().getConnectable(SM_CONNECTION);
		return connectable instanceof ICPSM ? (ICPSM) connectable : null;
	}

	private static String label(ICICSType<?> type) {
		String name = type.getInterfaceType().getSimpleName();
		if (name.startsWith("I")) { //$NON-NLS-1$
			name = name.substring(1);
		}
		return name + " (" + type.getResourceTableName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Lists the types the server holds objects of, keeping the current type if it is still there. */
	private void reloadTypes() {
		types.clear();
		StandInSystemManager server = StandInSystemManager.getDefault();
		for (String table : server.getTables()) {
			ICICSType<?> type = CICSTypesRegistry.findForResourceTableName(table);
			if (type != null) {
				types.add(type);
			}
		}
		types.sort((a, b) -> label(a).compareTo(label(b)));
		String[] items = new String[types.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = label(types.get(i));
		}
		typeCombo.setItems(items);
		if (cicsType != null && types.contains(cicsType)) {
			typeCombo.select(types.indexOf(cicsType));
			setCICSType(cicsType);
		} else if (!types.isEmpty()) {
			typeCombo.select(0);
			setCICSType(types.get(0));
		} else {
			cicsType = null;
			refresh();
			message.setText(server.isConnected() ? "The system management connection holds no objects." //$NON-NLS-1$
					: "Not connected: the stand-in system management server has no data."); //$NON-NLS-1$
		}
	}

	/** Shows the objects of the type (in the current context, or the first that holds some). */
	public void setCICSType(ICICSType<?> type) {
		boolean newType = type != cicsType;
		this.cicsType = type;
		if (typeCombo != null && types.contains(type)) {
			typeCombo.select(types.indexOf(type));
		}
		Set<String> contexts = new LinkedHashSet<String>();
		for (StoredObject o : StandInSystemManager.getDefault().getObjects(type.getResourceTableName())) {
			contexts.add(o.getContext());
		}
		contextCombo.setItems(contexts.toArray(new String[contexts.size()]));
		String current = context == null ? null : context.getContext();
		if (current == null || !contexts.contains(current)) {
			current = contexts.isEmpty() ? null : contexts.iterator().next();
		}
		if (current != null) {
			contextCombo.select(Arrays.asList(contextCombo.getItems()).indexOf(current));
		}
		context = current == null ? null : new Context(current);
		reloadGroups();
		if (newType) {
			createColumns();
		}
		refresh();
	}

	public void setContext(IContext context) {
		this.context = context;
		reloadGroups();
		refresh();
	}

	private static IPrimaryKey keyOf(ICICSObject object) {
		return object instanceof ICoreObject ? (IPrimaryKey) ((ICoreObject) object).getAdapter(IPrimaryKey.class) : null;
	}

	private static String groupLabel(ICICSObject group) {
		if (group instanceof IResourceGroupDefinition) {
			return group.getName() + " (resource group)"; //$NON-NLS-1$
		}
		if (group instanceof ICICSRegionGroupDefinition) {
			return group.getName() + " (region group)"; //$NON-NLS-1$
		}
		IPrimaryKey key = keyOf(group);
		String region = key == null ? null : key.getScope();
		return group.getName() + " (CSD list" + (region == null ? "" : " of " + region) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/** Lists the resource groups, region groups and CSD lists of the context, keeping the chosen one if it is still there. */
	private void reloadGroups() {
		groups.clear();
		ICPSM cpsm = getCPSM();
		if (cpsm != null && context != null) {
			IContext where = new Context(context.getContext());
			for (ICICSType<?> type : new ICICSType<?>[] { ResourceGroupDefinitionType.getInstance(), CICSRegionGroupDefinitionType.getInstance(),
					CSDListDefinitionType.getInstance() }) {
				try {
					groups.addAll(Arrays.asList(cpsm.getDefinitions2(type, where)));
				} catch (CICSSystemManagerException e) {
					// a type the server does not hold adds no groups
				}
			}
		}
		String[] items = new String[groups.size() + 1];
		items[0] = ""; //$NON-NLS-1$
		for (int i = 0; i < groups.size(); i++) {
			items[i + 1] = groupLabel(groups.get(i));
		}
		groupCombo.setItems(items);
		int index = group == null ? -1 : groups.indexOf(group);
		group = index < 0 ? null : groups.get(index);
		groupCombo.select(index + 1);
	}

	/**
	 * Lists the members of the group (a resource group, a region group or a CSD list of the context),
	 * or with null all the objects of the type again. Choosing a CSD list lists CSD groups.
	 */
	public void setGroup(ICICSObject group) {
		this.group = group;
		groupCombo.select(group == null ? 0 : groups.indexOf(group) + 1);
		ICICSType<?> csdGroupType = CSDGroupDefinitionType.getInstance();
		if (group instanceof ICSDListDefinition && cicsType != csdGroupType && types.contains(csdGroupType)) {
			setCICSType(csdGroupType);
		} else {
			refresh();
		}
	}

	/** The chosen group (resource group, region group or CSD list), or null. */
	public ICICSObject getGroup() {
		return group;
	}

	/** The groups the group combo offers. */
	public List<ICICSObject> getGroups() {
		return new ArrayList<ICICSObject>(groups);
	}

	/** Shows the objects of the view's type in its context in a table view. */
	public TableView openInTable() throws PartInitException {
		TableView tableView = TableView.getTableViewForIWorkbenchPart(getSite().getPage().showView(TableView.ID, "resources", IWorkbenchPage.VIEW_ACTIVATE)); //$NON-NLS-1$
		if (tableView != null) {
			tableView.setCICSType(cicsType);
			tableView.setContext(getContext());
		}
		return tableView;
	}

	/** The type of the objects the view lists. */
	public ICICSType<?> getCICSType() {
		return cicsType;
	}

	/**
	 * The context the view lists objects of: a CICSplex (or the CMAS); with a resource group chosen a
	 * definition context of the group, with a CSD list chosen an association context of the list.
	 */
	public IContext getContext() {
		if (group == null || context == null) {
			return context;
		}
		if (group instanceof IResourceGroupDefinition) {
			return new DefinitionContext(context.getContext(), group.getName());
		}
		if (group instanceof ICSDListDefinition) {
			return new AssociationContext(context.getContext(), group.getObjectType().getResourceTableName(), keyOf(group));
		}
		return context;
	}

	public TableViewer getViewer() {
		return viewer;
	}

	/** Reads the objects and the performed actions again from the connection. */
	public void refresh() {
		if (viewer == null || viewer.getControl().isDisposed()) {
			return;
		}
		performedActions.removeAll();
		for (PerformedAction action : StandInSystemManager.getDefault().getPerformedActions()) {
			performedActions.add(describe(action));
		}
		performedActions.setTopIndex(performedActions.getItemCount() - 1);
		ICPSM cpsm = getCPSM();
		if (cicsType == null || cpsm == null) {
			viewer.setInput(new Object[0]);
			return;
		}
		try {
			ICICSObject[] objects = group instanceof ICICSRegionGroupDefinition ? getRegionGroupMembers(cpsm) : cpsm.getDefinitions2(cicsType, getContext());
			viewer.setInput(objects);
			message.setText(objects.length + " " + label(cicsType) + " in " + (context == null ? "all contexts" : context.getContext()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ (group == null ? "" : ", members of " + groupLabel(group))); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (CICSSystemManagerException e) {
			viewer.setInput(new Object[0]);
			message.setText(e.getMessage());
		}
	}

	/** The action, its target object and its parameters (a flag without a value), as the list of performed actions shows them. */
	private static String describe(PerformedAction action) {
		StringBuilder text = new StringBuilder(action.getActionName() + " on " + action.getTable() + " " + action.getObjectName() + " in " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ action.getContext() + (action.getRegion() == null ? "" : "/" + action.getRegion())); //$NON-NLS-1$ //$NON-NLS-2$
		String separator = ": "; //$NON-NLS-1$
		for (Map.Entry<String, String> parameter : action.getParameters().entrySet()) {
			text.append(separator).append(parameter.getKey()).append(parameter.getValue() == null ? "" : "=" + parameter.getValue()); //$NON-NLS-1$ //$NON-NLS-2$
			separator = ", "; //$NON-NLS-1$
		}
		return text.toString();
	}

	/**
	 * The region definitions (or region group definitions) in the chosen region group, as the region
	 * group entries name them, each shown as an object that is also an IGroupRegionMember of the group;
	 * none for other types.
	 */
	private ICICSObject[] getRegionGroupMembers(ICPSM cpsm) throws CICSSystemManagerException {
		IContext where = new Context(context.getContext());
		FilteredContext entries = new FilteredContext(where);
		ICICSType<?> entryType;
		ICICSAttribute<String> memberName;
		if (cicsType.getInterfaceType() == ICICSRegionDefinition.class) {
			entryType = SystemSystemGroupEntryType.getInstance();
			entries.setAttributeValue(SystemSystemGroupEntryType.GROUP, group.getName());
			memberName = SystemSystemGroupEntryType.CICSNAME;
		} else if (cicsType.getInterfaceType() == ICICSRegionGroupDefinition.class) {
			entryType = GroupSystemGroupEntryType.getInstance();
			entries.setAttributeValue(GroupSystemGroupEntryType.TOGROUP, group.getName());
			memberName = GroupSystemGroupEntryType.GROUP;
		} else {
			return new ICICSObject[0];
		}
		Set<String> names = new LinkedHashSet<String>();
		for (ICICSObject entry : cpsm.getDefinitions2(entryType, entries)) {
			names.add(entry.getAttributeValue(memberName));
		}
		IPrimaryKey groupKey = keyOf(group);
		List<ICICSObject> members = new ArrayList<ICICSObject>();
		for (ICICSObject o : cpsm.getDefinitions2(cicsType, where)) {
			CICSObject handler = CICSObject.getHandler(o);
			if (handler != null && names.contains(o.getName())) {
				members.add(new RegionGroupMember(handler, groupKey).member);
			}
		}
		return members.toArray(new ICICSObject[members.size()]);
	}

	/**
	 * A region or region group definition shown as a member of a region group: a proxy over the
	 * object's interfaces and IGroupRegionMember, answering as the object does (same handler state,
	 * so it equals the object) and giving the group's key as its parent group key.
	 */
	private static final class RegionGroupMember extends CICSObject {

		private final IPrimaryKey parentGroupKey;
		private final ICICSObject member;

		RegionGroupMember(CICSObject object, IPrimaryKey parentGroupKey) {
			super(object.getCPSM(), object.getType(), object.getRecord(), object.getPrimaryKey(), object.getContainer(), false);
			this.parentGroupKey = parentGroupKey;
			Class<?>[] interfaces = { object.getType().getInterfaceType(), ICoreObject.class, IContextProvider.class, IGroupRegionMember.class };
			member = (ICICSObject) Proxy.newProxyInstance(ResourcesView.class.getClassLoader(), interfaces, this);
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			if ("getParentGroupPrimaryKey".equals(method.getName()) && (args == null || args.length == 0)) { //$NON-NLS-1$
				return parentGroupKey;
			}
			return super.invoke(proxy, method, args);
		}
	}

	private void createColumns() {
		for (TableColumn column : viewer.getTable().getColumns()) {
			column.dispose();
		}
		final String nameAttribute = cicsType.getNameAttribute();
		addColumn("Name", 140, o -> o.getName()); //$NON-NLS-1$
		addColumn("Context", 90, o -> { //$NON-NLS-1$
			CICSObject h = CICSObject.getHandler(o);
			return h == null ? "" : String.valueOf(h.getPrimaryKey().getContext()); //$NON-NLS-1$
		});
		addColumn("Region", 90, o -> { //$NON-NLS-1$
			CICSObject h = CICSObject.getHandler(o);
			String region = h == null ? null : h.getPrimaryKey().getScope();
			return region == null ? "" : region; //$NON-NLS-1$
		});
		// the type's own attributes first, those every definition has after them
		List<ICICSAttribute<?>> attributes = new ArrayList<ICICSAttribute<?>>();
		List<ICICSAttribute<?>> common = new ArrayList<ICICSAttribute<?>>();
		if (cicsType instanceof AbstractCICSType<?>) {
			for (ICICSAttribute<?> attribute : ((AbstractCICSType<?>) cicsType).getAttributes()) {
				String cicsName = attribute.getCicsName();
				if ("CREATETIME".equals(cicsName) || "CHANGETIME".equals(cicsName)) { //$NON-NLS-1$ //$NON-NLS-2$
					continue;
				}
				("DEFVER".equals(cicsName) || "CSDGROUP".equals(cicsName) ? common : attributes).add(attribute); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		attributes.addAll(common);
		int n = 0;
		for (final ICICSAttribute<?> attribute : attributes) {
			String cicsName = attribute.getCicsName();
			if (cicsName.equals(nameAttribute) || "CICSSYS".equals(cicsName) || "DESCRIPTION".equals(cicsName) || n >= MAIN_ATTRIBUTES) { //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			}
			n++;
			addColumn(cicsName, 100, o -> {
				CICSObject h = CICSObject.getHandler(o);
				String text = h == null ? null : h.getText(cicsName);
				return text == null ? "" : text; //$NON-NLS-1$
			});
		}
		viewer.getTable().layout(true);
	}

	private interface Text {
		String of(ICICSObject object);
	}

	private void addColumn(String title, int width, final Text text) {
		TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setText(title);
		column.getColumn().setWidth(width);
		column.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return element instanceof ICICSObject ? text.of((ICICSObject) element) : String.valueOf(element);
			}
		});
	}

	@Override
	public void setFocus() {
		if (viewer != null) {
			viewer.getControl().setFocus();
		}
	}
}
