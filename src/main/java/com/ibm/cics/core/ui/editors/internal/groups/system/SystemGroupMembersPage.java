/*
 * Shows and edits a system group's direct membership: system entries whose GROUP is this group,
 * and group entries whose TOGROUP is this group. The constructor builds one filtered object set
 * per kind, keyed by the tree binding's IDs. It wraps them in a members editor input that is
 * registered with both the owning editor and the binding registry, and turns its property changes
 * into editor dirty-state refreshes. createFormContent builds the tree section and, unless
 * read-only, a conflicts section; the inner update provider reads both when the editor saves. On
 * save, the provider diffs the proposed lists against the ".original" lists, creates new entries
 * and deletes dropped ones. It then records the proposed lists as the new originals.
 */
package com.ibm.cics.core.ui.editors.internal.groups.system;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.GroupSystemGroupEntryReference;
import com.ibm.cics.core.model.GroupSystemGroupEntryType;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.SystemSystemGroupEntryReference;
import com.ibm.cics.core.model.SystemSystemGroupEntryType;
import com.ibm.cics.core.model.builders.SystemSystemGroupEntryBuilder;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.editors.CICSObjectEditorPage;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.ICICSTreeElement;
import com.ibm.cics.core.ui.editors.IExplorerEditorInput;
import com.ibm.cics.core.ui.editors.IPropertyValueChangeListener;
import com.ibm.cics.core.ui.editors.IUpdateProvider;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.core.ui.editors.TreeContentProvider;
import com.ibm.cics.core.ui.editors.UpdateException;
import com.ibm.cics.core.ui.editors.behaviour.IUndoableOperationExecutor;
import com.ibm.cics.core.ui.editors.binding.BindingRegistry;
import com.ibm.cics.core.ui.editors.internal.groups.GroupEntryAdapter;
import com.ibm.cics.core.ui.editors.internal.groups.SystemGroupMembersEditorInput;
import com.ibm.cics.model.CICSActionException;
import com.ibm.cics.model.FilterExpression;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectSet;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICPSMDefinition;
import com.ibm.cics.model.ICPSMDefinitionContainer;
import com.ibm.cics.model.IGroupSystemGroupEntry;
import com.ibm.cics.model.ISystemSystemGroupEntry;
import com.ibm.cics.model.actions.ICICSRegionDefinitionAddtogrp;
import com.ibm.cics.sm.comm.ICICSOperation;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.ParameterisedContext;
import com.ibm.cics.sm.comm.SMUpdateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.views.properties.IPropertySource;

public class SystemGroupMembersPage extends CICSObjectEditorPage {
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static final String ID = "SG_MEMBERS_PAGE_ID"; //$NON-NLS-1$
	public static final String HELP_CTX_ID = "com.ibm.cics.core.ui.editors.SystemGroupDefinitionEditor_members"; //$NON-NLS-1$
	
	private final IUndoableOperationExecutor executor;
	private final BindingRegistry registry;
	private final GroupEntryAdapter adapter;
	private final TreeContentProvider<ICICSTreeElement> contentProvider;
	/**
	 * Keys are SystemGroupTreeBinding.SYSTEM_ENTRIES_ID and GROUP_ENTRIES_ID; the key set is also
	 * what the tree binding is registered under.
	 */
	private final Map<String, ICICSObjectSet<?>> factoryMap;
	private final ICICSRegionGroupDefinition group;
	
	private boolean readOnly = false;
	/**
	 * Holds the proposed member lists under the two binding IDs and the last-saved lists under the
	 * same IDs with ".original" appended.
	 */
	private IExplorerEditorInput groupMembersEditorInput;
	private SystemGroupTreeSection treeSection;
	private SystemGroupConflictsSection conflictSection;
	
	public SystemGroupMembersPage(SystemGroupDefinitionEditor editor, GroupEntryAdapter adapter, ICICSRegionGroupDefinition group, TreeContentProvider<ICICSTreeElement> contentProvider, boolean readOnly) {
		super(editor, ID, Messages.getString("DefinitionGroupMembersPage_Overview"), HELP_CTX_ID);
		this.adapter = adapter;
		this.executor = editor.getExecutor();
		this.registry = new BindingRegistry(executor, editor.getMessageController());
		this.contentProvider = contentProvider;
		this.group = group;
		this.readOnly = readOnly;
		
		ICPSMDefinitionContainer container = group.getCICSContainer();
		ICICSObjectSet<ISystemSystemGroupEntry> groupSystemEntriesListFactory =
			container.getCICSObjectSet((ICICSType) SystemSystemGroupEntryType.getInstance());
		// Limits system entries to those whose GROUP attribute equals this group's name.
		groupSystemEntriesListFactory.setFilter(FilterExpression.is(SystemSystemGroupEntryType.GROUP, 
				group.getName()));
		
		ICICSObjectSet<IGroupSystemGroupEntry> groupGroupEntriesListFactory =
			container.getCICSObjectSet((ICICSType) GroupSystemGroupEntryType.getInstance());
		// Limits group entries to those with this group as TOGROUP, i.e. groups nested inside this
		// one.
		groupGroupEntriesListFactory.setFilter(FilterExpression.is(GroupSystemGroupEntryType.TOGROUP, 
				group.getName()));
		
		Map<String, ICICSObjectSet<? extends ICICSObject>> listOfFactories = new HashMap<>();
		listOfFactories.put(SystemGroupTreeBinding.SYSTEM_ENTRIES_ID, groupSystemEntriesListFactory);
		listOfFactories.put(SystemGroupTreeBinding.GROUP_ENTRIES_ID, groupGroupEntriesListFactory);
		// The cast through Map<?,?> only retypes the wildcard map so it fits the field; no entries
		// are copied or checked.
		factoryMap = (Map<String, ICICSObjectSet<?>>) (Map<?,?>) listOfFactories;

		groupMembersEditorInput = new SystemGroupMembersEditorInput(
				(Map) factoryMap,
				new SystemGroupMembersUpdateProvider());
		// Registration makes the editor call update on this input during its save.
		editor.registerEditorInput(groupMembersEditorInput);
		groupMembersEditorInput.addPropertyValueChangeListener(new IPropertyValueChangeListener(){

			@Override
			public void attributeValueChanged(
					IExplorerEditorInput source,
					Object id, Object oldValue, Object newValue) {
				// asyncExec runs the dirty-state refresh later on the SWT display thread instead
				// of inside the listener call.
				Display.getDefault().asyncExec(new Runnable() {
					@Override
					public void run() {
						editor.editorDirtyStateChanged();
					}
				});
				
			}
		});
		// Bindings registered later in createFormContent read and write their values through this
		// input.
		registry.setEditorInput(groupMembersEditorInput);
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		super.createFormContent(managedForm);
		ScrolledForm scrolledForm = managedForm.getForm();
		String membersTitle = Messages.getString("DefinitionGroupMembersPage_Members"); //$NON-NLS-1$
		scrolledForm.setText(membersTitle);
		FormToolkit toolkit = managedForm.getToolkit();
		toolkit.decorateFormHeading(scrolledForm.getForm());
		Composite body = scrolledForm.getBody();
		body.setLayout(GridLayoutFactory.fillDefaults().numColumns(1).margins(5, 5).create());
		
		// Sash between members section and conflicts section
		// Don't show conflicts section if read-only 
		SashForm sashForm = new SashForm(body, SWT.VERTICAL | SWT.SMOOTH);
		sashForm.setLayoutData(GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).create());
		toolkit.adapt(sashForm);
		
		// The tree section receives the readOnly flag, so it can decide whether to allow edits.
		treeSection = new SystemGroupTreeSection(sashForm, managedForm.getToolkit(), managedForm.getMessageManager(), executor, membersTitle, contentProvider, readOnly, group);
		managedForm.addPart(treeSection);
		SystemGroupTreeBinding binding = (SystemGroupTreeBinding) treeSection.getBinding(adapter, group);
		// Registering under both factory keys lets the single tree binding carry both system
		// entries and group entries.
		registry.register(binding, factoryMap.keySet().toArray());

		if (!readOnly){
			String conflictsTitle = Messages.getString("DefinitionGroupMembersPage_Conflicts"); //$NON-NLS-1$
			// The conflicts section gets the tree section's conflict error listener and the same
			// members input that update reads.
			conflictSection = new SystemGroupConflictsSection(sashForm, managedForm.getToolkit(), conflictsTitle, group, treeSection.getConflictErrorListener(), groupMembersEditorInput);
			
			// Input changes seen by the tree binding are passed on to the conflicts section.
			binding.setChangeInputListener(conflictSection.getChangeInputListener());
			managedForm.addPart(conflictSection);
			
			// Weights are set only here, when the sash has two children; in read-only mode the
			// tree is the sole child.
			sashForm.setWeights(new int[] {60, 40});
		}
	}

	@Override
	public void dispose() {
		// Registered bindings are cleared before the superclass disposes the form.
		registry.clear();
		super.dispose();
	}

	private class SystemGroupMembersUpdateProvider implements IUpdateProvider {
		
		public SystemGroupMembersUpdateProvider() {
			
	    }
		
		@Override
		public boolean isUpdateable() {
			// Update permission is required on both entry types; lacking either makes the provider
			// non-updateable, which the editor turns into a read-only page.
			ICPSM cpsm = ((ICoreObject) group).getCPSM();
			if(cpsm.checkPermission(ICICSOperation.UPDATE, (ICICSType) SystemSystemGroupEntryType.getInstance()) &&
					cpsm.checkPermission(ICICSOperation.UPDATE, (ICICSType) GroupSystemGroupEntryType.getInstance())) {
				return true;
			}
			else {
				return false;
			}
			
		}
		
		/**
		 * Matches by TOGROUP and group name rather than object identity. For example, an entry for
		 * group A in group G matches any other A-in-G entry object in the list.
		 */
		private boolean groupContainsEquivalent(List<IGroupSystemGroupEntry> group, IGroupSystemGroupEntry entry) {
			for (IGroupSystemGroupEntry testEntry : group) {
				if (testEntry.getTogroup().equals(entry.getTogroup()) &&
						testEntry.getGroupName().equals(entry.getGroupName())) {
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Matches by GROUP and system name, so a system S in group G counts as present whichever
		 * entry object represents it.
		 */
		private boolean groupContainsEquivalent(List<ISystemSystemGroupEntry> system, ISystemSystemGroupEntry entry) {
			for (ISystemSystemGroupEntry testEntry : system) {
				if (testEntry.getGroup().equals(entry.getGroup()) &&
						testEntry.getSystemName().equals(entry.getSystemName())) {
					return true;
				}
			}
			return false;
		}

		@Override
		public IPropertySource update() throws UpdateException {
			// If there are errors, handle them now
			if (treeSection.getConflictErrorCount() > 0) {
				// Any unresolved conflict aborts the save before anything is created or deleted.
				throw new UpdateException(new Status(IStatus.ERROR, EditorsActivator.ID, Messages.getString("SystemGroupMembersPage.resolve_conflicts"), null)); //$NON-NLS-1$
			}
			
			// We need to keep track of the new membership
			List<IGroupSystemGroupEntry> proposedGroups = (List<IGroupSystemGroupEntry>) groupMembersEditorInput.getPropertyValue(SystemGroupTreeBinding.GROUP_ENTRIES_ID);
			List<ISystemSystemGroupEntry> proposedSystems = (List<ISystemSystemGroupEntry>) groupMembersEditorInput.getPropertyValue(SystemGroupTreeBinding.SYSTEM_ENTRIES_ID);
		
			// So that we can compare against the original membership
			List<IGroupSystemGroupEntry> originalGroups = (List<IGroupSystemGroupEntry>) groupMembersEditorInput.getPropertyValue(SystemGroupTreeBinding.GROUP_ENTRIES_ID + ".original");
			List<ISystemSystemGroupEntry> originalSystems = (List<ISystemSystemGroupEntry>) groupMembersEditorInput.getPropertyValue(SystemGroupTreeBinding.SYSTEM_ENTRIES_ID + ".original");
			
			// toAdd holds the proposed entry objects themselves, added through a raw List cast.
			// toRemove holds definitions resolved from references.
			List<ICPSMDefinition> toAdd = new ArrayList<ICPSMDefinition>();
			List<ICPSMDefinition> toRemove = new ArrayList<ICPSMDefinition>();
			
			// Now calculate what we need to add - in proposed list but not in the original list
			for (IGroupSystemGroupEntry proposedGroup : proposedGroups) {
				// Add if new
				if (!groupContainsEquivalent(originalGroups, proposedGroup)) {
					((List) toAdd).add(proposedGroup);
				}
			}
			// Calculate what we need to remove - in original list but not in the proposed list
			for (IGroupSystemGroupEntry originalGroup : originalGroups) {
				// A dropped group entry is rebuilt as a reference from the container, TOGROUP and
				// group name, then resolved to the stored definition. A resolve failure aborts the
				// update before any create or delete runs.
				if (!groupContainsEquivalent(proposedGroups, originalGroup)) {
					// Need to resolve this down to the actual Definition object
					GroupSystemGroupEntryReference reference = new GroupSystemGroupEntryReference(
							group.getCICSContainer(), originalGroup.getTogroup(), originalGroup.getGroupName());
					try {
						toRemove.add((ICPSMDefinition) reference.resolve());
					} catch (CICSActionException e) {
						throw new UpdateException(new Status(IStatus.ERROR, EditorsActivator.ID, Messages.getString("SystemGroupMembersPage.failedToResolveRef", reference), e)); //$NON-NLS-1$
					}
				}
			}
			for (ISystemSystemGroupEntry proposedSystem : proposedSystems) {
				// Add if new
				if (!groupContainsEquivalent(originalSystems, proposedSystem)) {
					((List) toAdd).add(proposedSystem);
				}
			}
			// Calculate what we need to remove - in original list but not in the proposed list
			for (ISystemSystemGroupEntry originalSystem : originalSystems) {
				// System entries are resolved the same way from GROUP and system name. For
				// example, originals {S1, S2} and proposed {S2, S3} give S3 to add and S1 to
				// remove.
				if (!groupContainsEquivalent(proposedSystems, originalSystem)) {
					// Need to resolve this down to the actual Definition object
					SystemSystemGroupEntryReference reference = new SystemSystemGroupEntryReference(
							group.getCICSContainer(), originalSystem.getGroup(), originalSystem.getSystemName());
					try {
						toRemove.add((ICPSMDefinition) reference.resolve());
					} catch (CICSActionException e) {
						throw new UpdateException(new Status(IStatus.ERROR, EditorsActivator.ID, Messages.getString("SystemGroupMembersPage.failedToResolveRef", reference), e)); //$NON-NLS-1$
					}
				}
			}
			
			// All creations run before any deletions. An exception partway leaves earlier
			// operations applied and does not update the ".original" lists.
			ICPSM cpsm = ((ICoreObject) group).getCPSM();
			// Now add the changes
			if (toAdd.size() > 0){
				for (ICPSMDefinition add : toAdd) {
					// If adding a system entry, need to specifically set the inherit value
					IPrimaryKey key = (IPrimaryKey) ((ICoreObject) group).getAdapter(IPrimaryKey.class);
					IContext context = new Context(key.getContext());

					// Only entries that are SystemSystemGroupEntryBuilder instances get the
					// WLMSPC_INHRT parameter; group entries are created with the plain context.
					if (add instanceof SystemSystemGroupEntryBuilder) {
						ICICSRegionDefinitionAddtogrp.Wlmspc_inhrtValue inheritValue = conflictSection.getInheritValueForSystem(((SystemSystemGroupEntryBuilder)add).getSystemName());
						
						ParameterisedContext parameterisedContext = new ParameterisedContext(context);
						// The parameter value is the enum constant's name, as chosen in the
						// conflicts section for that system name.
						parameterisedContext.setParameterValue("WLMSPC_INHRT", inheritValue.name()); //$NON-NLS-1$
						context = parameterisedContext;
					}
					
					try {
						cpsm.create(context, (IDefinitionBuilder) add);
					} catch (CICSSystemManagerException ex) {
						// Both exception kinds become WARNING-level statuses for the entry's
						// object type.
						IStatus status = ExceptionMessageHelper.getStatus(ex, add.getObjectType(), IStatus.WARNING);
						throw new UpdateException(status);
					} catch (SMUpdateException ex) {
						IStatus status = ExceptionMessageHelper.getStatus(ex, add.getObjectType(), IStatus.WARNING);
						throw new UpdateException(status);
					}
						
				}
			}
			if (toRemove.size() > 0) {

				for (ICPSMDefinition remove : toRemove) {
					try {
						// Deletes the definition that was resolved earlier, not the entry object
						// taken from the original list.
						cpsm.delete(remove);
					} catch (CICSSystemManagerException ex) {
						IStatus status = ExceptionMessageHelper.getStatus(ex, remove.getObjectType(), IStatus.WARNING);
						throw new UpdateException(status);
					}
				}
			}

			// Set the original to be the proposed, to note the change (so that we don't try and add again next time)
			groupMembersEditorInput.setPropertyValue(SystemGroupTreeBinding.GROUP_ENTRIES_ID + ".original", proposedGroups);
			// After a successful save the originals equal the proposed lists, so saving again with
			// no edits finds nothing to add or remove.
			groupMembersEditorInput.setPropertyValue(SystemGroupTreeBinding.SYSTEM_ENTRIES_ID + ".original", proposedSystems);
			
			// and clear the inherit values
			conflictSection.resetInheritValues();
			
			// Returns null; the page does not supply a refreshed property source.
			return null;
		}

		@Override
		public String getName() {
			return null;
		}

		@Override
		public String getTooltip() {
			return null;
		}

		@Override
		public IPropertySource refresh() throws UpdateException {
			return null;
		}

		@Override
		public boolean matches(IUpdateProvider updateProvider) {
			// Always false, so this provider never matches another update provider.
			return false;
		}

		@Override
		public String getTypeHelpContextId() {
			return null;
		}
		
	}

}
