package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.CSDGroupDefinitionType;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.ResourceGroupDefinitionType;
import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.core.ui.editors.controls.CICSObjectContentProposalProvider;
import com.ibm.cics.core.ui.editors.wizards.LazyContentAssistCommandAdapter;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IResourceGroupDefinition;
import com.ibm.cics.sm.comm.ICICSOperation;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IScopedContext;
import com.ibm.cics.sm.comm.SystemManagerActions;
import com.ibm.cics.sm.comm.SystemManagerActions.CSDCopyAction;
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

/**
 * UI delegate for adding CICS definitions to a group. It uses CSDCOPY when the origin is a CSD
 * context and ADDTOGROUP otherwise, and offers only groups every selected definition may be added
 * to.
 */
public class AddCICSDefinitionsToGroupUIDelegate extends AbstractOperationUIDelegate<ICICSDefinition> {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private List<? extends ICICSDefinition> definitions;

	/**
	 * The background loader writes this map while the UI thread reads it, hence the synchronized
	 * map. It is set to null when the lookup returns no groups, so every reader must check for
	 * null first.
	 */
	private Map<String, ICICSObject> targetGroups = Collections.synchronizedMap(new HashMap<String, ICICSObject>());
	private final IContext origin;
	
	
	private Text targetGroupText;

	private Thread thread;

	private boolean errorRetrievingList = false;

	private volatile boolean groupsLoaded;

	private String initialTargetGroupName;

	private CICSObjectContentProposalProvider contentProposalProvider;
	private Display display;
	
	public AddCICSDefinitionsToGroupUIDelegate(List<? extends ICICSDefinition> definitions,  IContext origin) {
		super();
		this.definitions = definitions;
		this.origin = origin;
		// The group lookup starts before any controls exist. The callback still dereferences
		// targetGroupText, so createControls must run before the asynchronous callback fires.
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
		targetGroupText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Once the user edits the name, the preset group name no longer bypasses
				// validation in isComplete.
				initialTargetGroupName = null;
				stateChanged();
			}
			
		});
		
		contentProposalProvider = new CICSObjectContentProposalProvider();
		final LazyContentAssistCommandAdapter contentProposalAdapter = new LazyContentAssistCommandAdapter(targetGroupText, new TextContentAdapter(), contentProposalProvider, null, null, true);
		contentProposalAdapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
		contentProposalProvider.addListener(new CICSObjectContentProposalProvider.Listener() {
			@Override
			public void dataAvailable() {
				// dataAvailable may be called off the UI thread, so the popup refresh is posted to
				// the display thread.
				display.asyncExec(new Runnable() {
					public void run() {
						contentProposalAdapter.updatePopupContents();
					}
				});
			}
		});
	}
	
	/**
	 * Checks if the source context is a CSD region (or csd group). This determines whether we
	 * use the CSDCOPY or ADDTOGROUP operations. 
	 * 
	 * @return True if we have a CSD origin
	 */
	private boolean isOriginCSD() {
		//The origin could be a group under a scoped context or a scoped context itself
		if(origin instanceof IGroupContext){
			// A group whose parent is a scoped context counts as CSD, and so does a scoped origin
			// on its own.
			return ((IGroupContext)origin).getParentContext() instanceof IScopedContext;
		} else {
			return origin instanceof IScopedContext;
		}
	}


	private void loadValidCopyTargets() {
		if (thread == null) {
			thread = new Thread() {
				public void run() {
					//get the groups based on the definition type and the scope/region of the context
					final ICICSType<? extends IDefinition> groupType;
					groupType = isOriginCSD() ? CSDGroupDefinitionType.getInstance() : ResourceGroupDefinitionType.getInstance();
					// This assumes at least one definition. An empty list throws here and stops
					// the loader thread, so no results are ever delivered.
					ICPSM cpsm = ((ICoreObject) definitions.get(0)).getCPSM();
					
					IContext originContext;
					
					if(origin instanceof IGroupContext){
						originContext = ((IGroupContext)origin).getParentContext();
					} else {
						originContext = origin;
					}
					
					ICICSObject[] groups = null;
					
					try {
						groups = cpsm.getDefinitions2(groupType, originContext);
					}catch (CICSSystemManagerException e){
						// Groups stays null after a failure, so the else branch also nulls
						// targetGroups.
						errorRetrievingList = true;
					}
					
					// A null or empty result sets targetGroups to null, which means proposals are
					// never filtered.
					if (groups != null && groups.length != 0) {
						groupLoop:
						for (ICICSObject group : groups) {
							//we use different operations for CSD and non-CSD groups
							final ICICSOperation operation;
							
							if(isOriginCSD()){
								// A fresh CSDCopyAction is built for each group because the
								// permission check depends on the target group name.
								operation = new CSDCopyAction();
								((CSDCopyAction)operation).setTargetCSDGroup(group.getName());
							} else {
								operation = SystemManagerActions.AddToGroup;
							}
							
							//we assume that if we have permission for all selected definitions to perform this operation, the
							//user will have permission for the group.
							for (ICICSDefinition definition : definitions) {
								if (!cpsm.checkPermission(operation, definition)){
									// A group is offered only if every selected definition passes
									// the permission check. One failure skips that group.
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
					groupsLoaded = true;
					// UI widgets may only be touched on the display thread.
					Display.getDefault().asyncExec(new Runnable(){

						@Override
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
		if (targetGroupText.isDisposed()){
			//The dialog has been cancelled so do nothing
			//particularly the access to the contentAssist below will break if it has been disposed
			return;
		}
		// When targetGroups is null, no proposals are set, but state is still refreshed so the
		// validation messages update.
		if (targetGroups != null && !targetGroupText.isDisposed()) {
			contentProposalProvider.setProposals(targetGroups.values());
		}
		stateChanged();
	}
	
	@Override
	public IOperationExecutionDelegate<? super ICICSDefinition> getExecutionDelegate() {
		if(isOriginCSD()){
			CSDCopyAction csdCopyAction = new CSDCopyAction();
			csdCopyAction.setTargetCSDGroup(targetGroupText.getText());
			return new PerformExecutionDelegate(csdCopyAction);
		} else {
			// This returns null if the typed name was never loaded or targetGroups is null. An
			// empty name is accepted for non-CSD origins, so the delegate may receive a null
			// group.
			Map<String, ICICSObject> groups = targetGroups;
			IResourceGroupDefinition targetGroup = groups == null ? null : (IResourceGroupDefinition) groups.get(targetGroupText.getText());
			return new AddExecutionDelegate(targetGroup);
		}
	}

	public String getOperationName() {
		return Messages.getString("AddCICSDefinitionToGroupUIDelegate.addToGroup"); //$NON-NLS-1$
	}
	
	private boolean targetIsOrigin() {
		if(origin instanceof IGroupContext){
			return targetGroupText.getText().equals(((IGroupContext)origin).getResourceGroup()); 
		} else {
			// For a non-group origin that is not scoped, an empty name is treated as the origin
			// itself.
			return (origin instanceof IScopedContext) ? false : "".equals(targetGroupText.getText()); //$NON-NLS-1$
		}
	}
	
	@Override
	public boolean isComplete() {
		if (targetIsOrigin()){
			error(Messages.getString("AddCICSDefinitionToGroupUIDelegate.sameGroup", targetGroupText.getText())); //$NON-NLS-1$
			return false;
		}
		
		// The check order matters. Same-group is tested first, so an empty name can already be
		// rejected above for some origins.
		if("".equals(targetGroupText.getText())) { //$NON-NLS-1$
			if (isOriginCSD()){
				error(Messages.getString("AddCICSDefinitionToGroupUIDelegate.csdGroupNameMandatory")); //$NON-NLS-1$
				return false;
			} else {
				return true;
			}
		}
		
		//this is the case where the dialog is initialized with a specified group name (we need to accept that 
		//group name even if it didn't exist when we validated the name because the group name is valid IF the
		//group is subsequently created
		if (initialTargetGroupName != null && initialTargetGroupName.equals(targetGroupText.getText())) return true;
		
		if(errorRetrievingList) {
			warning(Messages.getString("AddCICSDefinitionToGroupUIDelegate.validationFailed")); //$NON-NLS-1$
			return true;
		}
		// An empty, non-null map before the lookup has finished shows that loading is still in
		// progress.
		if(targetGroups!=null && targetGroups.isEmpty() && !groupsLoaded) {
			warning(Messages.getString("validating")); //$NON-NLS-1$
			return true;
		}
		//is the group already defined?
		if (targetGroups != null && targetGroups.containsKey(targetGroupText.getText())){
			return true;
		}
		// An unknown name creates a new group for a CSD target, but it is an error for other
		// targets.
		if (isOriginCSD()){
			warning(Messages.getString("AddCICSDefinitionToGroupUIDelegate.newCSDGroupCreation", targetGroupText.getText())); //$NON-NLS-1$
			return true;
		} else {
			error(Messages.getString("AddCICSDefinitionToGroupUIDelegate.basGroupCreationFailure", targetGroupText.getText())); //$NON-NLS-1$
			return false;
		}

	}
}
