/*
 * Shows a system group's membership as a tree in a JFace TreeViewer, with Add and Remove buttons
 * unless the section is read-only. The caller's content provider fills the tree, and
 * TreeMembersBehaviour applies additions and removals through the undoable operation executor. A
 * SystemGroupTreeBinding, made on the first getBinding call, links the tree to the group's member
 * lists. getConflictErrorListener hands out a listener whose calls go to setConflicts, which marks
 * elements in the label provider and posts a count on the form's message manager. Both buttons
 * stay disabled until setEditable(true) is called.
 */
package com.ibm.cics.core.ui.editors.internal.groups.system;

import com.ibm.cics.core.model.CICSRegionDefinitionType;
import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.editors.ICICSTreeElement;
import com.ibm.cics.core.ui.editors.ICICSTreeElementErrorStatus;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.core.ui.editors.OpenCICSObjectReference;
import com.ibm.cics.core.ui.editors.SystemGroupInTreeElement;
import com.ibm.cics.core.ui.editors.SystemInTreeElement;
import com.ibm.cics.core.ui.editors.TreeContentProvider;
import com.ibm.cics.core.ui.editors.behaviour.IUndoableOperationExecutor;
import com.ibm.cics.core.ui.editors.behaviour.TreeMembersBehaviour;
import com.ibm.cics.core.ui.editors.binding.IBinding;
import com.ibm.cics.core.ui.editors.internal.groups.GroupEntryAdapter;
import com.ibm.cics.model.CICSActionException;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSRegionDefinition;
import com.ibm.cics.model.ICICSRegionDefinitionReference;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSRegionGroupDefinitionReference;
import com.ibm.cics.model.ICPSMDefinitionContainer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Section showing the members of a system group as a tree: the systems and system groups that are
 * direct members at the top, and under each member group its own members (read from the CICSplex).
 * Unless read-only, direct members can be added (from the systems and groups of the CICSplex) and
 * removed; members of member groups cannot. Members in conflict (see
 * {@link SystemGroupConflictsSection}) are marked and counted.
 */
public class SystemGroupTreeSection extends org.eclipse.ui.forms.SectionPart {


	/**
	 * Hears which members of the tree are in conflict, and why.
	 */
	public interface IConflictErrorListener {
		/**
		 * @param conflicts the members in conflict, with the reason of each; empty when there are none
		 */
		void conflictsChanged(Map<ICICSTreeElement, String> conflicts);
	}

	/**
	 * Identity key for the form message about conflicts, so setConflicts can remove and replace
	 * its own message without touching other messages on the control.
	 */
	private static final Object CONFLICTS_MESSAGE_KEY = new Object();

	private final IMessageManager messageManager;
	private final IUndoableOperationExecutor executor;
	private final ICICSRegionGroupDefinition group;
	private final boolean readOnly;
	private final TreeViewer treeViewer;
	private final TreeMembersBehaviour treeBehaviour;
	private final SystemGroupTreeElementLabelProvider labelProvider;
	/**
	 * The parent of the direct members: the group itself, at the top of the tree.
	 */
	private final SystemGroupInTreeElement groupElement;
	/**
	 * Elements now marked as in conflict, each with its tooltip reason; kept so the next
	 * setConflicts call can unmark exactly these before marking the new set.
	 */
	private final Map<ICICSTreeElement, String> conflicts = new HashMap<ICICSTreeElement, String>();
	/**
	 * Both buttons stay null when the section is read-only, so every use checks for null.
	 */
	private Button addButton;
	private Button removeButton;
	/**
	 * Set from outside through setEditable and combined with readOnly in updateButtons.
	 */
	private boolean editable;
	/**
	 * addMembers calls this after adding, so getBinding must have been called before the Add
	 * button is used.
	 */
	private SystemGroupTreeBinding binding;

	/**
	 * Each call replaces the whole conflict set through setConflicts rather than merging with it.
	 */
	private final IConflictErrorListener conflictErrorListener = new IConflictErrorListener() {
		@Override
		public void conflictsChanged(Map<ICICSTreeElement, String> newConflicts) {
			setConflicts(newConflicts);
		}
	};

	public SystemGroupTreeSection(Composite parent, FormToolkit toolkit, IMessageManager messageManager, IUndoableOperationExecutor executor, String title,
			TreeContentProvider<ICICSTreeElement> contentProvider, boolean readOnly, ICICSRegionGroupDefinition group) {
		super(parent, toolkit, Section.TITLE_BAR);
		this.messageManager = messageManager;
		this.executor = executor;
		this.group = group;
		this.readOnly = readOnly;
		// The root element has no parent; members added later are created with it as their parent.
		this.groupElement = new SystemGroupInTreeElement(null, group.getCICSObjectReference());

		Section section = getSection();
		section.setText(title);
		Composite client = toolkit.createComposite(section);
		// The second column holds the buttons, which are only created when the section is
		// writable.
		client.setLayout(GridLayoutFactory.fillDefaults().numColumns(readOnly ? 1 : 2).margins(2, 2).create());
		section.setClient(client);

		// MULTI lets several members be selected and removed in one go.
		Tree tree = toolkit.createTree(client, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		tree.setLayoutData(GridDataFactory.fillDefaults().grab(true, true).hint(200, 150).create());
		treeViewer = new TreeViewer(tree);
		treeViewer.setContentProvider(contentProvider);
		labelProvider = new SystemGroupTreeElementLabelProvider(group);
		treeViewer.setLabelProvider(labelProvider);
		ColumnViewerToolTipSupport.enableFor(treeViewer);
		treeBehaviour = new TreeMembersBehaviour(treeViewer, executor);

		if (!readOnly) {
			Composite buttons = toolkit.createComposite(client);
			buttons.setLayout(GridLayoutFactory.fillDefaults().create());
			buttons.setLayoutData(GridDataFactory.fillDefaults().align(SWT.FILL, SWT.BEGINNING).create());
			addButton = toolkit.createButton(buttons, Messages.getString("SystemGroupTreeSection.add"), SWT.PUSH); //$NON-NLS-1$
			addButton.setLayoutData(GridDataFactory.fillDefaults().create());
			addButton.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					addMembers();
				}
			});
			removeButton = toolkit.createButton(buttons, Messages.getString("SystemGroupTreeSection.remove"), SWT.PUSH); //$NON-NLS-1$
			removeButton.setLayoutData(GridDataFactory.fillDefaults().create());
			removeButton.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					removeSelectedMembers();
				}
			});
			// Whether Remove is enabled depends on the selection, so the button state is
			// recomputed on every selection change.
			treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
				@Override
				public void selectionChanged(SelectionChangedEvent event) {
					updateButtons();
				}
			});
		}
		// Sets the initial state; editable is still false here, so both buttons start disabled.
		updateButtons();
	}

	@Override
	public void initialize(IManagedForm form) {
		super.initialize(form);
		// Opening a double-clicked object needs a workbench site, which only a form page supplies;
		// in any other container double-click does nothing.
		if (form.getContainer() instanceof IFormPage) {
			final IWorkbenchPartSite site = ((IFormPage) form.getContainer()).getSite();
			treeViewer.addDoubleClickListener(new IDoubleClickListener() {
				@Override
				public void doubleClick(DoubleClickEvent event) {
					Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
					// Elements without an object reference cannot be opened and are ignored.
					if (element instanceof ICICSTreeElement && ((ICICSTreeElement) element).getCICSObjectReference() != null) {
						OpenCICSObjectReference.open(site, ((ICICSTreeElement) element).getCICSObjectReference());
					}
				}
			});
		}
	}

	/**
	 * @return the binding of the tree to the group's member lists (a {@link SystemGroupTreeBinding})
	 */
	public IBinding getBinding(GroupEntryAdapter adapter, ICICSRegionGroupDefinition systemGroup) {
		// Made once; later calls return the same binding and ignore their arguments.
		if (binding == null) {
			binding = new SystemGroupTreeBinding(treeBehaviour, getSection().getText(), adapter, systemGroup, groupElement, executor, this);
		}
		return binding;
	}

	public IConflictErrorListener getConflictErrorListener() {
		return conflictErrorListener;
	}

	/**
	 * @return how many members are in conflict
	 */
	public int getConflictErrorCount() {
		return conflicts.size();
	}

	Control getControl() {
		return treeViewer.getControl();
	}

	/**
	 * Members can be added and removed only while editable (and never when the section is read-only).
	 */
	void setEditable(boolean editable) {
		this.editable = editable;
		// updateButtons reads the viewer's selection, so it is skipped once the tree is disposed;
		// the flag is still stored.
		if (!treeViewer.getControl().isDisposed()) {
			updateButtons();
		}
	}

	private void updateButtons() {
		if (addButton != null && !addButton.isDisposed()) {
			addButton.setEnabled(editable && !readOnly);
		}
		if (removeButton != null && !removeButton.isDisposed()) {
			// Remove also needs at least one selected element that getRemovableSelection keeps.
			removeButton.setEnabled(editable && !readOnly && !getRemovableSelection().isEmpty());
		}
	}

	/**
	 * @return the selected direct members
	 */
	private List<Object> getRemovableSelection() {
		List<Object> removable = new ArrayList<Object>();
		for (Object element : ((IStructuredSelection) treeViewer.getSelection()).toList()) {
			// Elements the label provider does not report as enabled are dropped both from the
			// button state and from the removal.
			if (labelProvider.isElementEnabled(element)) {
				removable.add(element);
			}
		}
		return removable;
	}

	private void removeSelectedMembers() {
		List<Object> removable = getRemovableSelection();
		if (!removable.isEmpty()) {
			// Removal goes through TreeMembersBehaviour, which holds the undoable operation
			// executor.
			treeBehaviour.remove(removable);
		}
		// Recomputes the button state after the removal.
		updateButtons();
	}

	/**
	 * Lets the user pick systems and system groups of the CICSplex that are not direct members yet (nor
	 * the group itself), and adds them as direct members.
	 */
	private void addMembers() {
		final List<ICICSObject> candidates = new ArrayList<ICICSObject>();
		// A one-element array lets the Runnable hand back the exception, since it cannot assign a
		// local variable of the enclosing method.
		final CICSActionException[] failure = new CICSActionException[1];
		// The fetch runs synchronously on the UI thread under a busy cursor; the dialog is only
		// opened after it has finished.
		BusyIndicator.showWhile(treeViewer.getControl().getDisplay(), new Runnable() {
			@Override
			public void run() {
				ICPSMDefinitionContainer container = group.getCICSContainer();
				try {
					// Systems are added first and then system groups, and that is the order passed
					// to the dialog.
					candidates.addAll(container.getCICSObjectSet(CICSRegionDefinitionType.getInstance()).get());
					candidates.addAll(container.getCICSObjectSet(CICSRegionGroupDefinitionType.getInstance()).get());
				} catch (CICSActionException e) {
					failure[0] = e;
				}
			}
		});
		// On a failed fetch the user sees the error and nothing is added; any candidates fetched
		// before the failure are discarded.
		if (failure[0] != null) {
			MessageDialog.openError(treeViewer.getControl().getShell(), Messages.getString("SystemGroupTreeSection.addDialog.title"), //$NON-NLS-1$
					Messages.getString("SystemGroupTreeSection.addDialog.fetchFailed", failure[0].getMessage())); //$NON-NLS-1$
			return;
		}
		Set<String> members = new HashSet<String>();
		Map<ICICSTreeElement, List<ICICSTreeElement>> tree = treeBehaviour.getTreeMap();
		// The tree map keys children by parent; the elements under the null key are what this
		// method treats as the existing members.
		List<ICICSTreeElement> roots = tree.get(null);
		if (roots != null) {
			for (ICICSTreeElement root : roots) {
				members.add(keyOf(root));
			}
		}
		List<ICICSObject> choices = new ArrayList<ICICSObject>();
		for (ICICSObject candidate : candidates) {
			boolean isGroup = candidate instanceof ICICSRegionGroupDefinition;
			// The group itself is never offered; matching is by name and only against groups, so a
			// system with the same name can still be offered.
			if (isGroup && candidate.getName().equals(group.getName())) {
				continue;
			}
			// The prefixes must match keyOf: a group named X gives "G:X" and a system named X
			// gives "S:X", so an existing member of one kind does not hide a candidate of the
			// other.
			if (!members.contains((isGroup ? "G:" : "S:") + candidate.getName())) { //$NON-NLS-1$ //$NON-NLS-2$
				choices.add(candidate);
			}
		}
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(treeViewer.getControl().getShell(), new CandidateLabelProvider());
		dialog.setTitle(Messages.getString("SystemGroupTreeSection.addDialog.title")); //$NON-NLS-1$
		dialog.setMessage(Messages.getString("SystemGroupTreeSection.addDialog.message", group.getName())); //$NON-NLS-1$
		dialog.setMultipleSelection(true);
		dialog.setElements(choices.toArray());
		// Cancel, or OK with no result, leaves the group unchanged.
		if (dialog.open() != ElementListSelectionDialog.OK || dialog.getResult() == null) {
			return;
		}
		List<ICICSTreeElement> toAdd = new ArrayList<ICICSTreeElement>();
		for (Object chosen : dialog.getResult()) {
			// Groups are tested before systems and any other result type is dropped; each new
			// element gets the root group element as its parent.
			if (chosen instanceof ICICSRegionGroupDefinition) {
				toAdd.add(new SystemGroupInTreeElement(groupElement, ((ICICSRegionGroupDefinition) chosen).getCICSObjectReference()));
			} else if (chosen instanceof ICICSRegionDefinition) {
				toAdd.add(new SystemInTreeElement(groupElement, ((ICICSRegionDefinition) chosen).getCICSObjectReference()));
			}
		}
		if (!toAdd.isEmpty()) {
			treeBehaviour.add(toAdd);
			// the members of an added group are read and shown, so that a loop shows at once
			binding.showMembersRead();
		}
	}

	/**
	 * @return a key that tells members apart: kind and name
	 */
	static String keyOf(ICICSTreeElement element) {
		// Groups are keyed by their reference's group name and systems by name; anything else
		// falls back to its label under a "?:" prefix, which never equals a G or S key.
		if (element.getCICSObjectReference() instanceof ICICSRegionGroupDefinitionReference) {
			return "G:" + ((ICICSRegionGroupDefinitionReference) element.getCICSObjectReference()).getGroup(); //$NON-NLS-1$
		}
		if (element.getCICSObjectReference() instanceof ICICSRegionDefinitionReference) {
			return "S:" + ((ICICSRegionDefinitionReference) element.getCICSObjectReference()).getName(); //$NON-NLS-1$
		}
		return "?:" + element.getLabel(); //$NON-NLS-1$
	}

	/**
	 * Marks the members in conflict (the others are unmarked), and says on the form how many there
	 * are.
	 */
	private void setConflicts(Map<ICICSTreeElement, String> newConflicts) {
		// Unmarks the previous conflicts first, so an element no longer in conflict loses its
		// tooltip and error flag.
		for (ICICSTreeElement element : conflicts.keySet()) {
			labelProvider.clearErrorToolTip(element);
			if (element instanceof ICICSTreeElementErrorStatus) {
				((ICICSTreeElementErrorStatus) element).setError(false);
			}
		}
		conflicts.clear();
		// The entries are copied, so later changes to the caller's map do not reach this section.
		conflicts.putAll(newConflicts);
		for (Map.Entry<ICICSTreeElement, String> conflict : conflicts.entrySet()) {
			labelProvider.setErrorToolTip(conflict.getKey(), conflict.getValue());
			if (conflict.getKey() instanceof ICICSTreeElementErrorStatus) {
				((ICICSTreeElementErrorStatus) conflict.getKey()).setError(true);
			}
		}
		Control control = treeViewer.getControl();
		// The conflict state is updated even when the tree is disposed, but the viewer and form
		// are then left alone.
		if (control.isDisposed()) {
			return;
		}
		// Passing true also refreshes the labels of existing elements, so the new marks show.
		treeViewer.refresh(true);
		if (messageManager != null) {
			// The old message is always removed first, and a new one is added only when there are
			// conflicts; with three conflicts the message is formatted with 3 and shown as an
			// error on the tree.
			messageManager.removeMessage(CONFLICTS_MESSAGE_KEY, control);
			if (!conflicts.isEmpty()) {
				messageManager.addMessage(CONFLICTS_MESSAGE_KEY, MessageFormat.format(Messages.getString("SystemGroupTreeSection.conflicts"), conflicts.size()), null, //$NON-NLS-1$
						IMessageProvider.ERROR, control);
			}
		}
	}

	/**
	 * @return the members in conflict, with their reasons
	 */
	Map<ICICSTreeElement, String> getConflicts() {
		// A read-only view of the live map, so it reflects later setConflicts calls.
		return Collections.unmodifiableMap(conflicts);
	}

	/**
	 * Labels a system or group that can be added: its name and type, with its type's image.
	 */
	private static class CandidateLabelProvider extends LabelProvider {
		@Override
		public String getText(Object element) {
			ICICSObject object = (ICICSObject) element;
			// The type's description is looked up by the type's resource table name; the image
			// below uses the same key.
			return object.getName() + " - " + com.ibm.cics.core.ui.Messages.getTableDescription(object.getObjectType().getResourceTableName()); //$NON-NLS-1$
		}

		@Override
		public Image getImage(Object element) {
			return UIPlugin.getTableImage(((ICICSObject) element).getObjectType().getResourceTableName());
		}
	}
}
