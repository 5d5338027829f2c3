/*
 * Builds definition wizards for bundle resources. Each instance creates its own CPSM model wired
 * to a new BundleConnection. Its impl takes its context from BundleContextManager for the
 * selection and type, and it has no seed definition.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.CPSM;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.bundle.BundleConnection;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class CreateDefinitionBundleWizard extends CreateDefinitionAbstractWizard {

	static final String COPYRIGHT = "PID @PID###@ Copyright Example Vendor 2012, 2024.";

	private static final Debug debug = new Debug(CreateDefinitionBundleWizard.class);

	/**
	 * Shared by every impl this wizard creates.
	 */
	private final ICPSM cpsm;
	
	public CreateDefinitionBundleWizard() {
		this(getCPSM());
	}

	/**
	 * Package-private, so code in this package can supply its own ICPSM instead of the one getCPSM
	 * builds.
	 */
	CreateDefinitionBundleWizard(ICPSM cpsm) {
		this.cpsm = cpsm;
	}

	private static ICPSM getCPSM() {
		ICPSM cpsm = new CPSM();
		cpsm.setConnection(new BundleConnection());
		return cpsm;
	}

	@Override
	public CreateDefinitionWizardImpl createWizardImpl(IWorkbench workbench,
			IStructuredSelection selection, ICICSType<?> cicsType) {
		
		debug.enter("init", this, workbench, selection);
		// The third argument is the seed, which is always null here, so bundle wizards never start
		// from an existing definition.
		CreateDefinitionWizardImpl wizardImpl = new CreateDefinitionWizardImpl(cpsm, BundleContextManager.getBundleContext(selection, cicsType), null, cicsType);
		debug.exit("init", wizardImpl);
		return wizardImpl;
	}

}
