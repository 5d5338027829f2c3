/*
 * Opens the new-platform-definition wizard for the platform definition type, in the CICSplex
 * context of the active cloud explorer part. A new wizard service is created on each execution.
 */
package com.ibm.cics.core.ui.editors.internal.cloud;

import com.ibm.cics.core.model.PlatformDefinitionType;
import com.ibm.cics.core.ui.editors.actions.internal.NewDefinitionWizardService;
import com.ibm.cics.core.ui.internal.cloud.CloudExplorer;
import com.ibm.cics.model.ICICSType;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

public class CreatePlatformDefinitionHandler extends AbstractHandler {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor Ltd. 2012 All Rights Reserved. US Government Users Restricted Rights - Use,"
		+ " duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IStructuredSelection selectedElement = (IStructuredSelection) HandlerUtil.getActiveMenuSelection(event);
		// Assumes the active part is a CloudExplorer; any other part makes this cast throw
		// ClassCastException.
		CloudExplorer cloudExplorer = (CloudExplorer) HandlerUtil.getActivePart(event);
		NewDefinitionWizardService wizardService = new NewDefinitionWizardService();
		wizardService.openWizard((ICICSType) PlatformDefinitionType.getInstance(), cloudExplorer.getCICSplexContext());	
		
		return null;
	}
}
