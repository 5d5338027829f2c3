/*
 * Opens the new-application-definition wizard from a context menu in the cloud explorer. When the
 * first selected element adapts to a platform provider, the wizard is seeded with a builder that
 * carries that platform definition name. Otherwise it opens for the bare application definition
 * type. Either way the wizard runs in the CICSplex context of the active explorer part. The wizard
 * service can be injected through the second constructor, and the no-argument constructor uses the
 * default new-definition service.
 */
package com.ibm.cics.core.ui.editors.internal.cloud;

import com.ibm.cics.core.model.ApplicationDefinitionType;
import com.ibm.cics.core.model.builders.ApplicationDefinitionBuilder;
import com.ibm.cics.core.ui.IPlatformProvider;
import com.ibm.cics.core.ui.editors.actions.internal.IWizardService;
import com.ibm.cics.core.ui.editors.actions.internal.NewDefinitionWizardService;
import com.ibm.cics.core.ui.internal.cloud.CloudExplorer;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.IContext;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

public class CreateApplicationDefinitionHandler extends AbstractHandler {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor Ltd. 2012, 2014 All Rights Reserved. US Government Users Restricted Rights - Use,"
		+ " duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

	/**
	 * Service that opens the wizard; fixed at construction so that a different service can be
	 * supplied in place of the default.
	 */
	private final IWizardService wizardService;

	public CreateApplicationDefinitionHandler() {
		this(new NewDefinitionWizardService());
	}

	public CreateApplicationDefinitionHandler(IWizardService wizardService) {
		this.wizardService = wizardService;
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IStructuredSelection selectedElement = (IStructuredSelection) HandlerUtil.getActiveMenuSelection(event);
		String platformName = "";
		ApplicationDefinitionBuilder builder = null;
		// An empty selection skips adaptation, so the builder stays null and the type-only wizard
		// opens.
		if (!selectedElement.isEmpty()) {
			IPlatformProvider platform = (IPlatformProvider) Platform.getAdapterManager().getAdapter(selectedElement.getFirstElement(), IPlatformProvider.class);		

			if (platform != null) {
				platformName = platform.getPlatformDefinitionName();
				// Builder whose other fields are placeholders (empty strings and -1 longs) and
				// whose platform name is filled in, so the wizard starts with the platform
				// prefilled.
				builder = new ApplicationDefinitionBuilder("", new Long(-1), "", new Long(-1), new Long(-1), "", "", platformName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			}
		}
		
		// Assumes the active part is a CloudExplorer; any other part makes this cast throw
		// ClassCastException.
		CloudExplorer cloudExplorer = (CloudExplorer) HandlerUtil.getActivePart(event);
		IContext parentContext = cloudExplorer.getCICSplexContext();
		// A null builder means the selection was empty or did not adapt to a platform provider.
		if (builder==null) {
			wizardService.openWizard((ICICSType) ApplicationDefinitionType.getInstance(), parentContext);	
		}
		else {
			wizardService.openWizard((IDefinition) builder, parentContext);	
		}
		
		return null;
	}
}
