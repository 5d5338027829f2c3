/*
 * Lets the user pick a target CSD list for appending the selected CSD list definitions, and offers
 * only lists to which every selected definition may be appended. The constructor starts a
 * background thread that fetches all CSD list definitions through the CPSM of the first selected
 * object. The thread filters them by permission, stores the survivors in targetLists, then posts
 * listDataAvailable to the display thread. createControls builds a disabled read-only combo, and
 * whichever of the thread and createControls finishes second fills and enables it. isComplete and
 * getExecutionDelegate read the combo's selection, which names the list passed to the append
 * action.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.CSDListDefinitionType;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.Utilities;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICSDListDefinition;
import com.ibm.cics.sm.comm.IScopedContext;
import com.ibm.cics.sm.comm.SystemManagerActions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class CSDAppendUIDelegate extends AbstractOperationUIDelegate<ICSDListDefinition> {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private Combo targetCSDListCombo;
	/**
	 * Source definitions to append; the list must not be empty, because the fetch reaches the CPSM
	 * through its first element.
	 */
	private final List<? extends ICSDListDefinition> lists;
	/**
	 * Filtered targets keyed by list name, written by the fetch thread and read on the display
	 * thread, hence the synchronized map. It is set to null when the fetch finds no definitions at
	 * all, which isComplete treats differently from an empty map, where definitions were found but
	 * none was permitted.
	 */
	private Map<String, ICSDListDefinition> targetLists =  Collections.synchronizedMap(new HashMap<String, ICSDListDefinition>());
	private Thread thread;
	private final IScopedContext originContext;
	/**
	 * Optional preset target, shown in the combo before data arrives and reselected once the combo
	 * is filled.
	 */
	private String targetListName;

	public CSDAppendUIDelegate(List<? extends ICSDListDefinition> lists, IScopedContext originContext) {
		this.lists = lists;
		this.originContext = originContext;
		loadValidTargets();
	}


	public void setTargetListName(String targetListName) {
		this.targetListName = targetListName;
	}


	@Override
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	} 


	private void loadValidTargets(){
		// The guard keeps each delegate to a single fetch.
		if(thread == null){
			thread = new Thread(){
				@Override
				public void run() {
					info(com.ibm.cics.core.ui.editors.Messages.getString("CSDAppendUIDelegate.fetchingListData")); //$NON-NLS-1$
					ICPSM cpsm = ((ICoreObject) lists.get(0)).getCPSM();
					//We are getting all CSD List Definitions
					ICICSObject[] targetLists  = cpsm.getDefinitions((ICICSType) CSDListDefinitionType.getInstance(), originContext); 

					if (targetLists.length != 0){ 
						for(ICICSObject targetList : targetLists){
							// One action is built per candidate and names that list, so the
							// permission check is asked about this exact target.
							SystemManagerActions.CSDAppendAction action = new SystemManagerActions.CSDAppendAction();
							action.setTargetCSDList(targetList.getName());
							if (targetList instanceof ICSDListDefinition){ //Confirm that the returned object is a CSD List Definition, then check to see if all the definitions have permission to append to that list
								boolean permission = true;

								// for each source object, check if it has permission to be appended to the current target list
								Iterator<? extends ICICSObject> iterator = lists.iterator();
								ICICSObject nextObject = null;

								// Stops at the first source object refused permission: with three
								// sources where the second is refused, the third is never checked
								// and the list is dropped.
								while (permission && iterator.hasNext()) {
									nextObject = iterator.next();
									//Run a permission check for this source object and action
									if (!cpsm.checkPermission(action, nextObject)) {
										permission = false; //if one of the objects returns a permission failure, then this target list is not offered
									}
								}

								if (permission) {
									CSDAppendUIDelegate.this.targetLists.put(targetList.getName(), (ICSDListDefinition)targetList); //Stores the filtered CSD List Info, then uses the object name as the key. 
								}
							}
						}
					}
					else{
						CSDAppendUIDelegate.this.targetLists=null;
					}

					// Combo updates must run on the display thread, so the result is handed over
					// asynchronously.
					Display.getDefault().asyncExec(new Runnable() {
						@Override
						public void run() {
							listDataAvailable();
						}
					});
					//close the progress section after we are done
					info(null);
				}
			};		
			thread.start();
		}
	}	
	public void listDataAvailable() {
		// Does nothing until createControls has made the combo, or after the combo is disposed;
		// createControls calls back here if the fetch finished first.
		if (targetCSDListCombo != null && !targetCSDListCombo.isDisposed()){
			if (targetLists != null) {
				// Clears the preset entry added by createControls so it is not listed twice. The
				// index counts each added name so that the preset can be reselected by its
				// position.
				targetCSDListCombo.removeAll();	
				int index = 0;
				for (ICSDListDefinition list : targetLists.values()){
					targetCSDListCombo.add(list.getName());
					if (targetListName != null && targetListName.equals(list.getName())) {
						targetCSDListCombo.select(index);
					}
					index ++;
				}
				targetCSDListCombo.setEnabled(true);
			} 
			else if (targetListName == null) {
				targetCSDListCombo.removeAll();
			}
			//run the checks to validate the page
			stateChanged();
		}
	}

	@Override
	public void createControls(Composite parent) {

		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 5;
		parent.setLayout(gridLayout);


		Label csdListLabel = new Label(parent, SWT.NONE);
		csdListLabel.setText(com.ibm.cics.core.ui.editors.Messages.getString("CSDAppendUIDelegate.targetCSDList"));	 //$NON-NLS-1$


		targetCSDListCombo = new Combo(parent, SWT.READ_ONLY);
		if (targetListName != null) {
			targetCSDListCombo.add(targetListName);
			targetCSDListCombo.select(0);
		}
		int width = Utilities.computeTextWidth(targetCSDListCombo, 8);
		// The compound assignment truncates back to int, so a width of 101 becomes 151.
		width *= 1.5;
		GridData gridData = new GridData(SWT.LEFT, SWT.TOP, false, false);
		gridData.widthHint = width;
		gridData.heightHint = SWT.DEFAULT;
		targetCSDListCombo.setLayoutData(gridData);
		targetCSDListCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				stateChanged();
			}
		});
		// Kept disabled until list data has been applied.
		targetCSDListCombo.setEnabled(false);
		// A thread that is no longer alive has already posted its result, which was ignored if the
		// combo did not yet exist, so the data is applied now.
		if (thread != null && !thread.isAlive()) {
			listDataAvailable();
		}

	}

	@Override
	public IOperationExecutionDelegate<? super ICSDListDefinition> getExecutionDelegate() {
		SystemManagerActions.CSDAppendAction action = new SystemManagerActions.CSDAppendAction();
		// Relies on a selection existing; isComplete returns false while the index is -1.
		action.setTargetCSDList(targetCSDListCombo.getItem(targetCSDListCombo.getSelectionIndex()));
		return new PerformExecutionDelegate(action);
	}

	@Override
	public String getOperationName() {
		return SystemManagerActions.CSDAppend.getActionName();
	}

	@Override
	public boolean isComplete() {
		// With a selection and null targetLists, a preset name gives a warning but completes,
		// while no preset gives an error. An empty map completes only when a preset name exists.
		if (targetCSDListCombo.getSelectionIndex() != -1){
			if (targetLists == null) {
				if (targetListName == null) {
					error(com.ibm.cics.core.ui.editors.Messages.getString("CSDAppendUIDelegate.noListDataAvailable")); //$NON-NLS-1$
					return false;
				} else {
					warning(com.ibm.cics.core.ui.editors.Messages.getString("CSDAppendUIDelegate.fetchFail")); //$NON-NLS-1$
					return true;
				}
			} else if (targetLists.isEmpty()){
				if (targetListName == null)	{
					return false;
				} else {
					return true;
				}
			}
			return true;
		}
		return false;
	}	
}
