/*
 * Builds a form where the user enters an uppercase list name to which the selected group
 * definitions will be added, and checks that name against lists fetched on a background thread.
 * The constructor starts that thread. It loads list definitions through the first group's cpsm in
 * the origin's context or scope, keeps only the lists that every group may be added to, and then
 * posts listDataAvailable to the UI thread. createControls may run before or after the fetch ends,
 * and both paths feed content-assist proposals and call stateChanged so that isComplete runs
 * again. Whether origin carries a non-null scope decides both the list type fetched and whether a
 * CSD add action or a resource description add action is built.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.CSDListDefinitionType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.ResourceDescriptionDefinitionType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.core.ui.editors.controls.CICSObjectContentProposalProvider;
import com.ibm.cics.core.ui.editors.wizards.LazyContentAssistCommandAdapter;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.ICICSAction;
import com.ibm.cics.sm.comm.ICICSOperation;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IScopedContext;
import com.ibm.cics.sm.comm.SystemManagerActions;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Provides the UI to add groups to a target list.
 *
 */
public class AddGroupsToListUIDelegate extends AbstractOperationUIDelegate<IDefinition> {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd 5655-Y04 (c) Copyright Acme Ltd. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * The background fetch, created at most once by loadValidTargets; createControls checks
	 * whether it is still alive to tell if results have already been posted.
	 */
	private Thread thread;
	/**
	 * Written by the worker only after the map is filled, so the UI thread can tell "still
	 * fetching" (empty, false) from "fetched, none permitted" (empty, true).
	 */
	private volatile boolean listsLoaded;
	private IContext origin;
	private final List<? extends IDefinition> groups;
	/**
	 * Maps list name to list object. The worker fills it while the UI thread reads it, and it is
	 * set to null when the fetch returns no lists at all, which isComplete reports as a fetch
	 * failure.
	 */
	private Map<String, ICICSObject> targetLists = Collections.synchronizedMap(new HashMap<String, ICICSObject>());
	private Text targetListText;
	private CICSObjectContentProposalProvider contentProposalProvider;
	/**
	 * A suggested name that isComplete accepts without checking it against the fetched lists,
	 * until the user first edits the text.
	 */
	private String initialTargetListName;
	private Display display;

	public AddGroupsToListUIDelegate(List<? extends IDefinition> groups, IContext origin) {
		this.groups = groups;
		this.origin = origin;

		// Fetching starts at construction, before any widgets exist, so results may be ready by
		// the time createControls runs.
		loadValidTargets();
	}

	/**
	 * Suggest a name for the target list that is initially displayed.
	 * @param targetListName
	 */
	public void setTargetListName(String targetListName) {
		this.initialTargetListName = targetListName;
	}

	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}

	public void createControls(Composite parent) {
		display = parent.getDisplay();

		GridLayout layout = new GridLayout(2,false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		parent.setLayout(layout);

		Label targetListLabel = new Label(parent, SWT.NONE);
		targetListLabel.setText(Messages.getString("AddGroupsToListUIDelegate.listName")); //$NON-NLS-1$
		TextInput targetListTextInput = new TextInput(parent, targetListLabel);
		targetListTextInput.setNumberOfCharacters(8);
		targetListText = targetListTextInput.text;

		EnsureUppercaseListener.attach(targetListText);

		if (initialTargetListName != null) {
			targetListText.setText(initialTargetListName);
		}

		targetListText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Once the user edits the field, even retyping the suggested name is checked
				// against the fetched lists.
				initialTargetListName = null;
				stateChanged();
			}
		});

		contentProposalProvider = new CICSObjectContentProposalProvider();
		final LazyContentAssistCommandAdapter contentProposalAdapter = new LazyContentAssistCommandAdapter(
				targetListText, new TextContentAdapter(), contentProposalProvider, null, null, true);
		contentProposalAdapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
		contentProposalProvider.addListener(new CICSObjectContentProposalProvider.Listener() {
			@Override
			public void dataAvailable() {
				// dataAvailable may be called off the UI thread, so the popup refresh is posted to
				// the display thread.
				display.asyncExec(new Runnable() {
					@Override
					public void run() {
						contentProposalAdapter.updatePopupContents();
					}
				});
			}
		});

		// The constructor always starts the thread, so it is non-null here. If it has already
		// finished, its posted listDataAvailable may have run while targetListText was still null
		// and done nothing, so the results are applied now. If it is still alive, the posted
		// runnable will apply them later.
		if (thread != null && !thread.isAlive()) {
			listDataAvailable();
		}
	}

	private boolean isOriginCSD() {
		return origin instanceof IScopedContext && ((IScopedContext) origin).getScope() != null;
	}

	private void loadValidTargets() {
		if (thread == null) {
			thread = new Thread() {
				@Override
				public void run() {
					info(Messages.getString("AddGroupsToListUIDelegate.fetching")); //$NON-NLS-1$

					ICICSType listType = isOriginCSD() ? CSDListDefinitionType.getInstance() : ResourceDescriptionDefinitionType.getInstance();

					// Needs at least one group; the cpsm of the first group serves the fetch and
					// the permission checks for all groups.
					ICPSM cpsm = ((ICoreObject) groups.get(0)).getCPSM();
					final IContext originContext;
					if (isOriginCSD()) {
						originContext = new ScopedContext(origin.getContext(), ((IScopedContext) origin).getScope());
					} else {
						originContext = new Context(origin.getContext());
					}

					cpsm.getModel(listType, originContext);

					ICICSObject[] lists = cpsm.getDefinitions(listType, originContext);

					if (lists.length != 0) {
						// Only lists that every group is permitted to be added to are offered
						listLoop:
						for (ICICSObject list : lists) {
							ICICSOperation operation;
							if (isOriginCSD()) {
								SystemManagerActions.CSDAddAction op = new SystemManagerActions.CSDAddAction();
								op.setTargetCSDList(list.getName());
								operation = op;
							} else {
								SystemManagerActions.AddToResourceDescriptionAction op = new SystemManagerActions.AddToResourceDescriptionAction();
								op.setTargetResourceDescription(list.getName());
								operation = op;
							}
							// One denied group is enough to drop a list: with groups A and B and
							// list L, if A is permitted but B is not, the labelled continue skips
							// L before it is put in the map.
							for (IDefinition group : groups) {
								if (!cpsm.checkPermission(operation, group)) {
									continue listLoop;
								}
							}
							targetLists.put(list.getName(), list);
						}
					} else {
						// null, unlike an empty map, marks that no lists came back at all.
						targetLists = null;
					}
					listsLoaded = true;

					// Results are applied on the UI thread, because listDataAvailable touches
					// widgets.
					Display.getDefault().asyncExec(new Runnable() {
						@Override
						public void run() {
							listDataAvailable();
						}
					});

					// Clears the fetching message shown at the start of run.
					info(null);
				}
			};
			thread.start();
		}
	}

	private void listDataAvailable() {
		// The controls may not exist yet, or the dialog may have closed while the fetch ran, so a
		// missing or disposed widget is not touched; createControls applies results that came early.
		if (targetListText != null && !targetListText.isDisposed()) {
			if (targetLists != null) {
				// Only the permitted lists become proposals; nothing is set when the fetch
				// returned no lists.
				contentProposalProvider.setProposals(targetLists.values());
			}
			stateChanged();
		}
	}

	/**
	 * The list name is read at call time, so a resource description add can receive an empty name,
	 * which isComplete accepts in that mode.
	 */
	public IOperationExecutionDelegate<? super ICICSObject> getExecutionDelegate() {
		ICICSAction op;
		if (isOriginCSD()) {
			SystemManagerActions.CSDAddAction csdOp = new SystemManagerActions.CSDAddAction();
			csdOp.setTargetCSDList(targetListText.getText());
			op =  csdOp;
		} else {
			SystemManagerActions.AddToResourceDescriptionAction basOp = new SystemManagerActions.AddToResourceDescriptionAction();
			basOp.setTargetResourceDescription(targetListText.getText());
			op = basOp;
		}

		return new PerformExecutionDelegate(op);
	}

	public String getOperationName() {
		return Messages.getString("AddGroupsToListUIDelegate.addGroupToList"); //$NON-NLS-1$
	}

	/**
	 * Whether the target of the add is the same as the source context of the operation.
	 * This is not currently detected, so it always returns false.
	 */
	private boolean targetIsOrigin() {
		return false;
	}

	/**
	 * Checks run in order and the first match decides. For example, after loading, a typed name
	 * "NEWLIST" that is not in the map gives a warning and true in CSD mode, but an error and
	 * false in resource description mode.
	 */
	public boolean isComplete() {
		if (targetIsOrigin()) {
			error(""); //$NON-NLS-1$
			return false;
		}

		if ("".equals(targetListText.getText())) { //$NON-NLS-1$
			if (isOriginCSD()) {
				error(Messages.getString("AddGroupsToListUIDelegate.csdListNameMandatory")); //$NON-NLS-1$
				return false;
			} else {
				return true;
			}
		}

		if (initialTargetListName != null && initialTargetListName.equals(targetListText.getText())) {
			return true;
		}

		// With no lists fetched, the name cannot be checked, so it is accepted with a warning.
		if (targetLists == null) {
			warning(Messages.getString("AddGroupsToListUIDelegate.fetchFail")); //$NON-NLS-1$
			return true;
		}

		if (targetLists.isEmpty() && !listsLoaded) {
			// An empty map before the fetch has finished means it is still running, so a warning
			// is shown and input is still accepted.
			warning(Messages.getString("validating")); //$NON-NLS-1$
			return true;
		}

		if (targetLists.containsKey(targetListText.getText())) {
			return true;
		}

		if (isOriginCSD()) {
			warning(Messages.getString("AddGroupsToListUIDelegate.csdCreate", targetListText.getText())); //$NON-NLS-1$
			return true;
		} else {
			error(Messages.getString("AddGroupsToListUIDelegate.basCreateFail", targetListText.getText())); //$NON-NLS-1$
			return false;
		}
	}

}
