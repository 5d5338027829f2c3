/* Stand-in for com.ibm.cics.core.ui.views.ResourcesView (product bundle com.ibm.cics.core.ui): a view
 * listing the objects of one type that the system-management connection holds, in one context (a
 * CICSplex, or the CMAS). The user picks the type and the context; the table shows each object's name,
 * where it is and its main attributes. The selected objects are the workbench selection and the view's
 * context menu takes the object contributions of other plug-ins. */
package com.ibm.cics.core.ui.views;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.ViewPart;

import com.ibm.cics.core.comm.IConnectable;
import com.ibm.cics.core.connections.ConnectionServiceListener;
import com.ibm.cics.core.connections.ConnectionsPlugin;
import com.ibm.cics.core.model.AbstractCICSType;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.CICSTypesRegistry;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.internal.CICSObject;
import com.ibm.cics.core.model.internal.standin.StandInSystemManager;
import com.ibm.cics.core.model.internal.standin.StoredObject;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;

public class ResourcesView extends ViewPart {

	public static final String ID = "com.ibm.cics.core.ui.views.ResourcesView"; //$NON-NLS-1$

	private static final String SM_CONNECTION = "com.ibm.cics.sm.connection"; //$NON-NLS-1$
	private static final int MAIN_ATTRIBUTES = 6;

	private Combo typeCombo;
	private Combo contextCombo;
	private TableViewer viewer;
	private Label message;
	private final List<ICICSType<?>> types = new ArrayList<ICICSType<?>>();
	private ICICSType<?> cicsType;
	private IContext context;

	private final ConnectionServiceListener connectionListener = new ConnectionServiceListener() {
		@Override
		public void event(ConnectionServiceEvent event) {
			if (SM_CONNECTION.equals(event.getConnectionCategoryId())) {
				Display display = viewer == null ? null : viewer.getControl().getDisplay();
				if (display != null && !display.isDisposed()) {
					display.asyncExec(() -> {
						if (!viewer.getControl().isDisposed()) {
							reloadTypes();
						}
					});
				}
			}
		}
	};

	@Override
	public void createPartControl(Composite parent) {
		parent.setLayout(new GridLayout(4, false));
		new Label(parent, SWT.NONE).setText("Type:"); //$NON-NLS-1$
		typeCombo = new Combo(parent, SWT.READ_ONLY);
		typeCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		new Label(parent, SWT.NONE).setText("Context:"); //$NON-NLS-1$
		contextCombo = new Combo(parent, SWT.READ_ONLY);
		contextCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		message = new Label(parent, SWT.NONE);
		message.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 4, 1));

		viewer = new TableViewer(parent, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.getTable().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1));
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		viewer.setContentProvider(ArrayContentProvider.getInstance());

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

		MenuManager menuManager = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		menuManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		Menu menu = menuManager.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		getSite().registerContextMenu(menuManager, viewer);
		getSite().setSelectionProvider(viewer);

		Action refresh = new Action("Refresh") { //$NON-NLS-1$
			@Override
			public void run() {
				refresh();
			}
		};
		getViewSite().getActionBars().getToolBarManager().add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		getViewSite().getActionBars().getToolBarManager().add(refresh);

		ConnectionsPlugin.getDefault().getConnectionService().addConnectionServiceListener(connectionListener);
		reloadTypes();
	}

	@Override
	public void dispose() {
		connectionListener.makeStale();
		ConnectionsPlugin.getDefault().getConnectionService().removeConnectionServiceListener(connectionListener);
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
			viewer.setInput(new Object[0]);
			message.setText(server.isConnected() ? "The system management connection holds no objects." //$NON-NLS-1$
					: "Not connected: the stand-in system management server has no data."); //$NON-NLS-1$
		}
	}

	/** Shows the objects of the type (in the current context, or the first that holds some). */
	public void setCICSType(ICICSType<?> type) {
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
		createColumns();
		refresh();
	}

	public void setContext(IContext context) {
		this.context = context;
		refresh();
	}

	/** The type of the objects the view lists. */
	public ICICSType<?> getCICSType() {
		return cicsType;
	}

	/** The context the view lists objects of (a CICSplex, or the CMAS). */
	public IContext getContext() {
		return context;
	}

	public TableViewer getViewer() {
		return viewer;
	}

	/** Reads the objects again from the connection. */
	public void refresh() {
		if (viewer == null || viewer.getControl().isDisposed()) {
			return;
		}
		ICPSM cpsm = getCPSM();
		if (cicsType == null || cpsm == null) {
			viewer.setInput(new Object[0]);
			return;
		}
		try {
			ICICSObject[] objects = cpsm.getDefinitions2(cicsType, context);
			viewer.setInput(objects);
			message.setText(objects.length + " " + label(cicsType) + " in " + (context == null ? "all contexts" : context.getContext())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} catch (CICSSystemManagerException e) {
			viewer.setInput(new Object[0]);
			message.setText(e.getMessage());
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
