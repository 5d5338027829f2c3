/*
 * Gates event processing operations on a region by its CICS release. perform looks the region up
 * in CICSPlex SM and hands off to the inherited perform only at 660 or above, else it shows an
 * error dialog. On the command path, setInitializationData builds a CICSObjectSimpleActionDelegate
 * from the extension configuration. execute then takes the menu selection and performs that
 * delegate's original action against the current plex, so setInitializationData must run before
 * execute.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.EventProcessingType;
import com.ibm.cics.core.model.RegionType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IRegion;
import com.ibm.cics.sm.comm.ICICSAction;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Region action delegate for event processing operations, which are only
 * performed against regions at CICS release 660 or later.
 */
public class ManagedRegionEventProcessingObjectActionDelegate extends
		RegionObjectActionDelegate implements IExecutableExtension {

	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM 5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2009, 2015 " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Made in setInitializationData and used by execute for both the action name and the action to
	 * perform.
	 */
	private CICSObjectSimpleActionDelegate cicsObjectSimpleActionDelegate;

	@Override
	protected void fillChildMenu() {
	}
	
	@Override
	protected ICICSType<?> getCICSType() {
		return EventProcessingType.getInstance();
	}

	@Override
	protected void perform(final String actionName, final AbstractPerformOperationActionDelegate<?> action,
			final String plexName) {
		/* check the CICS system release */
		IScopedContext scopedContext = new ScopedContext(plexName, getRegionName());
		// The region key is scoped by plex and region name, so getRegionName must reflect the
		// current selection when perform runs.
		IPrimaryKey regionPrimaryKey = RegionType.getPrimaryKey(scopedContext);
		try {
			IRegion cicsObject = (IRegion) getCPSM().get2(RegionType.getInstance(), regionPrimaryKey);
			String cicsRelease = cicsObject.getCICSRelease();
			// Drops the first character before parsing; a release string "0660" becomes "660",
			// which parses to 660 and passes, while "0650" gives 650 and leads to the error box.
			cicsRelease = cicsRelease.substring(1);
			if (Integer.parseInt(cicsRelease) >= 660) {
				super.perform(actionName, action, plexName);
			} else {
				/* cannot perform operations against releases lower than 660 */
				MessageBox messageBox = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.ICON_ERROR);
				messageBox.setMessage(com.ibm.cics.core.ui.editors.Messages.getString("ManagedRegionEventProcessingObjectActionDelegate.eventProcessingCICSReleaseErrorMessage")); //$NON-NLS-1$				
				messageBox.setText(com.ibm.cics.core.ui.editors.Messages.getString("ManagedRegionEventProcessingObjectActionDelegate.eventProcessingUnavailable")); //$NON-NLS-1$
				messageBox.open();
			}
		} catch (CICSSystemManagerException exception) {
			// A failed lookup is only logged, so the user sees no dialog and no operation runs.
			UIPlugin.logWarning("Unable to find the related Region for " + getRegionName(), exception); //$NON-NLS-1$
		}
			
	}

	@Override
	protected AbstractPerformOperationActionDelegate<?> createActionDelegate(ICICSAction action) {
		return new CICSObjectSimpleActionDelegate(action);
	}

	public void setInitializationData(IConfigurationElement config,
			String propertyName, Object data) throws CoreException {
		// A new delegate is made on each call, replacing any earlier one.
		cicsObjectSimpleActionDelegate = new CICSObjectSimpleActionDelegate();
		cicsObjectSimpleActionDelegate.setInitializationData(config,
				propertyName, data);
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection selection = HandlerUtil.getActiveMenuSelection(event);
		// The selection goes through selectionChanged with no IAction before perform reads the
		// region and plex names.
		selectionChanged(null, selection);
		perform(cicsObjectSimpleActionDelegate.getOriginalActionName(), cicsObjectSimpleActionDelegate, getPlexName());
		return null;
	}
}
