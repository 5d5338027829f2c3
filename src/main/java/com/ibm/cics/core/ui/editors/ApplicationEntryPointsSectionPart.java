/*
 * Shows the operations (entry points) of one application in a table inside a form section, with
 * Open and rule-search actions for a single selected row. Each refresh cancels the previous
 * background job and schedules a new one. That job resolves the application's platform and opens
 * four resource models: programs, URIMAPs, local transactions and remote transactions, each
 * filtered to the application's name, platform and version. Listeners feed each model's resources,
 * wrapped as operations, into four observable lists. A computed list merges these lists, and a
 * computed set removes duplicates for the viewer. If any model reports a limited result, a warning
 * is posted to the form; dispose cancels the job, releases the models and empties the lists.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.ApplicationType;
import com.ibm.cics.core.model.FilteredContext;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.IResourcesModel;
import com.ibm.cics.core.model.LocalTransactionType;
import com.ibm.cics.core.model.ModelStatus;
import com.ibm.cics.core.model.OperationTypesWrapper;
import com.ibm.cics.core.model.ProgramType;
import com.ibm.cics.core.model.RemoteTransactionType;
import com.ibm.cics.core.model.URIMapType;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.editors.search.cloud.policy.RulesSearchAction;
import com.ibm.cics.core.ui.views.LayoutFactory;
import com.ibm.cics.explorer.tables.ui.ResourcesViewJobs;
import com.ibm.cics.model.CICSActionException;
import com.ibm.cics.model.FilterExpression;
import com.ibm.cics.model.IApplication;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSResource;
import com.ibm.cics.model.IPlatform;
import com.ibm.cics.sm.comm.ComplexFilteredContext;
import com.ibm.cics.sm.comm.ICICSOperation;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IFilteredContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.databinding.observable.list.ComputedList;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.set.ComputedSet;
import org.eclipse.core.databinding.observable.set.IObservableSet;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.databinding.viewers.ObservableSetContentProvider;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.DecoratingStyledCellLabelProvider;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

public class ApplicationEntryPointsSectionPart extends SectionPart {

	/**
	 * Key for the limited-results warning in the form's message manager, so each job run can
	 * replace or remove the same single message rather than stacking new ones.
	 */
	private static final String	WARNING_COUNT	= "WARNING_COUNT"; //$NON-NLS-1$
	private static final Debug					DEBUG			= new Debug(
																		ApplicationEntryPointsSectionPart.class);

	/**
	 * The viewer that holds entry points
	 */
	TableViewer										entryPointsTableViewer;
	/**
	 * Supplies the application, its enable status and the managed form's owner; read both on the
	 * UI thread and inside the background job.
	 */
	private ApplicationOverviewPage					formPage;
	/**
	 * Each listener is kept so disposeModel can remove exactly the instance that was added to the
	 * matching model.
	 */
	private AbstractObservableListModelListener<OperationTypesWrapper> programResourceModelListener;
	private AbstractObservableListModelListener<OperationTypesWrapper> urimapResourceModelListener;
	private AbstractObservableListModelListener<OperationTypesWrapper> localTransactionResourceModelListener;
	private AbstractObservableListModelListener<OperationTypesWrapper> remoteTransactionResourceModelListener;

	/**
	 * List of URIMAP operations on the selected application.
	 */
	@SuppressWarnings("unchecked")
	private IObservableList									urimapList				= new WritableList();

	/**
	 * List of PROGRAM operations on the selected application.
	 */
	@SuppressWarnings("unchecked")
	private IObservableList									programList				= new WritableList();

	/**
	 * List of LOCALTRAN operations on the selected application.
	 */
	@SuppressWarnings("unchecked")
	private IObservableList									localTransactionList			= new WritableList();

	/**
	 * List of REMOTETRAN operations on the selected application.
	 */
	@SuppressWarnings("unchecked")
	private IObservableList									remoteTransactionList			= new WritableList();

	/**
	 * Combined list of operations from all resource lists to display in the viewer.
	 */
	@SuppressWarnings("rawtypes")
	private IObservableList									entryPoints			= new ComputedList() {
		// Concatenates programs, URIMAPs, local transactions and remote transactions in that
		// order, keeping only OperationTypesWrapper elements with a non-empty operation name.
		// ComputedList records the four observable lists read here, so a change to any of them
		// recalculates the merged list.
		@Override
		protected List<?> calculate() {

			List<OperationTypesWrapper> allAvailableEntryPoints = new ArrayList<OperationTypesWrapper>();

			for (Object resource : programList) {
				if (resource instanceof OperationTypesWrapper) {
					OperationTypesWrapper operationResource = (OperationTypesWrapper) resource;
					// With the simple fallback filter the program model can return programs that
					// carry no operation; this check drops them here.
					if (!operationResource.getOperationName().equals("")) { //$NON-NLS-1$
						allAvailableEntryPoints.add(operationResource);
					}
				}
			}

			for (Object resource : urimapList) {
				if (resource instanceof OperationTypesWrapper) {
					OperationTypesWrapper operationResource = (OperationTypesWrapper) resource;
					if (!operationResource.getOperationName().equals("")) { //$NON-NLS-1$
						allAvailableEntryPoints.add(operationResource);
					}
				}
			}

			for (Object resource : localTransactionList) {
				if (resource instanceof OperationTypesWrapper) {
					OperationTypesWrapper operationResource = (OperationTypesWrapper) resource;
					if (!operationResource.getOperationName().equals("")) { //$NON-NLS-1$
						//Skip resources that have no operation name.
						allAvailableEntryPoints.add(operationResource);
					}
				}
			}

			for (Object resource : remoteTransactionList) {
				if (resource instanceof OperationTypesWrapper) {
					OperationTypesWrapper operationResource = (OperationTypesWrapper) resource;
					if (!operationResource.getOperationName().equals("")) { //$NON-NLS-1$
						//Skip resources that have no operation name.
						allAvailableEntryPoints.add(operationResource);
					}
				}
			}

			return allAvailableEntryPoints;
		}
	};

	/**
	 * Set of unique operations based on those in entryPoints.
	 */
	@SuppressWarnings("rawtypes")
	private IObservableSet									uniqueEntryPoints		= new ComputedSet() {
		// A TreeSet treats wrappers that compare equal as one element, so this comparator both
		// orders the rows and decides what counts as a duplicate. It compares operation name, then
		// resource name, platform, application, and major, minor and micro version. For example,
		// operation "PAY" on program "PAYPGM" reported twice gives one row. "PAY" on "PAYPGM" and
		// on URIMAP "PAYMAP" gives two rows, ordered by resource name. Reading entryPoints in
		// addAll makes this set recompute whenever the merged list changes.
		@SuppressWarnings({ "unchecked", "rawtypes" })
		protected Set<?> calculate() {

			Set<?> set = new TreeSet(new Comparator<OperationTypesWrapper>() {
				public int compare(OperationTypesWrapper o1, OperationTypesWrapper o2) {
					int result = 0;

					result = o1.getOperationName().compareTo(o2.getOperationName());
					if (result != 0) {
						return result;
					}

					result = o1.getCicsResourceWithOperation().getName()
							.compareTo(o2.getCicsResourceWithOperation().getName());
					if (result != 0) {
						return result;
					}

					result = o1.getPlatformName().compareTo(o2.getPlatformName());
					if (result != 0) {
						return result;
					}

					result = o1.getApplicationName().compareTo(o2.getApplicationName());
					if (result != 0) {
						return result;
					}

					result = o1.getMajorVersion().compareTo(o2.getMajorVersion());
					if (result != 0) {
						return result;
					}

					result = o1.getMinorVersion().compareTo(o2.getMinorVersion());
					if (result != 0) {
						return result;
					}

					result = o1.getMicroVersion().compareTo(o2.getMicroVersion());
					if (result != 0) {
						return result;
					}

					return 0;
				}
			});

			set.addAll(entryPoints);

			return set;
		}
	};

	/**
	 * The most recently scheduled retrieval; refresh and dispose cancel it. Cancellation only
	 * takes effect at the monitor checks between steps in run.
	 */
	private Job	retrieveJob;

	/**
	 * Null until the first job run creates them on the job's thread; disposeModel releases them.
	 */
	private IResourcesModel	programResourceModel;
	private IResourcesModel	urimapResourceModel;
	private IResourcesModel	localTransactionResourceModel;
	private IResourcesModel	remoteTransactionResourceModel;

	/**
	 * Created in the constructor and added to the context menu only when exactly one row is
	 * selected.
	 */
	private IAction				openAction;
	private IAction				searchAction;

	/**
	 * Builds the section, its client composite and the table. It binds the table once to
	 * uniqueEntryPoints, so later content changes reach the viewer through the observables and not
	 * through setInput. It also wires double-click, the context menu, the two actions and border
	 * painting.
	 */
	public ApplicationEntryPointsSectionPart(ApplicationOverviewPage formPage, Composite parent,
			FormToolkit toolkit) {
		super(parent, toolkit, Section.TITLE_BAR
				| Section.DESCRIPTION);
		this.formPage = formPage;

		Section section = getSection();
		TableWrapData sectionData = new TableWrapData(TableWrapData.FILL_GRAB, TableWrapData.FILL_GRAB);
		section.setLayoutData(sectionData);

		section.setLayout(LayoutFactory.createClearGridLayout(false, 1));

		section.setText(Messages.getString("ApplicationEntryPointsSectionPart.title")); //$NON-NLS-1$
		section.setDescription(Messages.getString("ApplicationEntryPointsSectionPart.description")); //$NON-NLS-1$

		Composite client = toolkit.createComposite(section);
		client.setLayout(LayoutFactory.createSectionClientGridLayout(false, 3));
		section.setClient(client);
		// MULTI allows several rows to be selected, but Open, double-click and search all do
		// nothing unless exactly one row is selected.
		entryPointsTableViewer = new TableViewer(toolkit.createTable(client, SWT.MULTI | SWT.VIRTUAL));

		Table table = entryPointsTableViewer.getTable();
		// A width hint of 10 keeps the table's preferred width small, so the table takes its width
		// from the layout instead of from its longest row.
		table.setLayoutData(GridDataFactory.fillDefaults().grab(true, true).hint(10, 0)
				.create());

		entryPointsTableViewer.setContentProvider(new ObservableSetContentProvider());
		entryPointsTableViewer
				.setLabelProvider(new DecoratingStyledCellLabelProvider(new ApplicationEntryPointsLabelProvider(),
						null,
						null));

		entryPointsTableViewer.setInput(uniqueEntryPoints);

		entryPointsTableViewer.addOpenListener(new IOpenListener() {
			public void open(OpenEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				openResourceAttributeView(selection);
			}
		});

		// Gives this section whatever height the parent has left. It takes the client-area height,
		// subtracts the top and bottom margins, one vertical spacing between each pair of
		// children, and the heights of every other child. For example: a client area of 600,
		// margins of 5 and 5, three children with spacing 10, and siblings of 100 and 50 give 600
		// - 10 - 20 - 150 = 420. This assumes the parent uses a TableWrapLayout, because of the
		// cast.
		parent.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				Widget widget = e.widget;
				if (!(widget instanceof Composite)) {
					return;
				}
				Composite composite = (Composite) widget;
				Control[] children = composite.getChildren();
				int height = composite.getClientArea().height;
				TableWrapLayout compositeLayout = (TableWrapLayout) composite.getLayout();
				height -= compositeLayout.topMargin;
				height -= compositeLayout.bottomMargin;
				for (int i = 0; i < children.length; i++) {
					if (i != 0) {
						height -= compositeLayout.verticalSpacing;
					}
					Control child = children[i];
					if (child != section) {
						height -= child.getBounds().height;
					}
				}
				// New layout data carrying the computed height hint is set each time, and layout()
				// then applies it.
				TableWrapData sectionData = new TableWrapData(TableWrapData.FILL_GRAB, TableWrapData.FILL_GRAB);
				sectionData.heightHint = height;
				section.setLayoutData(sectionData);
				composite.layout();
			}
		});

		Control control = entryPointsTableViewer.getControl();
		// Registering the menu before the actions exist works because the menu listener reads
		// openAction and searchAction only when the menu is about to show.
		fillContextMenu(control);

		openAction = new Action(Messages.getString("RegionObjectActionDelegate.open")) { //$NON-NLS-1$
			public void run() {
				ISelection selection = entryPointsTableViewer.getSelection();
				if (selection instanceof StructuredSelection) {
					StructuredSelection structuredSelection = (StructuredSelection) selection;
					openResourceAttributeView(structuredSelection);
				}
			}
		};

		// Delegates to RulesSearchAction, feeding it the current selection with a null action. It
		// acts only for a single selected OperationTypesWrapper.
		searchAction = new Action(Messages.getString("RegionObjectActionDelegate.searchForRule")) { //$NON-NLS-1$
			public void run() {
				ISelection selection = entryPointsTableViewer.getSelection();
				if (selection instanceof StructuredSelection) {
					StructuredSelection structuredSelection = (StructuredSelection) selection;
					if (structuredSelection.size() != 1) {
						return;
					}

					Object element = structuredSelection.getFirstElement();
					if (element instanceof OperationTypesWrapper) {

						RulesSearchAction rulesSearchAction = new RulesSearchAction();
						rulesSearchAction.selectionChanged(null, structuredSelection);
						rulesSearchAction.run(null);
					}
				}
			}
		};

		// Marks the client so the toolkit draws a text-style border around the table.
		client.setData(FormToolkit.KEY_DRAW_BORDER, FormToolkit.TEXT_BORDER);
		toolkit.paintBordersFor(client);

	}

	/**
	 * The menu stays empty unless the selection holds exactly one element. In that case it offers
	 * Open followed by Search.
	 */
	private void fillContextMenu(Control control) {
		EditorUtilities.fillContextMenu(control, new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				ISelection selection = entryPointsTableViewer.getSelection();
				if (selection instanceof StructuredSelection) {
					StructuredSelection structuredSelection = (StructuredSelection) selection;
					if (structuredSelection.size() != 1) {
						return;
					}

					manager.add(openAction);
					manager.add(searchAction);

				}
			}
		});
	}

	/*
	 * Handles double-click event.
	 */
	private void openResourceAttributeView(IStructuredSelection selection) {
		// Shared by double-click and the Open action. For one selected OperationTypesWrapper, it
		// opens the default view of the underlying CICS resource, not the wrapper; any other
		// selection is ignored.
		if (selection.size() != 1) {
			return;
		}

		Object element = selection.getFirstElement();
		if (element instanceof OperationTypesWrapper) {
			OperationTypesWrapper operationWrapper = (OperationTypesWrapper) element;
			ICICSResource resource = operationWrapper.getCicsResourceWithOperation();
			UIPlugin.performDefaultViewAction(resource);
		}
	}

	/**
	 * @see ISectionPart#refresh()
	 */
	@Override
	public void refresh() {
		// Cancels any earlier job before scheduling a fresh one, so an older run stops at its next
		// cancel check. The table is enabled or disabled from the application's enable status,
		// using the same rule as ApplicationInfoSectionPart.
		super.refresh();

		if (retrieveJob != null) {
			retrieveJob.cancel();
		}

		IApplication.EnableStatusValue status = formPage.getApplicationProperty(ApplicationType.ENABLE_STATUS);
		entryPointsTableViewer.getTable().setEnabled(ApplicationInfoSectionPart.canDisableFromStatus(status));

		retrieveJob = createRetrieveJob();
		retrieveJob.schedule();
	}

	/**
	 * Returns an unscheduled job whose run performs the whole retrieval on a worker thread. The
	 * four models are handled one after another, with cancel checks between every step.
	 */
	private Job createRetrieveJob() {
		Job retrieveJob = new Job(Messages.getString("ApplicationEntryPointsSectionPart.jobTitle")) { //$NON-NLS-1$

			@Override
			protected IStatus run(IProgressMonitor monitor) {
				// Releases models, listeners and list contents from an earlier run, so old
				// listeners stop feeding the lists before new models are attached.
				if (programResourceModel != null || urimapResourceModel != null) {
					disposeModel();
				}

				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}
				IApplication application = formPage.getApplication();
				// Assumes the application object is also an ICoreObject, because the CPSM
				// connection and the primary key come from that interface.
				ICoreObject coreObject = (ICoreObject) application;
				ICPSM cpsm = coreObject.getCPSM();
				IPlatform platform;

				try {
					// If the platform cannot be resolved, or resolves to null, the job ends with
					// an ERROR status and no models are created.
					platform = (IPlatform) application.getPlatformReference().resolve();
				} catch (CICSActionException e) {
					DEBUG.error("run", "Error when retrieving platform for an application.", e); //$NON-NLS-1$ //$NON-NLS-2$
					return new Status(Status.ERROR,
							EditorsActivator.ID, Messages.getString("ApplicationEntryPointsSectionPart.errorRetrievingPlatform"), e); //$NON-NLS-1$
				}

				if (platform == null) {
					DEBUG.error("run", "No platform identified for an application."); //$NON-NLS-1$ //$NON-NLS-2$
					return new Status(
							Status.ERROR, EditorsActivator.ID, Messages.getString("ApplicationEntryPointsSectionPart.noPlatformIdentified")); //$NON-NLS-1$
				}

				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}

				// Use a complex filter (non-empty OPERATION_NAME) only if the connection supports it
				boolean supportsComplexFilters = cpsm.checkPermission(ICICSOperation.GET,
						ProgramType.getInstance(),
						new ComplexFilteredContext(createBaseContext(coreObject), FilterExpression.NULL));

				// The program query uses the complex filter when supportsComplexFilters is true,
				// and otherwise the plain attribute filter.
				programResourceModel = (IResourcesModel) cpsm.getModel(
						ProgramType.getInstance(),
						createApplicationFilteredContext(createBaseContext(coreObject), platform, application,
								supportsComplexFilters));

				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}

				// Every model follows the same order: activate, attach a listener bound to its
				// list, then fetch. Because the listener is attached before the fetch is
				// requested, rows loaded by the fetch are reported to it.
				programResourceModel.activate();
				programResourceModelListener = new AbstractObservableListModelListener<OperationTypesWrapper>(
						programResourceModel,
						programList) {

					@Override
					protected List<OperationTypesWrapper> createViewerInputEntries(ICICSObject... objects) {
						return getOperations(objects);
					}

				};
				programResourceModel.addListener(programResourceModelListener);

				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}
				// Requests the full range from index 0 up to the size the model reports.
				int size = programResourceModel.size();
				programResourceModel.maybeFetch(0, size);

				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}

				// URIMAPs, and both transaction types below, always use a plain attribute filter;
				// empty operation names among them are dropped later by entryPoints.
				urimapResourceModel = (IResourcesModel) cpsm.getModel(
						URIMapType.getInstance(),
						createUrimapFilteredContext(createBaseContext(coreObject), platform, application));

				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}

				urimapResourceModel.activate();
				urimapResourceModelListener = new AbstractObservableListModelListener<OperationTypesWrapper>(
						urimapResourceModel,
						urimapList) {

					@Override
					protected List<OperationTypesWrapper> createViewerInputEntries(ICICSObject... objects) {
						return getOperations(objects);
					}

				};
				urimapResourceModel.addListener(urimapResourceModelListener);

				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}
				int sizeOfUrimap = urimapResourceModel.size();
				urimapResourceModel.maybeFetch(0, sizeOfUrimap);

				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}

				localTransactionResourceModel = (IResourcesModel) cpsm.getModel(
						LocalTransactionType.getInstance(),
						createLocalTransactionFilteredContext(createBaseContext(coreObject), platform,
								application));

				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}

				localTransactionResourceModel.activate();
				localTransactionResourceModelListener = new AbstractObservableListModelListener<OperationTypesWrapper>(
						localTransactionResourceModel,
						localTransactionList) {

					@Override
					protected List<OperationTypesWrapper> createViewerInputEntries(ICICSObject... objects) {
						return getOperations(objects);
					}

				};
				localTransactionResourceModel.addListener(localTransactionResourceModelListener);

				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}
				int sizeOfLocalTransaction = localTransactionResourceModel.size();
				localTransactionResourceModel.maybeFetch(0, sizeOfLocalTransaction);

				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}

				remoteTransactionResourceModel = (IResourcesModel) cpsm.getModel(
						RemoteTransactionType.getInstance(),
						createRemoteTransactionFilteredContext(createBaseContext(coreObject), platform,
								application));

				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}

				remoteTransactionResourceModel.activate();
				remoteTransactionResourceModelListener = new AbstractObservableListModelListener<OperationTypesWrapper>(
						remoteTransactionResourceModel,
						remoteTransactionList) {

					@Override
					protected List<OperationTypesWrapper> createViewerInputEntries(ICICSObject... objects) {
						return getOperations(objects);
					}

				};
				remoteTransactionResourceModel.addListener(remoteTransactionResourceModelListener);

				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}
				int sizeOfRemoteTransaction = remoteTransactionResourceModel.size();
				remoteTransactionResourceModel.maybeFetch(0, sizeOfRemoteTransaction);

				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}

				// The warning is raised if any one of the four models reports LIMITED status.
				boolean warningCountHit = false;
				if (programResourceModel.getStatus().equals(ModelStatus.LIMITED)
						|| urimapResourceModel.getStatus().equals(ModelStatus.LIMITED)
						|| localTransactionResourceModel.getStatus().equals(ModelStatus.LIMITED)
						|| remoteTransactionResourceModel.getStatus().equals(ModelStatus.LIMITED)) {
					warningCountHit = true;
				}

				final IStatus status = warningCountHit ?
						new Status(IStatus.WARNING, EditorsActivator.ID, Messages.getString("ApplicationEntryPointsSectionPart.entryPointWarning"))
						: ValidationStatus.ok();
				// The message manager belongs to the UI, and this code runs on the job's thread,
				// so the update is posted to the display thread.
				Display.getDefault().asyncExec(new Runnable() {

					public void run() {

						if (status.isOK()) {
							getManagedForm().getMessageManager().removeMessage(WARNING_COUNT);
						} else {
							getManagedForm().getMessageManager().addMessage(WARNING_COUNT, status.getMessage(), null, IMessageProvider.WARNING);
						}
					}
				});

				return status;
			}
		};
		// LONG priority lets shorter jobs run ahead of this retrieval.
		retrieveJob.setPriority(Job.LONG);
		return retrieveJob;
	}

	@Override
	public void dispose() {
		// Cancels the job first, so a run in progress stops at its next check, then releases the
		// models before the section itself is disposed.
		if (retrieveJob != null) {
			retrieveJob.cancel();
		}
		disposeModel();
		super.dispose();
	}

	/**
	 * Removes each listener before its model is disposed, so no further model events reach the
	 * lists. Disposal runs as a separate scheduled job. Each list is cleared through its realm,
	 * which runs the clear at once when already in that realm and otherwise queues it. Clearing
	 * the lists empties entryPoints and uniqueEntryPoints, and so the table.
	 */
	private void disposeModel() {
		if (programResourceModel != null) {
			programResourceModel.removeListener(programResourceModelListener);
			new ResourcesViewJobs.DisposeJob(programResourceModel).schedule();
		}

		if (urimapResourceModel != null) {
			urimapResourceModel.removeListener(urimapResourceModelListener);
			new ResourcesViewJobs.DisposeJob(urimapResourceModel).schedule();
		}

		if (localTransactionResourceModel != null) {
			localTransactionResourceModel.removeListener(localTransactionResourceModelListener);
			new ResourcesViewJobs.DisposeJob(localTransactionResourceModel).schedule();
		}

		if (remoteTransactionResourceModel != null) {
			remoteTransactionResourceModel.removeListener(remoteTransactionResourceModelListener);
			new ResourcesViewJobs.DisposeJob(remoteTransactionResourceModel).schedule();
		}

		urimapList.getRealm().exec(new Runnable() {
			public void run() {
				urimapList.clear();
			}
		});

		programList.getRealm().exec(new Runnable() {
			public void run() {
				programList.clear();
			}
		});

		localTransactionList.getRealm().exec(new Runnable() {
			public void run() {
				localTransactionList.clear();
			}
		});

		remoteTransactionList.getRealm().exec(new Runnable() {
			public void run() {
				remoteTransactionList.clear();
			}
		});

	}

	/**
	 * All four queries are scoped to the parent context of the application's primary key.
	 */
	private IContext createBaseContext(ICoreObject coreObject) {
		IPrimaryKey key = (IPrimaryKey) coreObject.getAdapter(IPrimaryKey.class);
		return key.getParentContext();
	}

	/**
	 * Wraps each resource as an operation, sorted by operation name.
	 */
	private ArrayList<OperationTypesWrapper> getOperations(ICICSObject[] items) {
		// Wraps each object as an operation of the current application and sorts the wrappers by
		// operation name. An empty array gives an empty list, and every element is cast to
		// ICICSResource.
		ArrayList<OperationTypesWrapper> operations = new ArrayList<OperationTypesWrapper>();
		for (ICICSObject resource : items) {
			addOperation(operations, (ICICSResource) resource);
		}
		Collections.sort(operations, new Comparator<OperationTypesWrapper>() {
			public int compare(OperationTypesWrapper wrapper1, OperationTypesWrapper wrapper2) {
				return wrapper1.getOperationName().compareTo(wrapper2.getOperationName());
			}
		});
		return operations;
	}

	private void addOperation(List<OperationTypesWrapper> operations, ICICSResource resource) {
		// Reads the application from formPage each time, so the wrapper reflects the application
		// the page holds when the listener fires.
		operations.add(new OperationTypesWrapper(formPage.getApplication(), resource));

	}

	/**
	 * Restricts URIMAPs to exact matches on the application name, platform name and the three
	 * version parts.
	 */
	private IFilteredContext createUrimapFilteredContext(IContext baseContext, IPlatform platform,
			IApplication application) {
		FilteredContext filteredContext = new FilteredContext(baseContext);
		filteredContext.setAttributeValue(URIMapType.APPLICATION_NAME, application.getName());
		filteredContext.setAttributeValue(URIMapType.PLATFORM_NAME, platform.getName());
		filteredContext.setAttributeValue(URIMapType.MAJOR_VERSION, application.getMajorVersion());
		filteredContext.setAttributeValue(URIMapType.MINOR_VERSION, application.getMinorVersion());
		filteredContext.setAttributeValue(URIMapType.MICRO_VERSION, application.getMicroVersion());
		return filteredContext;
	}

	/**
	 * Applies the same five attribute matches as the URIMAP filter, using the local transaction
	 * attributes.
	 */
	private IFilteredContext createLocalTransactionFilteredContext(IContext baseContext, IPlatform platform,
			IApplication application) {
		FilteredContext filteredContext = new FilteredContext(baseContext);
		filteredContext.setAttributeValue(LocalTransactionType.APPLICATION_NAME, application.getName());
		filteredContext.setAttributeValue(LocalTransactionType.PLATFORM_NAME, platform.getName());
		filteredContext.setAttributeValue(LocalTransactionType.MAJOR_VERSION, application.getMajorVersion());
		filteredContext.setAttributeValue(LocalTransactionType.MINOR_VERSION, application.getMinorVersion());
		filteredContext.setAttributeValue(LocalTransactionType.MICRO_VERSION, application.getMicroVersion());
		return filteredContext;
	}

	/**
	 * Applies the same five attribute matches as the URIMAP filter, using the remote transaction
	 * attributes.
	 */
	private IFilteredContext createRemoteTransactionFilteredContext(IContext baseContext, IPlatform platform,
			IApplication application) {
		FilteredContext filteredContext = new FilteredContext(baseContext);
		filteredContext.setAttributeValue(RemoteTransactionType.APPLICATION_NAME, application.getName());
		filteredContext.setAttributeValue(RemoteTransactionType.PLATFORM_NAME, platform.getName());
		filteredContext.setAttributeValue(RemoteTransactionType.MAJOR_VERSION, application.getMajorVersion());
		filteredContext.setAttributeValue(RemoteTransactionType.MINOR_VERSION, application.getMinorVersion());
		filteredContext.setAttributeValue(RemoteTransactionType.MICRO_VERSION, application.getMicroVersion());
		return filteredContext;
	}

	/**
	 * With complex filters, it chains equality tests on platform, application and the three
	 * version parts with a not-empty test on operation name, so the server can drop programs that
	 * have no operation. Without them, it sets the same equalities as plain attributes, leaving
	 * entryPoints to drop the empty operation names.
	 */
	private IContext createApplicationFilteredContext(IContext baseContext, IPlatform platform,
			IApplication application, boolean supportsComplexFilters) {

		if (supportsComplexFilters) {

			FilterExpression filterExpression = FilterExpression.eq(ProgramType.PLATFORM_NAME, platform.getName());
			filterExpression.and(FilterExpression.eq(ProgramType.APPLICATION_NAME, application.getName()));
			filterExpression.and(FilterExpression.eq(ProgramType.MAJOR_VERSION, application.getMajorVersion()));
			filterExpression.and(FilterExpression.eq(ProgramType.MINOR_VERSION, application.getMinorVersion()));
			filterExpression.and(FilterExpression.eq(ProgramType.MICRO_VERSION, application.getMicroVersion()));
			filterExpression.and(FilterExpression.ne(ProgramType.OPERATION_NAME, ""));

			return new ComplexFilteredContext(baseContext, filterExpression);
		} else {
			FilteredContext filteredContext = new FilteredContext(baseContext);
			filteredContext.setAttributeValue(ProgramType.PLATFORM_NAME, platform.getName());
			filteredContext.setAttributeValue(ProgramType.APPLICATION_NAME, application.getName());
			filteredContext.setAttributeValue(ProgramType.MAJOR_VERSION, application.getMajorVersion());
			filteredContext.setAttributeValue(ProgramType.MINOR_VERSION, application.getMinorVersion());
			filteredContext.setAttributeValue(ProgramType.MICRO_VERSION, application.getMicroVersion());

			return filteredContext;
		}
	}
}
