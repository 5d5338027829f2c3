/*
 * Opens the routing rule editor for the first selected workload or active workload definition.
 * selectionChanged stores the selected object and the editor opening page, and execute feeds the
 * active menu selection into it before calling run. getEditorInput then fetches the object again
 * by primary key and looks up its target scope name as a region or region group definition. It
 * builds a RoutingRuleEditorInput, and for an active workload definition that input is mutable and
 * may also carry a transaction group editor input. selectionChanged must run before
 * getEditorInput, because getEditorInput reads selectedObject and the static editorOpeningPage
 * that it sets.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.CICSRegionDefinitionType;
import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.WorkloadTransactionGroupType;
import com.ibm.cics.core.model.extra.IWLMActiveRuleEditorSource;
import com.ibm.cics.core.model.mutable.IMutableCoreObject;
import com.ibm.cics.core.ui.actions.ActionToCommandHelper;
import com.ibm.cics.core.ui.actions.GetExecutionDelegate;
import com.ibm.cics.core.ui.editors.CICSObjectInputAccepter;
import com.ibm.cics.core.ui.editors.CICSObjectUpdater;
import com.ibm.cics.core.ui.editors.RoutingRuleEditorInput;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.core.ui.editors.TypedObjectPropertySourceWithAttributesAsIds;
import com.ibm.cics.core.ui.editors.internal.FilteredPropertySource;
import com.ibm.cics.core.ui.editors.internal.wlm.RoutingRuleEditor;
import com.ibm.cics.core.ui.properties.ICICSObjectPropertySource;
import com.ibm.cics.core.ui.properties.ITypedObjectPropertySource;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.model.CICSActionException;
import com.ibm.cics.model.FilterExpression;
import com.ibm.cics.model.IActiveWorkloadDefinition;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectSet;
import com.ibm.cics.model.ICICSRegionDefinition;
import com.ibm.cics.model.ICICSRegionDefinitionReference;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSRegionGroupDefinitionReference;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICPSMDefinitionContainer;
import com.ibm.cics.model.ICPSMDefinitionReference;
import com.ibm.cics.model.IWorkload;
import com.ibm.cics.model.IWorkloadTransactionGroup;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.List;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Wrapper class to allow editing of routing rules. Includes finding the transaction group associated with the workload.
 * 
 */
public class EditRoutingRuleAction extends AbstractEditCICSObjectAction implements IHandler {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2014, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final Debug debug = new Debug(EditRoutingRuleAction.class);

	/**
	 * Consulted only for active workload definitions; when false, the routing rule input gets a
	 * null transaction group input.
	 */
	private final boolean includeTransactionGroup;

	/**
	 * The selected object
	 */
	protected Object selectedObject;

	/**
	 * The editor opening page id
	 */
	private static String editorOpeningPage;

	/**
	 * Default constructor, which includes the transaction group.
	 */
	public EditRoutingRuleAction() {
		this(true);
	}

	/**
	 * @param includeTransactionGroup
	 *            on whether to include the transaction group
	 */
	EditRoutingRuleAction(boolean includeTransactionGroup) {
		this.includeTransactionGroup = includeTransactionGroup;
	}

	/**
	 * Handles only IWorkload and IActiveWorkloadDefinition selections. Each is fetched again
	 * through a GetExecutionDelegate using its primary key, and the fetched copy, not the selected
	 * instance, is edited.
	 */
	@Override
	public TypedObjectExplorerEditorInput getEditorInput() throws EditCICSObjectException {
		if (selectedObject instanceof IWorkload) {
			IWorkload workload = (IWorkload) selectedObject;
			ICoreObject coreObject = (ICoreObject) selectedObject;
			ICPSM cpsm = coreObject.getCPSM();

			// The scope name comes from the workload's default target scope and is looked up in
			// the CPSM definition container. The result is null unless exactly one of the region
			// or region group lookups finds a single match.
			ICPSMDefinitionReference<?> targetScope = getTargetScopeObject(
					workload.getCICSContainer().getCPSMDefinitionContainer(), workload.getDefaultTargetScope());

			// The primary key is obtained through the object's adapter and identifies the object
			// to fetch again.
			IPrimaryKey primaryKey = (IPrimaryKey) coreObject.getAdapter(IPrimaryKey.class);

			GetExecutionDelegate delegate = new GetExecutionDelegate(workload.getObjectType(), cpsm, true);
			try {
				delegate.execute(primaryKey);
				IWorkload latestWorkload = (IWorkload) delegate.getCICSObject();

				return createDefaultRoutingRuleEditorInput(latestWorkload, targetScope);
			} catch (ExecutionFailedException ex) {
				// Fetch failures reach the caller as an EditCICSObjectException that carries the
				// failure status.
				throw new EditCICSObjectException(ex.getStatus());
			}
		} else if (selectedObject instanceof IActiveWorkloadDefinition) {
			IActiveWorkloadDefinition workloadDef = (IActiveWorkloadDefinition) selectedObject;
			ICoreObject coreObject = (ICoreObject) selectedObject;
			ICPSM cpsm = coreObject.getCPSM();

			// For an active definition, the current target scope is used instead of the default
			// target scope used for a workload.
			ICPSMDefinitionReference<?> targetScope = getTargetScopeObject(workloadDef.getCICSContainer()
					.getCPSMDefinitionContainer(), workloadDef.getTargetScope());

			IPrimaryKey primaryKey = (IPrimaryKey) coreObject.getAdapter(IPrimaryKey.class);

			GetExecutionDelegate delegate = new GetExecutionDelegate(workloadDef.getObjectType(), cpsm, true);
			try {
				delegate.execute(primaryKey);

				IActiveWorkloadDefinition latestWorkloadDef = (IActiveWorkloadDefinition) delegate.getCICSObject();

				// The lookup returns null when no transaction group matches or the query fails, so
				// the editor input is still built in those cases.
				TypedObjectExplorerEditorInput transactionGroupInput = includeTransactionGroup ? createTransactionGroupEditorInput(latestWorkloadDef)
						: null;

				// An active definition is opened as mutable, so the input is built over its
				// mutable adapter where one exists.
				return createRoutingRuleEditorInput(latestWorkloadDef, transactionGroupInput, targetScope, true);
			} catch (ExecutionFailedException ex) {
				throw new EditCICSObjectException(ex.getStatus());
			}
		} else {
			// Reached for any other selection, including a null selectedObject after an empty
			// selection.
			throw new IllegalStateException("Selection wasn't a WLMAWDEF or WORKLOAD"); //$NON-NLS-1$
		}
	}

	/**
	 * Both lookups always run. For example, a name matching one region and no region group yields
	 * the region reference. A name matching both, or neither, yields null.
	 */
	private ICPSMDefinitionReference<?> getTargetScopeObject(ICPSMDefinitionContainer container, String name) {

		ICICSRegionDefinitionReference region = getRegionDefinitionReference(container, name);
		ICICSRegionGroupDefinitionReference regionGroup = getRegionGroupDefinitionReference(container, name);

		// an object can be in a region or region group, but not both
		if (region != null && regionGroup == null) {
			return (ICPSMDefinitionReference<?>) region;
		} else if (region == null && regionGroup != null) {
			return (ICPSMDefinitionReference<?>) regionGroup;
		}
		return null;
	}

	/**
	 * Queries region definitions filtered by NAME. It returns the reference only for exactly one
	 * match, so zero or several matches give null. A CICSActionException is logged and also gives
	 * null.
	 */
	private ICICSRegionDefinitionReference getRegionDefinitionReference(ICPSMDefinitionContainer container, String name) {
		ICICSObjectSet<ICICSRegionDefinition> cicsObjectSet = container
				.getCICSObjectSet((ICICSType<ICICSRegionDefinition>) CICSRegionDefinitionType.getInstance());
		cicsObjectSet.setFilter(FilterExpression.eq(CICSRegionDefinitionType.NAME, name));

		try {
			List<ICICSRegionDefinition> list = cicsObjectSet.get();
			debug.event("getRegionDefinitionReference", Integer.valueOf(list.size())); //$NON-NLS-1$

			// should be exactly one region definition for each name
			if (list.size() != 1) {
				return null;
			}

			return list.get(0).getCICSObjectReference();
		} catch (CICSActionException e1) {
			debug.event("getRegionDefinitionReference", e1); //$NON-NLS-1$

			return null;
		}
	}

	/**
	 * Works the same way as the region lookup, but filters region group definitions by GROUP.
	 */
	private ICICSRegionGroupDefinitionReference getRegionGroupDefinitionReference(ICPSMDefinitionContainer container,
			String groupName) {
		ICICSObjectSet<ICICSRegionGroupDefinition> cicsObjectSet = container
				.getCICSObjectSet((ICICSType<ICICSRegionGroupDefinition>) CICSRegionGroupDefinitionType.getInstance());
		cicsObjectSet.setFilter(FilterExpression.eq(CICSRegionGroupDefinitionType.GROUP, groupName));

		try {
			List<ICICSRegionGroupDefinition> list = cicsObjectSet.get();
			debug.event("getRegionGroupDefinitionReference", Integer.valueOf(list.size())); //$NON-NLS-1$

			// should be exactly one region group definition for each group
			// name
			if (list.size() != 1) {
				return null;
			}

			return list.get(0).getCICSObjectReference();
		} catch (CICSActionException e1) {
			debug.event("getRegionGroupDefinitionReference", e1); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * A plain workload is passed with mutable false and no transaction group, so it is never
	 * swapped for a mutable adapter.
	 */
	private static RoutingRuleEditorInput createDefaultRoutingRuleEditorInput(IWorkload workload,
			ICPSMDefinitionReference<?> targetScope) {
		return createRoutingRuleEditorInput(workload, null, targetScope, false);
	}

	/**
	 * When mutable is requested and the object is not already mutable, its IMutableCoreObject
	 * adapter replaces it if one exists; otherwise the original object is kept. The same object
	 * then backs the property source, the updater and the editor input.
	 */
	private static RoutingRuleEditorInput createRoutingRuleEditorInput(ICICSObject workloadDefinition,
			TypedObjectExplorerEditorInput workloadTransactionGroupInput, ICPSMDefinitionReference<?> targetScope,
			boolean mutable) {
		if (mutable && !(workloadDefinition instanceof IMutableCoreObject)) {
			// This cast assumes that every object reaching this point is an ICoreObject, which
			// holds for both callers.
			IMutableCoreObject mutableCoreObject = (IMutableCoreObject) ((ICoreObject) workloadDefinition)
					.getAdapter(IMutableCoreObject.class);
			if (mutableCoreObject != null) {
				workloadDefinition = (ICICSObject) mutableCoreObject;
			}
		}
		ICICSObjectPropertySource propertySource = EditCICSObjectHelper.createPropertySource(workloadDefinition, true);

		// The property source is wrapped in two layers: first it is filtered, then its attributes
		// are exposed as ids.
		ITypedObjectPropertySource filteredPropertySource = new FilteredPropertySource(propertySource);

		ITypedObjectPropertySource rearrangedPropertySource = new TypedObjectPropertySourceWithAttributesAsIds(
				filteredPropertySource);

		CICSObjectUpdater updateProvider = new CICSObjectUpdater(workloadDefinition, true);

		// editorOpeningPage is whatever the most recent selectionChanged on any instance stored,
		// because the field is static.
		RoutingRuleEditorInput editorInput = new RoutingRuleEditorInput(rearrangedPropertySource, workloadDefinition,
				updateProvider, new CICSObjectInputAccepter(), workloadTransactionGroupInput, editorOpeningPage,
				targetScope);

		return editorInput;
	}

	/**
	 * Looks up workload transaction groups in the definition's CICS container, filtered by the
	 * definition's transaction group name. If several match, only the first is used. With none,
	 * null is returned. A query failure is logged as an error and also returns null.
	 */
	private static TypedObjectExplorerEditorInput createTransactionGroupEditorInput(
			IActiveWorkloadDefinition activeWorkloadDef) {
		ICICSObjectSet<IWorkloadTransactionGroup> workTransGrpSet = activeWorkloadDef
				.getCICSContainer().getCICSObjectSet(
						(ICICSType<IWorkloadTransactionGroup>) WorkloadTransactionGroupType.getInstance());
		
		workTransGrpSet.setFilter(FilterExpression.eq(WorkloadTransactionGroupType.TRANSACTION_GROUP,
				activeWorkloadDef.getTransactionGroup()));
		try {
			List<IWorkloadTransactionGroup> workloadTransactionGroupList = workTransGrpSet.get();
			debug.event("createTransactionGroupEditorInput", "Retrieved transaction groups", //$NON-NLS-1$ //$NON-NLS-2$
					Integer.valueOf(workloadTransactionGroupList.size()));
			if (workloadTransactionGroupList.size() <= 0) {
				return null;
			}
			IWorkloadTransactionGroup transactionGroup = workloadTransactionGroupList.get(0);
			return EditCICSObjectHelper.createEditorInput(transactionGroup, true);
		} catch (CICSActionException e) {
			debug.error("createTransactionGroupEditorInput", "Failed to retrieve workload transaction groups", e); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
	}

	/**
	 * The opening page is reset to the targets page on every call, so a page chosen by an earlier
	 * rule editor source does not carry over to later selections.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		editorOpeningPage = RoutingRuleEditor.TARGETS_PAGE_ID;

		if (selection == null || selection.isEmpty()) {
			this.selectedObject = null;
		} else {
			// Only the first element is used, and the selection is assumed to be an
			// IStructuredSelection.
			Object firstElement = ((IStructuredSelection) selection).getFirstElement();
			if (firstElement instanceof ICICSObject) {
				this.selectedObject = firstElement;
			} else if (firstElement instanceof IWLMActiveRuleEditorSource) {
				// A rule editor source supplies both the object to edit and the page on which the
				// editor should open.
				this.selectedObject = ((IWLMActiveRuleEditorSource) firstElement).getEditorInputObject();
				editorOpeningPage = ((IWLMActiveRuleEditorSource) firstElement).getEditorOpeningPage();
			}
		}
	}

	public void addHandlerListener(IHandlerListener handlerListener) {
		// Nothing to do
	}

	public void removeHandlerListener(IHandlerListener handlerListener) {
		// Nothing to do
	}

	public void dispose() {
		// Nothing to do
	}

	/**
	 * Command handler entry point: it reuses the action path by passing a null IAction, and always
	 * returns null.
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection selection = HandlerUtil.getActiveMenuSelection(event);
		selectionChanged(null, selection);
		run(null);
		return null;
	}

	/**
	 * Enablement depends only on whether exactly one item is selected, as reported by
	 * ActionToCommandHelper.
	 */
	public boolean isEnabled() {
		return ActionToCommandHelper.isSelectionOneItemOnly();
	}

	public boolean isHandled() {
		return true;
	}

}
