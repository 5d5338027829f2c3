/*
 * Bridges the Eclipse new-wizard contract onto a CreateDefinitionWizardImpl that each subclass
 * builds. The extension framework first calls setInitializationData, which resolves a CICS type
 * from the resource table name given as the "class" property. init then hands the workbench, the
 * selection and that type to createWizardImpl and keeps the result. Every other wizard method
 * checks that the impl exists and forwards the call to it unchanged. So init must run before any
 * other wizard call, or each call throws a RuntimeException.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.CICSTypesRegistry;
import com.ibm.cics.model.ICICSType;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public abstract class CreateDefinitionAbstractWizard implements INewWizard,
		IExecutableExtension {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5655-Y04 (c) Copyright Example Vendor 2012 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final Debug debug = new Debug(CreateDefinitionAbstractWizard.class);

	/**
	 * Null until init runs; package-private so code in this package can reach the impl directly.
	 */
	CreateDefinitionWizardImpl wizardImpl;

	/**
	 * Stays null if setInitializationData never runs or gets a property other than "class"; the
	 * null is passed on to createWizardImpl unchanged.
	 */
	private ICICSType<?> cicsType;

	/**
	 * The data argument must be a String for the "class" property, or the cast throws
	 * ClassCastException.
	 */
	public void setInitializationData(IConfigurationElement configuration, String propertyName, Object data) throws CoreException {
		debug.enter("setInitializationData", configuration, propertyName, data);

		// The match ignores case, so "CLASS" and "Class" are also accepted.
		if ("class".equalsIgnoreCase(propertyName)) {
			String resourceTableName = (String) data;
			cicsType = CICSTypesRegistry.findForResourceTableName(resourceTableName);
			debug.event("setInitializationData", cicsType);
		} else {
			debug.warning("setInitializationData", "Didn't receive class for wizard");
		}

		debug.exit("setInitializationData");
	}

	/**
	 * Final, so subclasses supply their impl only through createWizardImpl. It reads cicsType, so
	 * setInitializationData must run before init for the type to reach the impl.
	 */
	public final void init(IWorkbench workbench,
			IStructuredSelection selection) {

		wizardImpl = createWizardImpl(workbench, selection, cicsType);
	}
	
	/**
	 * Called once per init; whatever it returns, including null, becomes wizardImpl, and a null
	 * return makes every later call throw.
	 */
	abstract public CreateDefinitionWizardImpl createWizardImpl(IWorkbench workbench,
			IStructuredSelection selection, ICICSType<?> cicsType);

	public void addPages() {
		verifyWizardImpl();
		wizardImpl.addPages();
		
	}


	public boolean canFinish() {
		verifyWizardImpl();
		return wizardImpl.canFinish();
	}

	public void createPageControls(Composite pageContainer) {
		verifyWizardImpl();
		wizardImpl.createPageControls(pageContainer);
	}

	/**
	 * Like the other forwarding methods, it throws rather than doing nothing when init never ran.
	 */
	public void dispose() {
		verifyWizardImpl();
		wizardImpl.dispose();
	}

	public IWizardContainer getContainer() {
		verifyWizardImpl();
		return wizardImpl.getContainer();
	}

	public Image getDefaultPageImage() {
		verifyWizardImpl();
		return wizardImpl.getDefaultPageImage();
	}

	public IDialogSettings getDialogSettings() {
		verifyWizardImpl();
		return wizardImpl.getDialogSettings();
	}

	public IWizardPage getNextPage(IWizardPage page) {
		verifyWizardImpl();
		return wizardImpl.getNextPage(page);
	}

	public IWizardPage getPage(String pageName) {
		verifyWizardImpl();
		return wizardImpl.getPage(pageName);
	}

	public int getPageCount() {
		verifyWizardImpl();
		return wizardImpl.getPageCount();
	}

	public IWizardPage[] getPages() {
		verifyWizardImpl();
		return wizardImpl.getPages();
	}

	public IWizardPage getPreviousPage(IWizardPage page) {
		verifyWizardImpl();
		return wizardImpl.getPreviousPage(page);
	}

	public IWizardPage getStartingPage() {
		verifyWizardImpl();
		return wizardImpl.getStartingPage();
	}

	public RGB getTitleBarColor() {
		verifyWizardImpl();
		return wizardImpl.getTitleBarColor();
	}

	public String getWindowTitle() {
		verifyWizardImpl();
		return wizardImpl.getWindowTitle();
	}

	public boolean isHelpAvailable() {
		verifyWizardImpl();
		return wizardImpl.isHelpAvailable();
	}

	public boolean needsPreviousAndNextButtons() {
		verifyWizardImpl();
		return wizardImpl.needsPreviousAndNextButtons();
	}

	public boolean needsProgressMonitor() {
		verifyWizardImpl();
		return wizardImpl.needsProgressMonitor();
	}

	public boolean performCancel() {
		verifyWizardImpl();
		return wizardImpl.performCancel();
	}

	public boolean performFinish() {
		verifyWizardImpl();
		return wizardImpl.performFinish();
	}

	public void setContainer(IWizardContainer wizardContainer) {
		verifyWizardImpl();
		wizardImpl.setContainer(wizardContainer);
	}

	/**
	 * Shared guard for all forwarding methods; it turns a missing init into a RuntimeException
	 * instead of a NullPointerException.
	 */
	protected void verifyWizardImpl() {
		if (wizardImpl == null) {
			throw new RuntimeException("Wizard was not instantiated");
		}

	}

}
