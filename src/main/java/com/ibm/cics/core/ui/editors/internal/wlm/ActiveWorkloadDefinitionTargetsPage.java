/*
 * Builds an editor page for either an active workload definition or a workload, with a details
 * section above two resource tables that a draggable horizontal sash splits. It reads the target
 * scope, workload name and workload owner from the editor input, choosing the getters by binder
 * type. It then schedules a background job that looks up the owner's CMAS and gathers the region
 * names that the target scope covers, expanding nested system groups. Both tables filter their
 * rows against that shared region collection, and the distribution factors table also checks the
 * workload owner. The job gives each table its context on the UI thread only after the collection
 * has been filled, and merges any failures into one status.
 */
package com.ibm.cics.core.ui.editors.internal.wlm;

import com.ibm.cics.core.model.CICSRegionDefinitionReference;
import com.ibm.cics.core.model.CMASListType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.FilteredContext;
import com.ibm.cics.core.model.GroupSystemGroupEntryType;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.IModelBasedConnectable;
import com.ibm.cics.core.model.IResourcesModel;
import com.ibm.cics.core.model.SystemSystemGroupEntryType;
import com.ibm.cics.core.model.WorkloadTargetStatusType;
import com.ibm.cics.core.model.WorkloadTargetType;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.editors.CICSObjectEditorPage;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.OpenCICSObjectReference;
import com.ibm.cics.core.ui.editors.ResourceDefinitionEditor;
import com.ibm.cics.core.ui.editors.RoutingRuleEditorInput;
import com.ibm.cics.core.ui.editors.internal.ResourceDefinitionEditorSection;
import com.ibm.cics.core.ui.views.ElementTypeServiceImpl;
import com.ibm.cics.core.ui.views.IDefaultColumnsProvider;
import com.ibm.cics.core.ui.views.ResourcesTable;
import com.ibm.cics.explorer.tables.ui.internal.BaseContextProvider;
import com.ibm.cics.model.CICSActionException;
import com.ibm.cics.model.FilterExpression;
import com.ibm.cics.model.IActiveWorkloadDefinition;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectSet;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICMASList;
import com.ibm.cics.model.ICPSMDefinitionContainer;
import com.ibm.cics.model.ICPSMDefinitionReference;
import com.ibm.cics.model.ICPSMManager;
import com.ibm.cics.model.ICPSMManagerContainer;
import com.ibm.cics.model.IGroupSystemGroupEntry;
import com.ibm.cics.model.ISystemSystemGroupEntry;
import com.ibm.cics.model.IWorkload;
import com.ibm.cics.model.IWorkloadTarget;
import com.ibm.cics.model.IWorkloadTargetStatus;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Sash;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * Editor page whose tables stay empty of context until the background job started in
 * createFormContent hands them one.
 */
public class ActiveWorkloadDefinitionTargetsPage extends CICSObjectEditorPage {

	static final String COPYRIGHT = "PID @PID###@ Copyright IBM Corp. 2014, 2024."; //$NON-NLS-1$

	/**
	 * Both tables use this one instance-scope preference node, so their column settings are stored
	 * side by side under the same name.
	 */
	private static final String PREFERENCE_STORE_NAME = "com.ibm.cics.core.ui.editors.wlm.activeWorkloadDefinition"; //$NON-NLS-1$

	private ResourceDefinitionEditor editor;
	/**
	 * Set in createFormContent from the input's primary key, then read later by the base context
	 * providers that run on the UI thread.
	 */
	private String context = null;
	private RoutingRuleEditorInput editorInput;

	/**
	 * Decides which model interface the editor input is cast to, both here and in DetailsSection.
	 */
	private AbstractRoutingRuleBinder binder;

	public ActiveWorkloadDefinitionTargetsPage(ResourceDefinitionEditor editor, String pageId, String title, String helpContextId,
			RoutingRuleEditorInput editorInput, AbstractRoutingRuleBinder binder) {
		super(editor, pageId, title, helpContextId);
		this.editor = editor;
		this.editorInput = editorInput;
		this.binder = binder;
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		super.createFormContent(managedForm);

		Composite body = managedForm.getForm().getBody();
		body.setLayout(GridLayoutFactory.fillDefaults().numColumns(1).margins(5, 5).create());

		DetailsSection detailsSection = new DetailsSection(body, binder);

		// FormLayout lets both table sections attach to the sash, so moving the sash resizes both
		// of them.
		final Composite sashContainer = new Composite(body, SWT.NONE);
		sashContainer.setBackground(sashContainer.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		sashContainer.setLayoutData(GridDataFactory.fillDefaults().grab(true, true).create());

		FormLayout layout = new FormLayout();
		
	
		sashContainer.setLayout(layout);

		// Horizontal SashForm

		final Sash sash = new Sash(sashContainer, SWT.HORIZONTAL | SWT.BORDER);
		FormData formData = new FormData();
		// The sash starts at half the container height, spans the full width, and is 3 pixels
		// tall.
		formData.top = new FormAttachment(50, 0);
		formData.left = new FormAttachment(0, 0);
		formData.right = new FormAttachment(100, 0);
		formData.height = 3;
		sash.setLayoutData(formData);

		sash.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				// On a drag, the sash is pinned at the absolute y offset where it was dropped. For
				// example, e.y = 200 gives FormAttachment(0, 200), and the relayout then moves the
				// edges of both sections that are attached to it.
				sash.setBounds(e.x, e.y, e.width, e.height);
				FormData formData = new FormData();
				formData.top = new FormAttachment(0, e.y);
				formData.left = new FormAttachment(0, 0);
				formData.right = new FormAttachment(100, 0);
				formData.height = 3;
				sash.setLayoutData(formData);
				sashContainer.layout(true);
			}
		});

		managedForm.addPart(detailsSection);

		String targetScope;
		String workload;
		String workloadOwner;

		final Object cicsObject;

		// Only these two binder types are supported, and each one reads scope, name and owner from
		// a different model interface.
		if (binder instanceof ActiveWorkloadDefinitionBinder) {
			IActiveWorkloadDefinition activeWorkloadDef = (IActiveWorkloadDefinition) editorInput.getObject();
			targetScope = activeWorkloadDef.getTargetScope();
			workload = activeWorkloadDef.getWorkload();
			workloadOwner = activeWorkloadDef.getWorkloadOwner();
			cicsObject = activeWorkloadDef;
		} else if (binder instanceof WorkloadBinder) {
			IWorkload workloadObj = (IWorkload) editorInput.getObject();
			targetScope = workloadObj.getDefaultTargetScope();
			workload = workloadObj.getName();
			workloadOwner = workloadObj.getOwningSystemID();
			cicsObject = workloadObj;
		} else {
			// Any other binder stops page creation. DetailsSection has already been built by this
			// point.
			throw new RuntimeException("Unrecognised binding type: " + binder.getClass()); //$NON-NLS-1$
		}

		// The primary key's context becomes the base context for both tables. This line requires
		// that the input object adapts to IPrimaryKey.
		final IPrimaryKey key = (IPrimaryKey) ((ICoreObject) editorInput.getObject()).getAdapter(IPrimaryKey.class);
		context = key.getContext();
		// A final copy is needed so that the anonymous Job can read the scope.
		final String finalTargetScope = targetScope;
		// Find the name of the workload owner
		final String cmasNameList[] = new String[] { "" }; //$NON-NLS-1$

		// Empty when the tables are built. The job fills it later, and the filters read it each
		// time they run.
		final Collection<String> relevantRegions = new ArrayList<String>();

		final ResourcesTableSection targetDistributionFactorsSection = createTargetDistributionFactorsSection(
				sashContainer, workloadOwner, relevantRegions);
		final ResourcesTableSection targetStatisticsSection = createTargetStatisticsSection(sashContainer, relevantRegions);

		FormData layoutData = new FormData();
		layoutData.left = new FormAttachment(0);
		layoutData.right = new FormAttachment(100);
		// The upper section spans from below the details section down to the sash, and its bottom
		// edge is offset by 5 pixels.
		layoutData.top = new FormAttachment(detailsSection.getSection());
		layoutData.bottom = new FormAttachment(sash, 5);
		targetDistributionFactorsSection.getSection().setLayoutData(layoutData);
		((Composite) targetStatisticsSection.getSection().getClient()).setLayout(GridLayoutFactory.fillDefaults().margins(0, 10).create());

		layoutData = new FormData();
		layoutData.left = new FormAttachment(0);
		layoutData.right = new FormAttachment(100);
		layoutData.bottom = new FormAttachment(100);
		// The lower section starts 5 pixels from the sash and runs to the bottom of the container.
		layoutData.top = new FormAttachment(sash, 5);
		targetStatisticsSection.getSection().setLayoutData(layoutData);
		((Composite) targetDistributionFactorsSection.getSection().getClient()).setLayout(GridLayoutFactory.fillDefaults().margins(0, 5).create());

		managedForm.addPart(targetDistributionFactorsSection);
		managedForm.addPart(targetStatisticsSection);

		// Obtain resources on background thread to be nice to UI
		Job setResourceTableContextJob = new Job(Messages.ActiveWorkloadDefinitionTargetsPage_setting_context) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				List<IStatus> errors = new ArrayList<IStatus>();

				ICPSMManagerContainer cicsContainer = ((ICPSMManager)cicsObject).getCICSContainer();

				ICICSObjectSet<ICMASList> cmasListSet = cicsContainer.getCICSObjectSet(CMASListType.getInstance());
				// Looks for the CMAS whose SYSID equals the workload owner. Exactly one match is
				// expected; zero or several matches add an error that reports the count.
				cmasListSet.setFilter(FilterExpression.eq(CMASListType.SYSID, workloadOwner));
				try {
					List<ICMASList> cmases = cmasListSet.get();
					if (cmases.size() == 1) {
						cmasNameList[0] = cmases.get(0).getName();
					} else {
						errors.add(new Status(IStatus.ERROR, EditorsActivator.ID,
								MessageFormat.format(Messages.ActiveWorkloadDefinitionTargetsPage_cmas_list_contained_x_entries, cmases.size())));
					}
				} catch (CICSActionException e) {
					// A failed CMAS lookup is recorded as an error, and the job still goes on to
					// collect regions.
					errors.add(new Status(IStatus.ERROR, EditorsActivator.ID,
							Messages.ActiveWorkloadDefinitionTargetsPage_exception_retrieving_cmas_list, e));
				}

				try {
					// A single region definition as target scope yields just its name. Any other
					// scope is treated as a system group name and is expanded through the group
					// entries.
					if (editorInput.getTargetScope() instanceof CICSRegionDefinitionReference) {
						relevantRegions.add(((CICSRegionDefinitionReference)editorInput.getTargetScope()).getName());
					} else {
						relevantRegions.addAll(findTargetRegionsForGroup(finalTargetScope, cicsContainer.getCPSMDefinitionContainer()));
					}
				} catch (CICSActionException e) {
					// If the expansion fails, relevantRegions stays empty, so the filters reject
					// no row on region grounds.
					errors.add(new Status(IStatus.ERROR, EditorsActivator.ID,
							MessageFormat.format(Messages.ActiveWorkloadDefinitionTargetsPage_failed_to_find_targets, ((ICPSMManager)cicsObject).getName()), e));
				}

				// Skips the UI update if the page was disposed while the job ran.
				if (!targetStatisticsSection.getSection().isDisposed()) {
					// Table contexts must be set on the display thread. This also puts the update
					// after the region collection has been filled.
					targetStatisticsSection.getSection().getDisplay().asyncExec(new Runnable() {
						@Override
						public void run() {
							targetStatisticsSection.setBaseContextProvider(new BaseContextProvider() {

								@Override
								public String getDescription() {
									return ExceptionMessageHelper.getContextOrScopeNameFor(getContext());
								}

								@Override
								public IContext getContext() {
									// Each call builds a new Context from the page's current
									// context string.
									return new Context(ActiveWorkloadDefinitionTargetsPage.this.context);
								}
							});
							targetDistributionFactorsSection.setBaseContextProvider(new BaseContextProvider() {

								@Override
								public String getDescription() {
									return ExceptionMessageHelper.getContextOrScopeNameFor(getContext());
								}

								@Override
								public IContext getContext() {
									// Narrows the distribution factors query to rows whose
									// WORKLOAD attribute equals this workload's name.
									FilteredContext filtered = new FilteredContext(new Context(ActiveWorkloadDefinitionTargetsPage.this.context));
									filtered.setAttributeValue(WorkloadTargetType.WORKLOAD, workload);
									return filtered;
								}
							});

						}
					});
				}

				// Errors from both lookups are combined, so one failure does not hide the other.
				if (errors.isEmpty()) {
					return Status.OK_STATUS;
				} else {
					return new MultiStatus(EditorsActivator.ID, IStatus.ERROR, errors.toArray(new IStatus[0]),
							Messages.ActiveWorkloadDefinitionEditor_failures, null);
				}
			}
		};
		setResourceTableContextJob.schedule();
	}

	/**
	 * Builds the statistics table for workload target status records, with a fixed default column
	 * order.
	 */
	private ResourcesTableSection createTargetStatisticsSection(Composite container, final Collection<String> relevantRegions) {
		ElementTypeServiceImpl elementTypeService = new ElementTypeServiceImpl(WorkloadTargetStatusType.getInstance());
		IDefaultColumnsProvider defaultColumnsProvider = new IDefaultColumnsProvider() {
			@Override
			public List<ICICSAttribute<?>> getDefaultColumns() {
				return Arrays.<ICICSAttribute<?>>asList(
						WorkloadTargetStatusType.TARGET_REGION,
						WorkloadTargetStatusType.REPORTING_CMAS,
						WorkloadTargetStatusType.OPTIMIZATION_STATUS,
						WorkloadTargetStatusType.OPTIMIZATION_ENABLEMENT,
						WorkloadTargetStatusType.ROUTING_WEIGHT,
						WorkloadTargetStatusType.ROUTING_LOAD,
						WorkloadTargetStatusType.TASK_LOAD,
						WorkloadTargetStatusType.TASK_LOAD_HEALTH_THRESHOLD,
						WorkloadTargetStatusType.ROUTE_SELECTIONS,
						WorkloadTargetStatusType.ROUTE_ABENDS,
						WorkloadTargetStatusType.ROUTE_ERRORS,
						WorkloadTargetStatusType.ROUTE_NOTIFIES,
						WorkloadTargetStatusType.ROUTE_TERMINATES,
						WorkloadTargetStatusType.ROUTE_COMPLETES,
						WorkloadTargetStatusType.ROUTE_INITIATES);
			}
		};

		ResourcesTable resourcesTable = new ResourcesTable(elementTypeService, defaultColumnsProvider, "com.ibm.cics.sm.connection", true) { //$NON-NLS-1$
			@Override
			protected IResourcesModel getInput(IModelBasedConnectable cpsm, IContext context) {
				// Wraps the CPSM model so that each status record passes through the region check
				// below.
				return new FilteredResourcesModel((ICPSM) cpsm, context, WorkloadTargetStatusType.getInstance()) {
					@Override
					protected boolean filter(ICICSObject object) {
						IWorkloadTargetStatus workloadTargetStatus = (IWorkloadTargetStatus) object;
						// Returns true for any status whose target region is not in
						// relevantRegions. Until the job has filled the collection, every status
						// returns true.
						return !relevantRegions.contains(workloadTargetStatus.getTargetRegion());
					}
				};
			}

			@Override
			protected IPreferenceStore getPreferenceStore() {
				// A new store is created on each call, but it always points at the same shared
				// node.
				return new ScopedPreferenceStore(InstanceScope.INSTANCE, PREFERENCE_STORE_NAME);
			}
		};

		return new ResourcesTableSection(Messages.ActiveWorkloadDefinitionTargetsPage_target_statistics, resourcesTable, editor, this, container, false);
	}

	/**
	 * Builds the distribution factors table for workload target records, filtered by region and by
	 * workload owner.
	 */
	private ResourcesTableSection createTargetDistributionFactorsSection(Composite container, final String workloadOwner, final Collection<String> relevantRegions) {
		IDefaultColumnsProvider defaultColumnsProvider = new IDefaultColumnsProvider() {
			@Override
			public List<ICICSAttribute<?>> getDefaultColumns() {
				return Arrays.<ICICSAttribute<?>>asList(
						WorkloadTargetType.TARGET_REGION,
						WorkloadTargetType.STATUS,
						WorkloadTargetType.CONTACT_STATUS,
						WorkloadTargetType.ROUTING_LOAD,
						WorkloadTargetType.MAXTASKS,
						WorkloadTargetType.TASK_COUNT_INCREMENT,
						WorkloadTargetType.HEALTH_SHORT_ON_STORAGE,
						WorkloadTargetType.HEALTH_STALL,
						WorkloadTargetType.HEALTH_DUMP,
						WorkloadTargetType.HEALTH_MAXTASKS,
						WorkloadTargetType.HEALTH_MAS_NONRESPONSIVE,
						WorkloadTargetType.HEALTH_INDICATOR,
						WorkloadTargetType.EVENTS);
			}
		};
		ElementTypeServiceImpl elementTypeService = new ElementTypeServiceImpl(WorkloadTargetType.getInstance());
		ResourcesTable resourceTable = new ResourcesTable(elementTypeService, defaultColumnsProvider, "com.ibm.cics.sm.connection", true) { //$NON-NLS-1$
			@Override
			protected IResourcesModel getInput(IModelBasedConnectable cpsm, IContext context) {
				return new FilteredResourcesModel((ICPSM) cpsm, context, WorkloadTargetType.getInstance()) {
					@Override
					protected boolean filter(ICICSObject object) {
						IWorkloadTarget workloadTarget = (IWorkloadTarget) object;
						// Returns true when the region is outside relevantRegions or the owner
						// differs. For example, a target in a listed region owned by another CMAS
						// still returns true.
						return !relevantRegions.contains(workloadTarget.getTargetRegion()) || !workloadTarget.getWorkloadOwner().equals(workloadOwner);
					}
				};
			}

			@Override
			protected IPreferenceStore getPreferenceStore() {
				return new ScopedPreferenceStore(InstanceScope.INSTANCE, PREFERENCE_STORE_NAME);
			}
		};
		return new ResourcesTableSection(Messages.ActiveWorkloadDefinitionTargetsPage_target_distribution_factors, resourceTable, editor, this, container,
				false);
	}

	/**
	 * Shows the target scope link and label, followed by the binder's LU name, user ID and process
	 * type fields.
	 */
	private class DetailsSection extends ResourceDefinitionEditorSection {

		public DetailsSection(Composite parent, AbstractRoutingRuleBinder binder) {
			super(parent, ActiveWorkloadDefinitionTargetsPage.this.editor.getToolkit(), Messages.ActiveWorkloadDefinitionTargetsPage_details, 5, Section.TWISTIE | Section.EXPANDED);

			sectionClient.setLayoutData(GridDataFactory.fillDefaults().grab(false, false).create());

			final FormToolkit toolkit = ActiveWorkloadDefinitionTargetsPage.this.editor.getToolkit();

			// Clears the toolkit border style before the widgets below are created with it.
			toolkit.setBorderStyle(SWT.NULL);

			String systemGroup = null;

			// Any binder other than ActiveWorkloadDefinitionBinder is handled as a workload here,
			// and its default target scope is shown.
			if (binder instanceof ActiveWorkloadDefinitionBinder) {
				ICPSMManager cicsObject = (ICPSMManager) ActiveWorkloadDefinitionTargetsPage.this.editorInput.getObject();
				systemGroup = ((IActiveWorkloadDefinition)cicsObject).getTargetScope();
			} else {
				ICPSMManager cicsObject = (ICPSMManager) ActiveWorkloadDefinitionTargetsPage.this.editorInput.getObject();
				systemGroup = ((IWorkload)cicsObject).getDefaultTargetScope();
			}

			Hyperlink targetsHyperlink = toolkit.createHyperlink(sectionClient, Messages.ActiveWorkloadDefinitionTargetsPage_target_scope, SWT.FLAT);
			targetsHyperlink.addHyperlinkListener(new HyperlinkAdapter() {
				@Override
				public void linkActivated(HyperlinkEvent e) {
					// Opens the input's target scope reference when there is one. A null reference
					// makes the click do nothing.
					ICPSMDefinitionReference<?> targetScopeObject = ActiveWorkloadDefinitionTargetsPage.this.editorInput.getTargetScope();
					if (targetScopeObject != null) {
						OpenCICSObjectReference.open(ActiveWorkloadDefinitionTargetsPage.this.getSite(), targetScopeObject);
					}
				}
			});

			toolkit.createLabel(sectionClient, systemGroup);

			// Empty columns
			final String spacer = "           "; //$NON-NLS-1$
			toolkit.createLabel(sectionClient, spacer,
					SWT.NONE);
			// The binder adds its own widgets into sectionClient, so the order of these calls and
			// spacer labels sets where each field falls in the grid.
			binder.createAndBindLuName(toolkit, sectionClient);

			binder.createAndBindUserId(toolkit, sectionClient);

			// Empty columns
			toolkit.createLabel(sectionClient, spacer,
					SWT.NONE);

			binder.createAndBindProcessType(toolkit, sectionClient);

		}
	}

	/**
	 * Fetches every group-in-group entry and every system-in-group entry once, then expands
	 * targetScope in memory. The HashSet stores a region only once, even when several nested
	 * groups reach it.
	 */
	protected Collection<String> findTargetRegionsForGroup(String targetScope, ICPSMDefinitionContainer container) throws CICSActionException {
		final ICICSObjectSet<IGroupSystemGroupEntry> groupGroupEntriesListFactory = container.getCICSObjectSet(GroupSystemGroupEntryType.getInstance());
		List<IGroupSystemGroupEntry> groupEntries = groupGroupEntriesListFactory.get();
		final ICICSObjectSet<ISystemSystemGroupEntry> systemGroupEntriesListFactory = container.getCICSObjectSet(SystemSystemGroupEntryType.getInstance());
		List<ISystemSystemGroupEntry> systemEntries = systemGroupEntriesListFactory.get();

		Set<String> interestingRegions = new HashSet<String>();
		addGroupContents(targetScope, interestingRegions, groupEntries, systemEntries);

		return interestingRegions;
	}

	/**
	 * Adds the systems that belong directly to groupName, then recurses into each group entry
	 * whose target group is groupName. For example, if A holds R1 and group B, and B holds R2 and
	 * R3, the result is {R1, R2, R3}.
	 */
	private void addGroupContents(String groupName, Collection<String> regionCollection, List<IGroupSystemGroupEntry> groupEntries, List<ISystemSystemGroupEntry> systemEntries) {
		for (ISystemSystemGroupEntry sysEntry : systemEntries) {
			if (sysEntry.getGroup().equals(groupName)) {
				regionCollection.add(sysEntry.getSystemName());
			}
		}
		for (IGroupSystemGroupEntry groupEntry : groupEntries) {
			// Matches on the containing group (togroup) and recurses with the contained group's
			// name, so expansion walks from outer groups to inner ones.
			if (groupEntry.getTogroup().equals(groupName)) {
				addGroupContents(groupEntry.getGroupName(), regionCollection, groupEntries, systemEntries);
			}
		}
	}

}
