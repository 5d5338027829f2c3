/*
 * Collects and checks the name of a region group to which the selected CPSM definitions will be
 * added. The constructor starts a background thread that looks up region groups through the CPSM
 * of the first definition and keeps only those where the AddToGroup permission check passes for
 * every definition. It then posts groupDataAvailable to the UI thread, which feeds the content
 * assist and re-runs validation. isComplete reads the shared map and the groupsLoaded flag, so its
 * verdict changes once loading ends. groupDataAvailable reads targetGroupText, so createControls
 * is expected to have run before the posted callback executes.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.common.util.StringUtil;
import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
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
import com.ibm.cics.model.ICPSMDefinition;
import com.ibm.cics.sm.comm.ICICSOperation;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.SystemManagerActions;
import com.ibm.cics.sm.comm.context.IGroupContext;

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

public class AddCPSMDefinitionsToGroupUIDelegate extends AbstractOperationUIDelegate<ICPSMDefinition> {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * The first element supplies the CPSM connection for the lookup, so the list needs at least
	 * one entry.
	 */
	private List<? extends ICPSMDefinition> definitions;

	/**
	 * Synchronized because the loader thread writes it while the UI thread reads it; null means
	 * the lookup returned no groups, so names are neither filtered nor checked.
	 */
	private Map<String, ICICSObject> targetGroups = Collections.synchronizedMap(new HashMap<String, ICICSObject>());
	private final IContext origin;

	
	
	private Text targetGroupText;

	private Thread thread;

	/**
	 * Volatile so the UI thread sees it; set only after the map is filled, which lets isComplete
	 * tell an empty result from one still loading.
	 */
	private volatile boolean groupsLoaded;

	/**
	 * A caller-supplied name accepted without checking until the user edits the field.
	 */
	private String initialTargetGroupName;

	private CICSObjectContentProposalProvider contentProposalProvider;
	private Display display;
	
	public AddCPSMDefinitionsToGroupUIDelegate(List<? extends ICPSMDefinition> definitions,  IContext origin) {
		super();
		this.definitions = definitions;
		this.origin = origin;
		loadValidCopyTargets();
	}
	
	@Override
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}
	
	public void setTargetGroupName(String targetGroupName) {
		this.initialTargetGroupName = targetGroupName;
	}
	
	/**
	 * Creates the UI controls for specifying the target group name. The 
	 * TextInput with a label is created and the contentProposalAdapter needs to
	 * be refreshed in the dataAvailable callback.
	 */
	@Override
	public void createControls(Composite parent) {
		display = parent.getDisplay();
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight= 0;
		parent.setLayout(layout);
		
		Label l = new Label(parent, SWT.NONE);
		l.setText(Messages.getString("AddCICSDefinitionToGroupUIDelegate.groupName")); //$NON-NLS-1$

		TextInput targetGroupTextInput = new TextInput(parent, l);
		targetGroupTextInput.setNumberOfCharacters(8);
		targetGroupText = targetGroupTextInput.text;
		EnsureUppercaseListener.attach(targetGroupText);
		if (initialTargetGroupName!=null) {
			targetGroupText.setText(initialTargetGroupName);
		}
		// Added after setText so that prefilling the field does not clear initialTargetGroupName.
		targetGroupText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Any edit, even retyping the same name, removes the exemption for the preset
				// name.
				initialTargetGroupName = null;
				stateChanged();
			}
			
		});
		
		contentProposalProvider = new CICSObjectContentProposalProvider();
		// PROPOSAL_REPLACE makes a chosen proposal replace the whole field rather than insert at
		// the cursor.
		final LazyContentAssistCommandAdapter contentProposalAdapter = new LazyContentAssistCommandAdapter(targetGroupText, new TextContentAdapter(), contentProposalProvider, null, null, true);
		contentProposalAdapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
		contentProposalProvider.addListener(new CICSObjectContentProposalProvider.Listener() {
			@Override
			public void dataAvailable() {
				display.asyncExec(new Runnable() {
					public void run() {
						contentProposalAdapter.updatePopupContents();
					}
				});
			}
		});
	}

	private void loadValidCopyTargets() {
		// Guards against starting a second load for the same instance.
		if (thread == null) {
			thread = new Thread() {
				public void run() {
					ICPSM cpsm = ((ICoreObject) definitions.get(0)).getCPSM();
					
					IContext originContext;
					
					// For a group context the lookup runs in its parent, so sibling groups are
					// offered.
					if(origin instanceof IGroupContext){
						originContext = ((IGroupContext)origin).getParentContext();
					} else {
						originContext = origin;
					}
						
					ICICSObject[] groups = cpsm.getDefinitions((ICICSType) CICSRegionGroupDefinitionType.getInstance(), originContext);
					// An empty result sets targetGroups to null, which isComplete reports as a
					// validation warning instead of rejecting every name.
					if (groups.length != 0) {
						groupLoop:
						for (ICICSObject group : groups) {
							// The operation is the same for every group, so the permission result
							// depends only on the definitions: either all groups are kept or none.
							final ICICSOperation operation = SystemManagerActions.AddToGroup;
							
							//only groups on which every selected definition may be added are offered
							for (ICPSMDefinition definition : definitions) {
								if (!cpsm.checkPermission(operation, definition)){
									continue groupLoop;
								}
							}
							//valid copy target
							targetGroups.put(group.getName(), group);
						}
					} else {
						//empty list means something went wrong - don't filter the content assist
						targetGroups = null;
					}
					
					// Set after the map is complete so a true flag never pairs with a partly
					// filled map.
					groupsLoaded = true;
					Display.getDefault().asyncExec(new Runnable(){

						public void run() {
							groupDataAvailable();
						}

					});
				}
			};
			thread.start();
		}
	}

	private void groupDataAvailable() {
		// The dialog was closed before loading finished, so there is nothing to update.
		if (targetGroupText.isDisposed()){
			return;
		}
		if (targetGroups != null && !targetGroupText.isDisposed()) {
			contentProposalProvider.setProposals(targetGroups.values());
		}
		// Re-runs isComplete so a "validating" warning is replaced by the real verdict.
		stateChanged();
	}
	
	@Override
	public IOperationExecutionDelegate<? super ICPSMDefinition> getExecutionDelegate() {
		// Passes the typed name, not a looked-up group object.
		return new AddToSysGrpExecutionDelegate(targetGroupText.getText());
	}

	public String getOperationName() {
		return Messages.getString("AddCICSDefinitionToGroupUIDelegate.addToGroup"); //$NON-NLS-1$
	}

	@Override
	public boolean isComplete() {
		if (StringUtil.isEmpty(targetGroupText.getText())){
			error(Messages.getString("AddCPSMDefinitionsToGroupUIDelegate.emptyName", targetGroupText.getText())); //$NON-NLS-1$
			return false;
		}
		//this is the case where the dialog is initialized with a specified group name (we need to accept that 
		//group name even if it didn't exist when we validated the name because the group name is valid IF the
		//group is subsequently created
		if (initialTargetGroupName != null && initialTargetGroupName.equals(targetGroupText.getText())) return true;
		
		if(targetGroups == null) {
			warning(Messages.getString("AddCICSDefinitionToGroupUIDelegate.validationFailed")); //$NON-NLS-1$
			return true;
		}
		if(targetGroups.isEmpty() && !groupsLoaded) {
			warning(Messages.getString("validating")); //$NON-NLS-1$
			return true;
		}
		//is the group already defined?
		if (targetGroups.containsKey(targetGroupText.getText())){
			return true;
		}
		// Reached only when loading finished with groups and the name is not among them.
		error(Messages.getString("AddCPSMDefinitionsToGroupUIDelegate.basGroupCreationFailure", targetGroupText.getText())); //$NON-NLS-1$
		return false;


	}
}
