/*
 * Builds the parent-to-children map for a tree of workload targets from a CICSplex's definitions.
 * populate fetches system groups and systems and fails with PopulaterException if either fetch
 * fails, then reads the two membership tables, where a failure is only logged. It indexes members
 * by their containing group and records which groups and systems are contained anywhere.
 * Uncontained groups become roots, each expanded recursively by addGroup, followed by uncontained
 * systems. The roots are stored under the null key, and each group that has children is stored
 * under its own element.
 */
package com.ibm.cics.core.ui.editors.internal.groups.system;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.CICSRegionDefinitionReference;
import com.ibm.cics.core.model.CICSRegionDefinitionType;
import com.ibm.cics.core.model.CICSRegionGroupDefinitionReference;
import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.GroupSystemGroupEntryType;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.SystemSystemGroupEntryType;
import com.ibm.cics.core.ui.editors.AsynchronousCICSObjectSelectionDialog;
import com.ibm.cics.core.ui.editors.AsynchronousCICSObjectSelectionDialog.PopulaterException;
import com.ibm.cics.core.ui.editors.ICICSTreeElement;
import com.ibm.cics.core.ui.editors.SystemGroupInTreeElement;
import com.ibm.cics.core.ui.editors.SystemInTreeElement;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSRegionDefinitionReference;
import com.ibm.cics.model.ICICSRegionGroupDefinitionReference;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IGroupSystemGroupEntry;
import com.ibm.cics.model.ISystemSystemGroupEntry;
import com.ibm.cics.sm.comm.IContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fills the tree of the possible targets of a workload in a CICSplex: the system groups that are in
 * no other group, each with its member groups and systems below it, then the systems that are in no
 * group.
 */
public class WorkloadTargetsTreeElementMapPopulater implements AsynchronousCICSObjectSelectionDialog.ICICSTreeElementMapPopulater {

	/**
	 * Used only to log failures to read a membership table.
	 */
	private static final Debug debug = new Debug(WorkloadTargetsTreeElementMapPopulater.class);

	private final ICPSM cpsm;

	private final IContext context;

	/**
	 * @param cpsm
	 *            the connection to ask
	 * @param context
	 *            a context of the CICSplex to look in
	 */
	public WorkloadTargetsTreeElementMapPopulater(ICPSM cpsm, IContext context) {
		this.cpsm = cpsm;
		this.context = context;
	}

	public Map<ICICSTreeElement, List<ICICSTreeElement>> populate() throws PopulaterException {
		if (cpsm == null || context == null) {
			// Without a connection and a context nothing can be fetched, so this fails the same
			// way a failed fetch does.
			throw new PopulaterException("No CICSplex to find the targets in"); //$NON-NLS-1$
		}
		// The groups, the systems and both membership tables are all read in this one context.
		IContext plexContext = new Context(context.getContext());
		ICICSObject[] groups;
		ICICSObject[] systems;
		try {
			groups = cpsm.getDefinitions2(CICSRegionGroupDefinitionType.getInstance(), plexContext);
			systems = cpsm.getDefinitions2(CICSRegionDefinitionType.getInstance(), plexContext);
		} catch (CICSSystemManagerException e) {
			// Only the exception's message is carried into the PopulaterException.
			throw new PopulaterException(e.getMessage());
		}

		// LinkedHashMap keeps fetch order for the roots; a duplicate name keeps its first position
		// but holds the later object.
		Map<String, ICICSObject> groupsByName = new LinkedHashMap<String, ICICSObject>();
		for (ICICSObject group : groups) {
			groupsByName.put(group.getName(), group);
		}
		Map<String, ICICSObject> systemsByName = new LinkedHashMap<String, ICICSObject>();
		for (ICICSObject system : systems) {
			systemsByName.put(system.getName(), system);
		}

		// the members of each group: its groups, then its systems
		Map<String, List<String>> memberGroups = new HashMap<String, List<String>>();
		Map<String, List<String>> memberSystems = new HashMap<String, List<String>>();
		Set<String> groupedGroups = new HashSet<String>();
		Set<String> groupedSystems = new HashSet<String>();
		// Each group entry names the containing group (getTogroup) and the member group; the
		// member is recorded as contained so it does not become a root.
		for (ICICSObject entry : entries(GroupSystemGroupEntryType.getInstance(), plexContext)) {
			IGroupSystemGroupEntry groupEntry = (IGroupSystemGroupEntry) entry;
			add(memberGroups, groupEntry.getTogroup(), groupEntry.getGroupName());
			groupedGroups.add(groupEntry.getGroupName());
		}
		// Likewise, each system entry links a containing group to a member system.
		for (ICICSObject entry : entries(SystemSystemGroupEntryType.getInstance(), plexContext)) {
			ISystemSystemGroupEntry systemEntry = (ISystemSystemGroupEntry) entry;
			add(memberSystems, systemEntry.getGroup(), systemEntry.getSystemName());
			groupedSystems.add(systemEntry.getSystemName());
		}

		Map<ICICSTreeElement, List<ICICSTreeElement>> map = new HashMap<ICICSTreeElement, List<ICICSTreeElement>>();
		List<ICICSTreeElement> roots = new ArrayList<ICICSTreeElement>();
		for (ICICSObject group : groupsByName.values()) {
			// A group contained by any other group appears only beneath it; if the membership
			// tables could not be read, every group is a root.
			if (!groupedGroups.contains(group.getName())) {
				// Each root starts with an empty set of ancestors.
				roots.add(addGroup(map, null, group, groupsByName, systemsByName, memberGroups, memberSystems, new HashSet<String>()));
			}
		}
		for (ICICSObject system : systemsByName.values()) {
			if (!groupedSystems.contains(system.getName())) {
				// Systems that are in no group come after all the root groups.
				roots.add(new SystemInTreeElement(null, systemReference(system)));
			}
		}
		// The null key holds the top-level elements, even when the list is empty.
		map.put(null, roots);
		return map;
	}

	private ICICSTreeElement addGroup(Map<ICICSTreeElement, List<ICICSTreeElement>> map, ICICSTreeElement parent, ICICSObject group,
			Map<String, ICICSObject> groupsByName, Map<String, ICICSObject> systemsByName, Map<String, List<String>> memberGroups,
			Map<String, List<String>> memberSystems, Set<String> above) {
		ICICSTreeElement element = new SystemGroupInTreeElement(parent, groupReference(group));
		List<ICICSTreeElement> children = new ArrayList<ICICSTreeElement>();
		// The ancestor set now holds this group and every group above it on this branch.
		above.add(group.getName());
		for (String memberGroup : list(memberGroups, group.getName())) {
			// Member group names with no fetched definition are left out.
			ICICSObject member = groupsByName.get(memberGroup);
			// a group cannot be below itself
			if (member != null && !above.contains(memberGroup)) {
				// Each child gets its own copy of the set, so a group can appear under several
				// siblings but never below itself; with A containing B and C, and B containing C,
				// C shows under both A and B, while an entry putting A inside B is skipped below
				// A.
				children.add(addGroup(map, element, member, groupsByName, systemsByName, memberGroups, memberSystems, new HashSet<String>(above)));
			}
		}
		for (String memberSystem : list(memberSystems, group.getName())) {
			ICICSObject system = systemsByName.get(memberSystem);
			// A member system with no fetched definition is still shown, with a reference built
			// from the group's container and the entry's name.
			ICICSRegionDefinitionReference reference = system != null ? systemReference(system)
					: new CICSRegionDefinitionReference(group.getCICSContainer(), memberSystem);
			children.add(new SystemInTreeElement(element, reference));
		}
		// Leaves get no map entry, so a missing key means no children.
		if (!children.isEmpty()) {
			map.put(element, children);
		}
		return element;
	}

	/** The entries of a group membership table; none if they cannot be got. */
	private ICICSObject[] entries(ICICSType<?> type, IContext plexContext) {
		try {
			ICICSObject[] entries = cpsm.getDefinitions2(type, plexContext);
			// A null result is treated as an empty table.
			return entries == null ? new ICICSObject[0] : entries;
		} catch (CICSSystemManagerException e) {
			// A failed read is logged and treated as having no memberships.
			debug.warning("entries", type, e); //$NON-NLS-1$
			return new ICICSObject[0];
		}
	}

	private static void add(Map<String, List<String>> map, String key, String value) {
		// Entries missing either name are ignored.
		if (key == null || value == null) {
			return;
		}
		List<String> values = map.get(key);
		if (values == null) {
			values = new ArrayList<String>();
			map.put(key, values);
		}
		// Duplicate entries are dropped, and the first-seen order is kept.
		if (!values.contains(value)) {
			values.add(value);
		}
	}

	private static List<String> list(Map<String, List<String>> map, String key) {
		List<String> values = map.get(key);
		// The empty list returned for a missing key is not stored in the map.
		return values == null ? new ArrayList<String>() : values;
	}

	private static ICICSRegionGroupDefinitionReference groupReference(ICICSObject group) {
		Object reference = group.getCICSObjectReference();
		// The object's own reference is used when it has the right type; otherwise one is built
		// from its container and name.
		if (reference instanceof ICICSRegionGroupDefinitionReference) {
			return (ICICSRegionGroupDefinitionReference) reference;
		}
		return new CICSRegionGroupDefinitionReference(group.getCICSContainer(), group.getName());
	}

	private static ICICSRegionDefinitionReference systemReference(ICICSObject system) {
		Object reference = system.getCICSObjectReference();
		// Same fallback as groupReference, for systems.
		if (reference instanceof ICICSRegionDefinitionReference) {
			return (ICICSRegionDefinitionReference) reference;
		}
		return new CICSRegionDefinitionReference(system.getCICSContainer(), system.getName());
	}
}
