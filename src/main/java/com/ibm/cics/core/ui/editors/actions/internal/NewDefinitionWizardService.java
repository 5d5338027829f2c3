/*
 * Opens the CPSM create-definition wizard in a dialog, either empty for a given resource type or
 * seeded from an existing definition. Both public overloads go to one private method, and the
 * seeded overload takes its type from the seed.
 */
package com.ibm.cics.core.ui.editors.actions.internal;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.editors.wizards.CreateDefinitionCPSMWizard;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.IContext;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

/**
 * Implementation of the wizard service which opens the new wizard 
 */
public class NewDefinitionWizardService implements IWizardService {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Systems 5655-Y04 (c) Copyright Northwind Systems 2012 All Rights " + 
		"Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Northwind Systems."; 

	private static final Debug DEBUG = new Debug(NewDefinitionWizardService.class);
	
	@Override
	public void openWizard(ICICSType<?> type, IContext baseContext) {
		// No seed is given, so the wizard starts empty for the given type.
		openWizard(type, null, baseContext);
	}

	@Override
	public void openWizard(IDefinition seed, IContext context) {
		// The seed's own object type chooses the resource table; seed must not be null.
		openWizard(seed.getObjectType(), seed, context);
	}

	private void openWizard(ICICSType<?> type, IDefinition seed, IContext context) {
		CreateDefinitionCPSMWizard wizard = new CreateDefinitionCPSMWizard(seed);
		try {
			// The resource table name is passed as initialization data under the property name
			// "class".
			wizard.setInitializationData(null, "class", type.getResourceTableName()); //$NON-NLS-1$
			// A non-null context becomes the wizard's initial selection; otherwise null is passed
			// as the selection.
			wizard.init(PlatformUI.getWorkbench(), context != null?new StructuredSelection(context):null);
			WizardDialog wizardDialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
			wizardDialog.open();
		} catch (CoreException e) {
			// A CoreException is logged, and the dialog is not opened if initialization failed.
			DEBUG.event("Exception opening wizard", e); //$NON-NLS-1$
		}
	}

}
