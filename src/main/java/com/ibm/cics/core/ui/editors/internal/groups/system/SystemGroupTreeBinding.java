package com.ibm.cics.core.ui.editors.internal.groups.system;

import com.ibm.cics.core.model.GroupSystemGroupEntryType;
import com.ibm.cics.core.model.SystemSystemGroupEntryType;
import com.ibm.cics.core.model.builders.GroupSystemGroupEntryBuilder;
import com.ibm.cics.core.model.builders.SystemSystemGroupEntryBuilder;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.ICICSTreeElement;
import com.ibm.cics.core.ui.editors.LoadingTreeElement;
import com.ibm.cics.core.ui.editors.SystemGroupInTreeElement;
import com.ibm.cics.core.ui.editors.SystemInTreeElement;
import com.ibm.cics.core.ui.editors.behaviour.IChangeInputListener;
import com.ibm.cics.core.ui.editors.behaviour.IUndoableOperationExecutor;
import com.ibm.cics.core.ui.editors.behaviour.TreeMembersBehaviour;
import com.ibm.cics.core.ui.editors.binding.Binding;
import com.ibm.cics.core.ui.editors.binding.IBindingState;
import com.ibm.cics.core.ui.editors.binding.IModelState;
import com.ibm.cics.core.ui.editors.internal.groups.GroupEntryAdapter;
import com.ibm.cics.model.CICSActionException;
import com.ibm.cics.model.FilterExpression;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectSet;
import com.ibm.cics.model.ICICSRegionDefinitionReference;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSRegionGroupDefinitionReference;
import com.ibm.cics.model.ICPSMDefinitionContainer;
import com.ibm.cics.model.IGroupSystemGroupEntry;
import com.ibm.cics.model.ISystemSystemGroupEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * Binds the member tree of a system group to the group's two member lists: the system entries
 * ({@link #SYSTEM_ENTRIES_ID}) and the group entries ({@link #GROUP_ENTRIES_ID}). The entries become
 * the direct members at the top of the tree; the members of a member group are read from the
 * CICSplex in the background and shown under it (a group already above it in the tree is not opened
 * again). Going back, each direct member gives its entry; a member the user added gives a new entry
 * (a builder) naming this group.
 */
public class SystemGroupTreeBinding extends Binding {


	/** The id of the list of the group's system entries. */
	public static final String SYSTEM_ENTRIES_ID = "Group-SystemEntries"; //$NON-NLS-1$

	/** The id of the list of the group's group entries. */
	public static final String GROUP_ENTRIES_ID = "Group-GroupEntries"; //$NON-NLS-1$

	/**
	 * Given to {@link #alignBindingToModel(IModelState)} to show members of member groups that have
	 * been read, without reading the model again.
	 */
	private final IModelState membersReadState = new IModelState() {
		// Only its identity matters: alignBindingToModelImpl checks for it and keeps the current
		// roots. It reads nothing, and changes given to it are dropped.
		@Override
		public Object get(Object id) {
			return null;
		}

		@Override
		public void addChange(Object id, Object value) {
		}

		@Override
		public String getEditableValue(Object id) {
			return ""; //$NON-NLS-1$
		}
	};

	private final TreeMembersBehaviour treeBehaviour;
	private final GroupEntryAdapter adapter;
	private final ICICSRegionGroupDefinition group;
	private final SystemGroupInTreeElement groupElement;
	private final IUndoableOperationExecutor executor;
	private final SystemGroupTreeSection section;

	/** The entry each direct member stands for. */
	private final Map<ICICSTreeElement, Object> entryByElement = new IdentityHashMap<ICICSTreeElement, Object>();
	/** The direct member made for each entry, so that an entry keeps its member. */
	private final Map<Object, ICICSTreeElement> elementByEntry = new IdentityHashMap<Object, ICICSTreeElement>();
	/** The members of member groups read so far, by group name. */
	private final Map<String, List<Object>> membersByGroup = new HashMap<String, List<Object>>();
	/**
	 * Guarded by the lock on membersByGroup. It stops a second read of a group while one is
	 * running.
	 */
	private final Set<String> groupsBeingRead = new HashSet<String>();
	/**
	 * Set when the section's control is disposed, and checked before read members are shown.
	 */
	private boolean disposed;

	public SystemGroupTreeBinding(TreeMembersBehaviour treeBehaviour, String bindingName, GroupEntryAdapter adapter, ICICSRegionGroupDefinition group,
			SystemGroupInTreeElement groupElement, IUndoableOperationExecutor executor, SystemGroupTreeSection section) {
		super(treeBehaviour, bindingName);
		this.treeBehaviour = treeBehaviour;
		this.adapter = adapter;
		this.group = group;
		this.groupElement = groupElement;
		this.executor = executor;
		this.section = section;
		section.getControl().addDisposeListener(e -> disposed = true);
	}

	/**
	 * The listener hears each new state of the tree.
	 */
	public void setChangeInputListener(IChangeInputListener listener) {
		treeBehaviour.setChangeInputListener(listener);
	}

	@Override
	public void alignBindingToModelImpl(IModelState modelState) throws AlignException {
		Map<ICICSTreeElement, List<ICICSTreeElement>> tree = new HashMap<ICICSTreeElement, List<ICICSTreeElement>>();
		List<ICICSTreeElement> roots = new ArrayList<ICICSTreeElement>();
		// Showing read members keeps the current roots, including members not yet written to the
		// model.
		if (modelState == membersReadState) {
			List<ICICSTreeElement> currentRoots = treeBehaviour.getTreeMap().get(null);
			if (currentRoots != null) {
				roots.addAll(currentRoots);
			}
		} else {
			Map<ICICSTreeElement, Object> entries = new IdentityHashMap<ICICSTreeElement, Object>();
			// Group entries come before system entries in the top of the tree.
			for (Object entry : listOf(modelState.get(GROUP_ENTRIES_ID))) {
				roots.add(elementFor(entry, entries));
			}
			for (Object entry : listOf(modelState.get(SYSTEM_ENTRIES_ID))) {
				roots.add(elementFor(entry, entries));
			}
			// Both maps are rebuilt from this read alone, so entries no longer in the model are
			// forgotten.
			entryByElement.clear();
			entryByElement.putAll(entries);
			elementByEntry.clear();
			for (Map.Entry<ICICSTreeElement, Object> entry : entries.entrySet()) {
				elementByEntry.put(entry.getValue(), entry.getKey());
			}
		}
		tree.put(null, roots);
		Set<String> above = new HashSet<String>();
		// This group counts as above every member, so it is never opened inside itself.
		above.add(group.getName());
		for (ICICSTreeElement root : roots) {
			addMembers(tree, root, above);
		}
		treeBehaviour.setTreeMap(tree);
	}

	private static List<?> listOf(Object value) {
		// A missing value, or one that is not a list, gives no entries.
		return value instanceof List<?> ? (List<?>) value : Collections.emptyList();
	}

	/**
	 * @return the direct member for the entry (the one it had before, if any)
	 */
	private ICICSTreeElement elementFor(Object entry, Map<ICICSTreeElement, Object> entries) throws AlignException {
		ICICSTreeElement element = elementByEntry.get(entry);
		if (element == null) {
			element = createElement(groupElement, adapter.adaptGroupEntry(entry));
		}
		if (element == null) {
			// The adapter gave something that is neither a system reference nor a group reference.
			throw new AlignException("Not a member of a system group: " + entry); //$NON-NLS-1$
		}
		entries.put(element, entry);
		return element;
	}

	private static ICICSTreeElement createElement(ICICSTreeElement parent, Object reference) {
		if (reference instanceof ICICSRegionGroupDefinitionReference) {
			return new SystemGroupInTreeElement(parent, (ICICSRegionGroupDefinitionReference) reference);
		}
		if (reference instanceof ICICSRegionDefinitionReference) {
			return new SystemInTreeElement(parent, (ICICSRegionDefinitionReference) reference);
		}
		return null;
	}

	/**
	 * Puts the members of a member group under it: those read already, or a loading element while
	 * they are read. A group already above it is not opened again.
	 */
	private void addMembers(Map<ICICSTreeElement, List<ICICSTreeElement>> tree, ICICSTreeElement element, Set<String> above) {
		if (!(element instanceof SystemGroupInTreeElement)) {
			return;
		}
		String name = ((ICICSRegionGroupDefinitionReference) element.getCICSObjectReference()).getGroup();
		// A group already on the path is shown without children, which ends cycles. For example,
		// with A holding B and B holding A, the inner A is left closed.
		if (above.contains(name)) {
			return;
		}
		List<Object> members;
		synchronized (membersByGroup) {
			members = membersByGroup.get(name);
		}
		if (members == null) {
			// A placeholder child stands in while the members are read. It is replaced on the next
			// align after the read.
			tree.put(element, Collections.<ICICSTreeElement>singletonList(new LoadingTreeElement()));
			readMembers(name);
			return;
		}
		List<ICICSTreeElement> children = new ArrayList<ICICSTreeElement>();
		for (Object member : members) {
			ICICSTreeElement child = createElement(element, adapter.adaptGroupEntry(member));
			// Members the adapter cannot turn into a reference are left out.
			if (child != null) {
				children.add(child);
			}
		}
		tree.put(element, children);
		// Only the path down to this group counts as above, so the same group can still open under
		// two different siblings.
		Set<String> nowAbove = new HashSet<String>(above);
		nowAbove.add(name);
		for (ICICSTreeElement child : children) {
			addMembers(tree, child, nowAbove);
		}
	}

	/**
	 * Reads the entries of a member group in the background, then shows them.
	 */
	private void readMembers(final String groupName) {
		synchronized (membersByGroup) {
			// At most one read runs for a group name at a time.
			if (!groupsBeingRead.add(groupName)) {
				return;
			}
		}
		Job job = new Job(com.ibm.cics.core.ui.editors.Messages.getString("LoadingTreeElement.loading")) { //$NON-NLS-1$
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				List<Object> members = new ArrayList<Object>();
				IStatus status = Status.OK_STATUS;
				ICPSMDefinitionContainer container = group.getCICSContainer();
				try {
					ICICSObjectSet<IGroupSystemGroupEntry> groupEntries = container.getCICSObjectSet(GroupSystemGroupEntryType.getInstance());
					// Group entries whose TOGROUP is the group, and system entries whose GROUP is
					// the group, together make up its members.
					groupEntries.setFilter(FilterExpression.is(GroupSystemGroupEntryType.TOGROUP, groupName));
					members.addAll(groupEntries.get());
					ICICSObjectSet<ISystemSystemGroupEntry> systemEntries = container.getCICSObjectSet(SystemSystemGroupEntryType.getInstance());
					systemEntries.setFilter(FilterExpression.is(SystemSystemGroupEntryType.GROUP, groupName));
					members.addAll(systemEntries.get());
				} catch (CICSActionException e) {
					// On failure, what was read so far is still stored, possibly nothing. The
					// group is then not read again, and the job ends with a warning.
					status = new Status(IStatus.WARNING, EditorsActivator.ID, e.getMessage(), e);
				}
				synchronized (membersByGroup) {
					// Storing and clearing happen under one lock, so addMembers sees either the
					// list or the read in progress.
					membersByGroup.put(groupName, members);
					groupsBeingRead.remove(groupName);
				}
				// The tree can only be changed on the UI thread.
				Display.getDefault().asyncExec(new Runnable() {
					@Override
					public void run() {
						showMembersRead();
					}
				});
				return status;
			}
		};
		// A system job, so it does not show in the progress view.
		job.setSystem(true);
		job.schedule();
	}

	void showMembersRead() {
		if (disposed) {
			return;
		}
		// Showing read members is not an edit, so it must not add an undo step.
		executor.setSuppressUndo(true);
		try {
			alignBindingToModel(membersReadState);
		} catch (AlignException e) {
			EditorsActivator.getDefault().logError("The members of a member group could not be shown", e); //$NON-NLS-1$
		} finally {
			executor.setSuppressUndo(false);
		}
	}

	@Override
	public void alignModelToBinding(IBindingState bindingState) {
		List<Object> systems = new ArrayList<Object>();
		List<Object> groups = new ArrayList<Object>();
		List<ICICSTreeElement> roots = treeBehaviour.getTreeMap().get(null);
		if (roots != null) {
			for (ICICSTreeElement root : roots) {
				Object entry = entryByElement.get(root);
				if (entry == null) {
					// A member added by the user gets a new entry. It is remembered, so later
					// calls give the same entry object.
					entry = createEntry(root);
					if (entry == null) {
						// A member that is neither a system nor a group is not written back.
						continue;
					}
					entryByElement.put(root, entry);
					elementByEntry.put(entry, root);
				}
				// Anything that is not an IGroupSystemGroupEntry goes into the system list.
				if (entry instanceof IGroupSystemGroupEntry) {
					groups.add(entry);
				} else {
					systems.add(entry);
				}
			}
		}
		bindingState.addChange(SYSTEM_ENTRIES_ID, systems);
		bindingState.addChange(GROUP_ENTRIES_ID, groups);
	}

	/**
	 * @return a new entry making the member a member of this group
	 */
	private ICICSObject createEntry(ICICSTreeElement member) {
		if (member.getCICSObjectReference() instanceof ICICSRegionGroupDefinitionReference) {
			String groupName = ((ICICSRegionGroupDefinitionReference) member.getCICSObjectReference()).getGroup();
			return new GroupSystemGroupEntryBuilder(group.getName(), groupName);
		}
		if (member.getCICSObjectReference() instanceof ICICSRegionDefinitionReference) {
			String systemName = ((ICICSRegionDefinitionReference) member.getCICSObjectReference()).getName();
			return new SystemSystemGroupEntryBuilder(group.getName(), systemName);
		}
		return null;
	}

	@Override
	public Set<Control> getControlsForError(Set<?> ids) {
		if (ids.contains(SYSTEM_ENTRIES_ID) || ids.contains(GROUP_ENTRIES_ID)) {
			// Errors on either list are shown on the section's control.
			return toSet(section.getControl());
		}
		return Collections.emptySet();
	}

	@Override
	protected void setBehavioursEnabled(boolean enabled) {
		treeBehaviour.setEnabled(enabled);
		section.setEditable(enabled);
	}
}
