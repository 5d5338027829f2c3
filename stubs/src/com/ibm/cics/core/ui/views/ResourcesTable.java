/* Stand-in for com.ibm.cics.core.ui.views.ResourcesTable (product bundle com.ibm.cics.core.ui): a table of the objects of one type that a connection holds in a context, read through a resources model, for use inside views and editors. */
package com.ibm.cics.core.ui.views;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

import com.ibm.cics.core.comm.IConnectable;
import com.ibm.cics.core.connections.ConnectionsPlugin;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.IModelBasedConnectable;
import com.ibm.cics.core.model.IResourcesModel;
import com.ibm.cics.core.model.IResourcesModelListener;
import com.ibm.cics.core.model.ModelStatus;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.explorer.tables.ui.internal.BaseContextProvider;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;

/**
 * The columns are the name, the region the object is in (when asked for) and the default columns.
 * The objects are listed in the context of the base context provider; without one the table is
 * empty. Each refresh reads them again, in a job, through the model {@link #getInput} gives. Column
 * widths are kept in {@link #getPreferenceStore()}. The context menu takes the object contributions
 * of other plug-ins; a double-click runs the default action of the object.
 */
public class ResourcesTable {

	private static final String DEFAULT_PREFERENCE_STORE_NAME = "com.ibm.cics.core.ui.views.ResourcesTable"; //$NON-NLS-1$
	private static final int DEFAULT_WIDTH = 100;

	private final ElementTypeServiceImpl elementTypeService;
	private final IDefaultColumnsProvider defaultColumnsProvider;
	private final String connectionCategoryId;
	private final boolean showRegion;

	private IWorkbenchPartSite site;
	private IToolBarManager toolBarManager;
	private IMenuManager menuManager;
	private IStatusLineManager statusLineManager;
	private boolean selectionProvider;

	private TableViewer viewer;
	private IPreferenceStore preferenceStore;
	private BaseContextProvider baseContextProvider;
	private IResourcesModel model;
	private Job refreshJob;
	private final List<ICICSAttribute<?>> columns = new ArrayList<ICICSAttribute<?>>();

	/**
	 * @param connectionCategoryId the connection the objects are read through
	 * @param showRegion whether a column shows the region each object is in
	 */
	public ResourcesTable(ElementTypeServiceImpl elementTypeService, IDefaultColumnsProvider defaultColumnsProvider, String connectionCategoryId,
			boolean showRegion) {
		this.elementTypeService = elementTypeService;
		this.defaultColumnsProvider = defaultColumnsProvider;
		this.connectionCategoryId = connectionCategoryId;
		this.showRegion = showRegion;
	}

	/**
	 * Gives the table the part site and the managers it contributes to: a refresh action on the tool
	 * bar, the context menu (open to object contributions) and messages on the status line.
	 *
	 * @param selectionProvider whether the table becomes the selection provider of the site
	 */
	public void init(IWorkbenchPartSite site, IToolBarManager toolBarManager, IMenuManager menuManager, IStatusLineManager statusLineManager,
			boolean selectionProvider) {
		this.site = site;
		this.toolBarManager = toolBarManager;
		this.menuManager = menuManager;
		this.statusLineManager = statusLineManager;
		this.selectionProvider = selectionProvider;
	}

	public void createControl(Composite parent) {
		viewer = new TableViewer(parent, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		Table table = viewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		if (parent.getLayout() instanceof org.eclipse.swt.layout.GridLayout) {
			table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		}

		columns.clear();
		ICICSAttribute<?> nameAttribute = elementTypeService.getNameAttribute();
		addColumn(table, nameAttribute, nameAttribute != null ? elementTypeService.getDisplayName(nameAttribute) : "Name"); //$NON-NLS-1$
		if (showRegion) {
			addColumn(table, null, "Region"); //$NON-NLS-1$
		}
		if (defaultColumnsProvider != null) {
			for (ICICSAttribute<?> attribute : defaultColumnsProvider.getDefaultColumns()) {
				if (attribute != null && !attribute.equals(nameAttribute)) {
					addColumn(table, attribute, elementTypeService.getDisplayName(attribute));
				}
			}
		}
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new ObjectLabelProvider());
		viewer.setInput(Collections.emptyList());

		viewer.addDoubleClickListener(event -> {
			Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
			if (element instanceof ICICSObject) {
				UIPlugin.performDefaultViewAction((ICICSObject) element);
			}
		});

		if (menuManager != null) {
			menuManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
			if (menuManager instanceof MenuManager) {
				MenuManager contextMenu = (MenuManager) menuManager;
				table.setMenu(contextMenu.createContextMenu(table));
				if (site != null) {
					site.registerContextMenu(site.getId() + "." + elementTypeService.getName(), contextMenu, viewer); //$NON-NLS-1$
				}
			}
		}
		if (toolBarManager != null) {
			toolBarManager.add(new Action("Refresh") { //$NON-NLS-1$
				@Override
				public void run() {
					refresh();
				}
			});
		}
		if (selectionProvider && site != null) {
			site.setSelectionProvider(viewer);
		}
		table.addDisposeListener(e -> dispose());
		refresh();
	}

	private void addColumn(Table table, final ICICSAttribute<?> attribute, String heading) {
		final TableColumn column = new TableColumn(table, SWT.LEFT);
		column.setText(heading);
		final String key = getWidthKey(attribute);
		IPreferenceStore store = getStore();
		int width = store.contains(key) ? store.getInt(key) : DEFAULT_WIDTH;
		column.setWidth(width > 0 ? width : DEFAULT_WIDTH);
		column.addListener(SWT.Resize, e -> getStore().setValue(key, column.getWidth()));
		columns.add(attribute);
	}

	private String getWidthKey(ICICSAttribute<?> attribute) {
		return elementTypeService.getName() + "." + (attribute == null ? "REGION" : attribute.getCicsName()) + ".width"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	private IPreferenceStore getStore() {
		if (preferenceStore == null) {
			preferenceStore = getPreferenceStore();
		}
		return preferenceStore;
	}

	public Control getControl() {
		return viewer == null ? null : viewer.getControl();
	}

	public TableViewer getViewer() {
		return viewer;
	}

	public ICICSType<?> getCICSType() {
		return elementTypeService.getCICSType();
	}

	public BaseContextProvider getBaseContextProvider() {
		return baseContextProvider;
	}

	/**
	 * Lists the objects in the context of the provider (null: none).
	 */
	public void setBaseContextProvider(BaseContextProvider baseContextProvider) {
		this.baseContextProvider = baseContextProvider;
		refresh();
	}

	/**
	 * @return the objects listed now
	 */
	@SuppressWarnings("unchecked")
	public List<ICICSObject> getObjects() {
		if (viewer == null || !(viewer.getInput() instanceof List)) {
			return Collections.emptyList();
		}
		return new ArrayList<ICICSObject>((List<ICICSObject>) viewer.getInput());
	}

	/**
	 * @return the job that reads the objects now listed (null before the first); join it to wait for them
	 */
	public Job getRefreshJob() {
		return refreshJob;
	}

	/**
	 * @return the model of the objects of the type in the context; a subclass may give one that
	 *         filters them
	 */
	protected IResourcesModel getInput(IModelBasedConnectable cpsm, IContext context) {
		return (IResourcesModel) cpsm.getModel(elementTypeService.getCICSType(), context);
	}

	/**
	 * @return where the column widths are kept
	 */
	protected IPreferenceStore getPreferenceStore() {
		return new ScopedPreferenceStore(InstanceScope.INSTANCE, DEFAULT_PREFERENCE_STORE_NAME);
	}

	/**
	 * Reads the objects again, in a job, and lists them.
	 */
	public void refresh() {
		if (viewer == null || viewer.getControl().isDisposed()) {
			return;
		}
		final BaseContextProvider provider = baseContextProvider;
		if (refreshJob != null) {
			refreshJob.cancel();
		}
		refreshJob = new Job("Reading " + elementTypeService.getName()) { //$NON-NLS-1$
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				IContext context = provider != null ? provider.getContext() : null;
				IConnectable connectable = ConnectionsPlugin.getDefault().getConnectionService().getConnectable(connectionCategoryId);
				final List<ICICSObject> objects = new ArrayList<ICICSObject>();
				ModelStatus status = ModelStatus.INACTIVE;
				disposeModel();
				if (context != null && connectable instanceof IModelBasedConnectable && connectable.isConnected()) {
					final IResourcesModel newModel = getInput((IModelBasedConnectable) connectable, context);
					if (newModel != null) {
						IResourcesModelListener listener = new IResourcesModelListener() {
							public void fetched(int start, ICICSObject... fetched) {
								Collections.addAll(objects, fetched);
							}

							public void sizeChanged(int size) {
							}

							public void statusChanged(ModelStatus newStatus) {
							}
						};
						newModel.addListener(listener);
						newModel.activate();
						newModel.maybeFetch(0, newModel.size());
						newModel.removeListener(listener);
						status = newModel.getStatus();
						synchronized (ResourcesTable.this) {
							model = newModel;
						}
					}
				}
				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}
				final ModelStatus finalStatus = status;
				if (viewer != null && !viewer.getControl().isDisposed()) {
					viewer.getControl().getDisplay().asyncExec(() -> {
						if (!viewer.getControl().isDisposed()) {
							viewer.setInput(objects);
							if (statusLineManager != null && finalStatus == ModelStatus.LIMITED) {
								statusLineManager.setMessage("Only the first " + objects.size() + " " + elementTypeService.getName() + " are listed"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							} else if (statusLineManager != null && finalStatus == ModelStatus.ERROR) {
								statusLineManager.setErrorMessage("The " + elementTypeService.getName() + " could not be read"); //$NON-NLS-1$ //$NON-NLS-2$
							}
						}
					});
				}
				return Status.OK_STATUS;
			}
		};
		refreshJob.setSystem(true);
		refreshJob.schedule();
	}

	private void disposeModel() {
		IResourcesModel old;
		synchronized (this) {
			old = model;
			model = null;
		}
		if (old != null) {
			old.deactivate();
		}
	}

	/**
	 * Stops reading and lets go of the model; keeps the column widths.
	 */
	public void dispose() {
		if (refreshJob != null) {
			refreshJob.cancel();
		}
		disposeModel();
		if (preferenceStore instanceof IPersistentPreferenceStore && preferenceStore.needsSaving()) {
			try {
				((IPersistentPreferenceStore) preferenceStore).save();
			} catch (java.io.IOException e) {
				UIPlugin.logWarning("The column widths could not be kept", e); //$NON-NLS-1$
			}
		}
	}

	private class ObjectLabelProvider extends LabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return columnIndex == 0 ? elementTypeService.getImage() : null;
		}

		public String getColumnText(Object element, int columnIndex) {
			if (!(element instanceof ICICSObject) || columnIndex >= columns.size()) {
				return ""; //$NON-NLS-1$
			}
			ICICSObject object = (ICICSObject) element;
			if (columnIndex == 0) {
				return object.getName();
			}
			ICICSAttribute<?> attribute = columns.get(columnIndex);
			if (attribute == null) {
				return getRegion(object);
			}
			String text = getExternalValue(object, attribute);
			return text != null ? text : ""; //$NON-NLS-1$
		}
	}

	private static String getRegion(ICICSObject object) {
		if (object instanceof ICoreObject) {
			IPrimaryKey key = (IPrimaryKey) ((ICoreObject) object).getAdapter(IPrimaryKey.class);
			if (key instanceof IScopedContext && key.getScope() != null) {
				return key.getScope();
			}
		}
		return ""; //$NON-NLS-1$
	}

	private static <T> String getExternalValue(ICICSObject object, ICICSAttribute<T> attribute) {
		T value = object.getAttributeValue(attribute);
		return value == null ? null : attribute.internalToExternal(value);
	}
}
