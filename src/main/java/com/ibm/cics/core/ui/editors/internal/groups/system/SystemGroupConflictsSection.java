/*
 * Keeps a table of conflicting and newly added members of a system group in step with the group's
 * member tree. The tree behaviour pushes each new tree map through the change-input listener,
 * which stores it in lastTree and calls update(). update() rebuilds the rows and reports the
 * conflicts to the listener. The user picks each added system's inheritance from a combo in the
 * detail column; the choices live in inheritValues until resetInheritValues() clears them. Callers
 * read them with getInheritValueForSystem.
 */
package com.ibm.cics.core.ui.editors.internal.groups.system;

import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.editors.ICICSTreeElement;
import com.ibm.cics.core.ui.editors.IExplorerEditorInput;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.core.ui.editors.SystemGroupInTreeElement;
import com.ibm.cics.core.ui.editors.SystemInTreeElement;
import com.ibm.cics.core.ui.editors.behaviour.IChangeInputListener;
import com.ibm.cics.model.ICICSRegionDefinitionReference;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSRegionGroupDefinitionReference;
import com.ibm.cics.model.ISystemSystemGroupEntry;
import com.ibm.cics.model.actions.ICICSRegionDefinitionAddtogrp.Wlmspc_inhrtValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Section listing what needs attention before the members of a system group are saved: members in
 * conflict (a member twice, the group in itself, or a member group that holds this group), and the
 * systems being added, each with the way it inherits the group's workload specification (chosen in
 * the table; Do not inherit unless the user chooses otherwise). The conflicts are reported to the
 * members tree.
 */
public class SystemGroupConflictsSection extends SectionPart {


	/**
	 * Property of the editor input holding the group's system entries as they were read; update()
	 * treats a system root whose name is not among them as being added.
	 */
	private static final String ORIGINAL_SYSTEMS_ID = SystemGroupTreeBinding.SYSTEM_ENTRIES_ID + ".original"; //$NON-NLS-1$

	/** The ways a system added to the group can inherit the group's workload specification. */
	private static final Wlmspc_inhrtValue[] INHERIT_VALUES = { Wlmspc_inhrtValue.NONE, Wlmspc_inhrtValue.NOFORCE, Wlmspc_inhrtValue.FORCE };

	/**
	 * A row of the table: a member in conflict (with the reason) or a system being added.
	 */
	private static final class Row {
		/**
		 * The member the row is about, used for its label and image.
		 */
		final ICICSTreeElement element;
		/**
		 * The reason the member is in conflict, or null for a system being added; null also makes
		 * the row editable.
		 */
		final String conflict;

		Row(ICICSTreeElement element, String conflict) {
			this.element = element;
			this.conflict = conflict;
		}
	}

	private final ICICSRegionGroupDefinition group;
	private final SystemGroupTreeSection.IConflictErrorListener conflictErrorListener;
	private final IExplorerEditorInput groupMembersEditorInput;
	private final TableViewer tableViewer;
	/**
	 * Keyed by member label, not by element, so a choice survives update() rebuilding the rows. A
	 * missing key means NONE.
	 */
	private final Map<String, Wlmspc_inhrtValue> inheritValues = new HashMap<String, Wlmspc_inhrtValue>();
	/**
	 * Null until the first tree arrives. The null key holds the roots; any other key holds a
	 * member group's children.
	 */
	private Map<ICICSTreeElement, List<ICICSTreeElement>> lastTree;

	private final IChangeInputListener changeInputListener = new IChangeInputListener() {
		@Override
		public void setTreeMapInput(Map<ICICSTreeElement, List<ICICSTreeElement>> treeMapInput) {
			// Stored before update(), because update() and holdsThisGroup both read lastTree.
			lastTree = treeMapInput;
			update();
		}
	};

	public SystemGroupConflictsSection(Composite parent, FormToolkit toolkit, String title, ICICSRegionGroupDefinition group,
			SystemGroupTreeSection.IConflictErrorListener conflictErrorListener, IExplorerEditorInput groupMembersEditorInput) {
		super(parent, toolkit, Section.TITLE_BAR);
		this.group = group;
		this.conflictErrorListener = conflictErrorListener;
		this.groupMembersEditorInput = groupMembersEditorInput;

		Section section = getSection();
		section.setText(title);
		Composite client = toolkit.createComposite(section);
		client.setLayout(GridLayoutFactory.fillDefaults().margins(2, 2).create());
		section.setClient(client);

		Label description = toolkit.createLabel(client, Messages.getString("SystemGroupConflictsSection.description"), SWT.WRAP); //$NON-NLS-1$
		// The width hint lets the wrapping label lay out at 200 pixels instead of widening the
		// section to fit its whole text.
		description.setLayoutData(GridDataFactory.fillDefaults().grab(true, false).hint(200, SWT.DEFAULT).create());

		Table table = toolkit.createTable(client, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.setLayoutData(GridDataFactory.fillDefaults().grab(true, true).hint(200, 80).create());
		tableViewer = new TableViewer(table);
		tableViewer.setContentProvider(ArrayContentProvider.getInstance());

		TableViewerColumn memberColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		memberColumn.getColumn().setText(Messages.getString("SystemGroupConflictsSection.memberColumn")); //$NON-NLS-1$
		memberColumn.getColumn().setWidth(150);
		memberColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((Row) element).element.getLabel();
			}

			@Override
			public Image getImage(Object element) {
				Row row = (Row) element;
				// Conflict rows get the error image; added systems get the image of their resource
				// table.
				if (row.conflict != null) {
					return UIPlugin.getImage(UIPlugin.IMGD_ERROR);
				}
				return UIPlugin.getTableImage(row.element.getCICSObjectReference().getCICSType().getResourceTableName());
			}
		});

		TableViewerColumn detailColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		detailColumn.getColumn().setText(Messages.getString("SystemGroupConflictsSection.detailColumn")); //$NON-NLS-1$
		detailColumn.getColumn().setWidth(400);
		detailColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				Row row = (Row) element;
				if (row.conflict != null) {
					return row.conflict;
				}
				return inheritText(getInheritValueForSystem(row.element.getLabel()));
			}
		});
		detailColumn.setEditingSupport(new EditingSupport(tableViewer) {
			@Override
			protected boolean canEdit(Object element) {
				// Only added systems have an inheritance to choose; conflict rows are read-only.
				return ((Row) element).conflict == null;
			}

			@Override
			protected CellEditor getCellEditor(Object element) {
				// Items are built in INHERIT_VALUES order, so combo index i stands for
				// INHERIT_VALUES[i]; getValue and setValue both rely on this.
				String[] items = new String[INHERIT_VALUES.length];
				for (int i = 0; i < items.length; i++) {
					items[i] = inheritText(INHERIT_VALUES[i]);
				}
				return new ComboBoxCellEditor(tableViewer.getTable(), items, SWT.READ_ONLY);
			}

			@Override
			protected Object getValue(Object element) {
				Wlmspc_inhrtValue value = getInheritValueForSystem(((Row) element).element.getLabel());
				for (int i = 0; i < INHERIT_VALUES.length; i++) {
					if (INHERIT_VALUES[i] == value) {
						return Integer.valueOf(i);
					}
				}
				// Reached only for a value outside INHERIT_VALUES; index 0 is NONE.
				return Integer.valueOf(0);
			}

			@Override
			protected void setValue(Object element, Object value) {
				// Anything but an Integer becomes -1, which the range check rejects, so the
				// previous choice stays.
				int index = value instanceof Integer ? ((Integer) value).intValue() : -1;
				if (index >= 0 && index < INHERIT_VALUES.length) {
					inheritValues.put(((Row) element).element.getLabel(), INHERIT_VALUES[index]);
					// Refreshes only this row's labels so the new choice shows, without rebuilding
					// the table through update().
					tableViewer.update(element, null);
				}
			}
		});
		// Empty until the first tree map arrives.
		tableViewer.setInput(new Row[0]);
	}

	private static String inheritText(Wlmspc_inhrtValue value) {
		// The key comes from the constant's name, e.g. NOFORCE gives
		// SystemGroupConflictsSection.inherit.NOFORCE, so the bundle needs one key per value.
		return Messages.getString("SystemGroupConflictsSection.inherit." + value.name()); //$NON-NLS-1$
	}

	public IChangeInputListener getChangeInputListener() {
		return changeInputListener;
	}

	/**
	 * @return how the system, when it is added to the group, inherits the group's workload
	 *         specification
	 */
	public Wlmspc_inhrtValue getInheritValueForSystem(String systemName) {
		Wlmspc_inhrtValue value = inheritValues.get(systemName);
		// A system never edited gets NONE.
		return value != null ? value : Wlmspc_inhrtValue.NONE;
	}

	/**
	 * Forgets the choices made for added systems (once they are saved).
	 */
	public void resetInheritValues() {
		inheritValues.clear();
		// Rebuilds the rows so added systems show NONE again; the conflicts are reported again as
		// well.
		update();
	}

	/**
	 * Works out the conflicts and the systems being added from the tree, reports the conflicts and
	 * shows both.
	 */
	private void update() {
		// A LinkedHashMap keeps the conflicts in tree order for the listener.
		Map<ICICSTreeElement, String> conflicts = new LinkedHashMap<ICICSTreeElement, String>();
		List<Row> rows = new ArrayList<Row>();
		// With no tree yet, there are no rows, but an empty conflict map is still reported below.
		List<ICICSTreeElement> roots = lastTree != null ? lastTree.get(null) : null;
		Set<String> originalSystems = new HashSet<String>();
		// If the property is absent or not a List, the set stays empty and every system root
		// counts as added.
		Object original = groupMembersEditorInput.getPropertyValue(ORIGINAL_SYSTEMS_ID);
		if (original instanceof List<?>) {
			for (Object entry : (List<?>) original) {
				if (entry instanceof ISystemSystemGroupEntry) {
					originalSystems.add(((ISystemSystemGroupEntry) entry).getSystemName());
				}
			}
		}
		if (roots != null) {
			Set<String> seen = new HashSet<String>();
			for (ICICSTreeElement root : roots) {
				String conflict = null;
				String key = SystemGroupTreeSection.keyOf(root);
				// Only later occurrences of a key conflict. For roots A, B, A, the third is the
				// duplicate, while the first A can still be listed as an added system.
				if (!seen.add(key)) {
					conflict = Messages.getString("SystemGroupConflictsSection.duplicate", root.getLabel(), group.getName()); //$NON-NLS-1$
				} else if (root instanceof SystemGroupInTreeElement) {
					// Checked only for a first occurrence, and self before cycle, so each root
					// gets at most one reason.
					String name = ((ICICSRegionGroupDefinitionReference) root.getCICSObjectReference()).getGroup();
					if (name.equals(group.getName())) {
						conflict = Messages.getString("SystemGroupConflictsSection.self", group.getName()); //$NON-NLS-1$
					} else if (holdsThisGroup(root, new HashSet<ICICSTreeElement>())) {
						conflict = Messages.getString("SystemGroupConflictsSection.cycle", name, group.getName()); //$NON-NLS-1$
					}
				}
				// A root gets a conflict row or an added-system row, never both. Systems already
				// in the group and non-conflicting groups get no row.
				if (conflict != null) {
					conflicts.put(root, conflict);
					rows.add(new Row(root, conflict));
				} else if (root instanceof SystemInTreeElement && root.getCICSObjectReference() instanceof ICICSRegionDefinitionReference
						&& !originalSystems.contains(((ICICSRegionDefinitionReference) root.getCICSObjectReference()).getName())) {
					rows.add(new Row(root, null));
				}
			}
		}
		// Called on every update, even with an empty map, so errors from an earlier tree are
		// cleared.
		conflictErrorListener.conflictsChanged(conflicts);
		// The listener can fire when the table no longer exists; conflicts are still reported, but
		// the rows are dropped.
		if (!tableViewer.getControl().isDisposed()) {
			tableViewer.setInput(rows.toArray(new Row[rows.size()]));
		}
	}

	/**
	 * @return whether this group is among the members (at any depth) of the member group
	 */
	private boolean holdsThisGroup(ICICSTreeElement element, Set<ICICSTreeElement> visited) {
		// The visited set stops the search on a shared or cyclic subtree, and a repeat counts as
		// not holding.
		if (!visited.add(element) || lastTree == null) {
			return false;
		}
		// A group whose members are still being read has only a loading element as its child,
		// which matches neither test, so it counts as not holding this group yet.
		List<ICICSTreeElement> children = lastTree.get(element);
		if (children == null) {
			return false;
		}
		for (ICICSTreeElement child : children) {
			// Example: this group G, root H with child K, and K with child G. H's child K is not
			// G, so the search recurses into K, whose child G gives true.
			if (child instanceof SystemGroupInTreeElement
					&& ((ICICSRegionGroupDefinitionReference) child.getCICSObjectReference()).getGroup().equals(group.getName())) {
				return true;
			}
			if (holdsThisGroup(child, visited)) {
				return true;
			}
		}
		return false;
	}
}
