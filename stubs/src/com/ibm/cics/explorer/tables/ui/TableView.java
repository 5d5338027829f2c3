/* Stand-in for com.ibm.cics.explorer.tables.ui.TableView (product bundle com.ibm.cics.explorer.tables.ui): a view that lists the objects of a table (a type, with filters) in a context, read through the system-management connection; its context menu is open to popup-menu contributions, and Edit > Copy copies the selected objects. */
package com.ibm.cics.explorer.tables.ui;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.explorer.tables.TablesPlugin;
import com.ibm.cics.explorer.tables.model.FilterOperator;
import com.ibm.cics.explorer.tables.model.FilterSetting;
import com.ibm.cics.explorer.tables.model.Table;
import com.ibm.cics.explorer.tables.ui.internal.BaseContextProvider;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICICSplex;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.context.IAssociationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

/**
 * A view opened with a secondary id shows the registered table whose id is "ID:secondary id"
 * ({@link com.ibm.cics.explorer.tables.DefaultTableRegistry#createNewTable(Table)}). The objects are
 * listed in the context of the base context provider, else of {@link #setContext(IContext)}, else of
 * the first CICSplex. While a table view is active the evaluation variables of
 * {@link TableViewSourceProvider} name it, its context and its type.
 */
public class TableView extends ViewPart {

	public static final String ID = "com.ibm.cics.explorer.tables.ui.TableView"; //$NON-NLS-1$

	private Table table;
	private ICICSType<?> type;
	private IContext context;
	private BaseContextProvider baseContextProvider;
	private TableViewer viewer;
	private Job refreshJob;

	private final IPartListener2 partListener = new IPartListener2() {
		@Override
		public void partActivated(IWorkbenchPartReference partRef) {
			if (partRef.getPart(false) == TableView.this) {
				TableViewSourceProvider.getInstance().setActiveTableView(TableView.this);
			}
		}

		@Override
		public void partDeactivated(IWorkbenchPartReference partRef) {
			if (partRef.getPart(false) == TableView.this) {
				TableViewSourceProvider.getInstance().setActiveTableView(null);
			}
		}
	};

	/**
	 * @return the part if it is a table view (or adapts to one), else null
	 */
	public static TableView getTableViewForIWorkbenchPart(IWorkbenchPart part) {
		if (part == null) {
			return null;
		}
		return Adapters.adapt(part, TableView.class);
	}

	@Override
	public void init(IViewSite site) throws PartInitException {
		super.init(site);
		String secondaryId = site.getSecondaryId();
		if (secondaryId != null) {
			table = TablesPlugin.getDefault().getDefaultRegistry().getTable(ID + ":" + secondaryId); //$NON-NLS-1$
		}
		if (table != null) {
			type = table.getType();
			setPartName(table.getName());
		}
	}

	@Override
	public void createPartControl(Composite parent) {
		viewer = new TableViewer(parent, SWT.MULTI | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new CICSObjectLabelProvider());
		viewer.setInput(Collections.emptyList());

		MenuManager menuManager = new MenuManager();
		menuManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		Menu menu = menuManager.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		getSite().registerContextMenu(menuManager, viewer);
		getSite().setSelectionProvider(viewer);
		CopyCICSObjectHelper.addCopyAction(getViewSite(), viewer);

		getViewSite().getActionBars().getToolBarManager().add(new Action("Refresh") { //$NON-NLS-1$
			@Override
			public void run() {
				refresh();
			}
		});

		TableViewSourceProvider.getInstance().register();
		getSite().getPage().addPartListener(partListener);
		refresh();
	}

	@Override
	public void setFocus() {
		if (viewer != null) {
			viewer.getControl().setFocus();
		}
	}

	@Override
	public void dispose() {
		getSite().getPage().removePartListener(partListener);
		TableViewSourceProvider.getInstance().viewClosed(this);
		if (refreshJob != null) {
			refreshJob.cancel();
		}
		super.dispose();
	}

	/**
	 * @return the table shown, or null when the view shows no registered table
	 */
	public Table getTable() {
		return table;
	}

	/**
	 * @return the type of the objects listed, or null
	 */
	public ICICSType<?> getCICSType() {
		return type;
	}

	/**
	 * Lists the objects of the type (instead of the table's type).
	 */
	public void setCICSType(ICICSType<?> type) {
		this.type = type;
		refresh();
	}

	public void setBaseContextProvider(BaseContextProvider baseContextProvider) {
		this.baseContextProvider = baseContextProvider;
		refresh();
	}

	/**
	 * @return the context the objects are listed in: that of the base context provider, else the one
	 *         set, else null
	 */
	public IContext getContext() {
		if (baseContextProvider != null) {
			return baseContextProvider.getContext();
		}
		return context;
	}

	/**
	 * Lists the objects in this context (used when there is no base context provider).
	 */
	public void setContext(IContext context) {
		this.context = context;
		TableViewSourceProvider.getInstance().viewChanged(this);
		refresh();
	}

	public IStructuredSelection getSelection() {
		return viewer == null ? StructuredSelection.EMPTY : viewer.getStructuredSelection();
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
	 * @return the job that reads the objects now listed; join it to wait for them
	 */
	public Job getRefreshJob() {
		return refreshJob;
	}

	/**
	 * Reads the objects again, in a job, and lists them.
	 */
	public void refresh() {
		if (viewer == null) {
			return;
		}
		final ICICSType<?> readType = type;
		final IContext readContext = getContext();
		final List<FilterSetting> filters = table != null ? new ArrayList<FilterSetting>(table.getFilterSettings()) : Collections.<FilterSetting> emptyList();
		if (refreshJob != null) {
			refreshJob.cancel();
		}
		refreshJob = new Job(getPartName()) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				final List<ICICSObject> objects = new ArrayList<ICICSObject>();
				ICPSM cpsm = UIPlugin.getCPSM();
				if (readType != null && cpsm != null) {
					IContext where = readContext != null ? readContext : getDefaultContext(cpsm);
					if (where != null) {
						try {
							for (ICICSObject object : cpsm.getDefinitions2(readType, where)) {
								if (passes(object, filters)) {
									objects.add(object);
								}
							}
						} catch (CICSSystemManagerException e) {
							return new Status(IStatus.WARNING, UIPlugin.PLUGIN_ID, e.getMessage(), e);
						}
					}
				}
				if (!monitor.isCanceled() && viewer != null && !viewer.getControl().isDisposed()) {
					viewer.getControl().getDisplay().syncExec(() -> {
						if (!viewer.getControl().isDisposed()) {
							viewer.setInput(objects);
							setContentDescription(readType == null ? "" : objects.size() + " " + readType.getResourceTableName() + " in " + describe(readContext)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
					});
				}
				return Status.OK_STATUS;
			}
		};
		refreshJob.setSystem(true);
		refreshJob.schedule();
	}

	private static String describe(IContext context) {
		if (context instanceof IAssociationContext) {
			IAssociationContext association = (IAssociationContext) context;
			IPrimaryKey key = association.getParentKey();
			return context.getContext() + ", members of " + association.getParentType() + " " + (key == null ? "" : String.join(",", key.getKeyValues().values())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		return context == null ? "the first CICSplex" : context.getContext(); //$NON-NLS-1$
	}

	private static IContext getDefaultContext(ICPSM cpsm) {
		ICICSplex[] plexes = cpsm.getCICSplexes();
		return plexes != null && plexes.length > 0 ? new Context(plexes[0].getName()) : null;
	}

	private static boolean passes(ICICSObject object, List<FilterSetting> filters) {
		for (FilterSetting filter : filters) {
			String value = getExternalValue(object, filter.getAttribute());
			boolean equal = value != null && value.equals(filter.getValue());
			if (filter.getOperator() == FilterOperator.EQ ? !equal : equal) {
				return false;
			}
		}
		return true;
	}

	private static <T> String getExternalValue(ICICSObject object, ICICSAttribute<T> attribute) {
		T value = object.getAttributeValue(attribute);
		return value == null ? null : attribute.internalToExternal(value);
	}
}
