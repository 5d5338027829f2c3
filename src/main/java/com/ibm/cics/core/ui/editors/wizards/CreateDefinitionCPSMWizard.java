/*
 * Builds definition wizards against the CPSM connectable that the connection service holds under
 * "com.ibm.cics.sm.connection", with an optional seed definition. createWizardImpl takes the first
 * element of the selection, or the plug-in's selected object when there is none. It then turns
 * that element into an IContext directly, through an IContextProvider, or through the platform
 * adapter manager. The context, seed, model and type then go to a new CreateDefinitionWizardImpl.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.connections.ConnectionsPlugin;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.IContextProvider;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.IContext;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Creation wizard for CPSM resources.
 */
public class CreateDefinitionCPSMWizard extends CreateDefinitionAbstractWizard {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5655-Y04 (c) Copyright Example Vendor 2012 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final Debug debug = new Debug(CreateDefinitionCPSMWizard.class);
	
	/**
	 * Null when the no-argument constructor is used; passed unchanged to each impl.
	 */
	private final IDefinition seed;

	private ICPSM cpsm;

	public CreateDefinitionCPSMWizard() {
		this(getCPSM(), null);
	}

	private static ICPSM getCPSM() {
		// The connectable must be an ICPSM, or the cast throws ClassCastException.
		return (ICPSM) ConnectionsPlugin.getDefault().getConnectionService().getConnectable("com.ibm.cics.sm.connection"); 
	}

	/**
	 * @param seed definition to seed the wizard with
	 */
	public CreateDefinitionCPSMWizard(IDefinition seed) {
		this(getCPSM(), seed);
	}

	CreateDefinitionCPSMWizard(ICPSM cpsm, IDefinition seed) {
		this.cpsm = cpsm;
		this.seed = seed;
	}


	@Override
	public CreateDefinitionWizardImpl createWizardImpl(IWorkbench workbench, IStructuredSelection selection, ICICSType<?> cicsType) {
		debug.enter("init", this, workbench, selection);
		
		Object firstElement;
		// Any other IStructuredSelection implementation, even a non-empty one, falls back to the
		// plug-in's selected object.
		if ((selection instanceof StructuredSelection) && !selection.isEmpty()) {
			firstElement = ((StructuredSelection) selection).getFirstElement();
			debug.event("init", firstElement);
		} else {
			firstElement = UIPlugin.getDefault().getSelectedObject();
		}
		
		// May be null, and the impl then receives no context.
		IContext contextToSet = getProvidedContext(firstElement);

		debug.exit("init", contextToSet);
		return new CreateDefinitionWizardImpl(cpsm, contextToSet, seed, cicsType);
	}

	private IContext getProvidedContext(Object firstElement) {
		// Checked first, so an object that is both an IContext and an IContextProvider is used as
		// itself.
		if (firstElement instanceof IContext) {
			return (IContext) firstElement; 
		} else if (firstElement instanceof IContextProvider) {
			IContext context = ((IContextProvider) firstElement).getIContext();
			// copy the context so that we don't pass in the same one
			if (firstElement instanceof ICICSRegionGroupDefinition) {
				// Only region group definitions get a new Context. Other providers return their
				// own instance, and a null provider context here throws NullPointerException.
				context = new Context(context.getContext());
			}
			return context;
		} else if (firstElement != null) {
			// Asks the platform for an IContext adapter; null means none is registered for this
			// object's type.
			IContext context = (IContext) Platform.getAdapterManager().getAdapter(firstElement, IContext.class);
			if (context != null) {
				return context;
			}
		}
		// Reached for a null element or one with no context adapter.
		return null;
	}
}
