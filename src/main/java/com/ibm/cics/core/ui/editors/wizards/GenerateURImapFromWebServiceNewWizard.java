package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.CNXCode;
import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.URIMapDefinitionType;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.internal.GenerateUrimapModel;
import com.ibm.cics.eclipse.common.ViewHelper;
import com.ibm.cics.eclipse.common.ops.OperationUtils;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IllegalCICSAttributeException;
import com.ibm.cics.sm.comm.ISMUpdateException;
import com.ibm.cics.sm.comm.bundle.BundleConnection;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;

/**
 * A wizard that allows the user to create a new URIMap definition from a web service.
 */
public class GenerateURImapFromWebServiceNewWizard extends Wizard implements ICreateDefinitionWizard {

	final static String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Holds the single page; it stays null until addPages runs.
	 */
	private GenerateURImapFromWebServiceNewWizardPage	page;
	private GenerateUrimapModel	genModel;
	private ISelection							selection;
	protected ICICSType<?> 	cicsType;
	private CreateDefinitionRunnable 	createDefinitionTask;
	BundleConnection conn;

	private static final String loggerClassName = GenerateURImapFromWebServiceNewWizard.class.getPackage().getName();
	private static final Logger logger = Logger.getLogger(loggerClassName);
	private static final Debug                  debug = new Debug(GenerateURImapFromWebServiceNewWizard.class);
	
	/**
	 * Constructs the wizard for the given generation model and bundle connection.
	 */
	public GenerateURImapFromWebServiceNewWizard(GenerateUrimapModel model, BundleConnection conn) {
		super();
		// A progress monitor is needed because performFinish runs the creation task through the
		// wizard container.
		setNeedsProgressMonitor(true);
		this.conn = conn;
		genModel = model;
	}
	
	/**
	 * Adds the URIMap generation page to the wizard.
	 */
	public void addPages(){
		ICICSType<?> cicsType = URIMapDefinitionType.getInstance();
		page = new GenerateURImapFromWebServiceNewWizardPage(selection, cicsType, genModel, conn);
		page.setType(cicsType);
		addPage(page);
	}
	
	/**
	 * Cancel is refused while the creation task is still active, so the task is never left half
	 * done.
	 */
	public boolean performCancel() {
		setCreateDefinitionWizardHelpContext(false);
		
		// If the runnable is still running then defer to it
		if ((createDefinitionTask != null) && createDefinitionTask.isActive()){
			return false;
		}
		return true;
	}
	
	/**
	 * This is a JVM-wide system property, so the setting is seen by every wizard that reads it,
	 * not just this one.
	 */
	static void setCreateDefinitionWizardHelpContext(boolean enabled){
		System.setProperty("com.ibm.cics.core.CreateDefinitionWizardHelpContext" , enabled ? Boolean.TRUE.toString() : Boolean.FALSE.toString()); //$NON-NLS-1$
	}
	
	/**
	 * This method is called when 'Finish' button is pressed in
	 * the wizard. The definition creation is run
	 * using the wizard as execution context.
	 */
	public boolean performFinish() {
		ICICSType<?> cicsType = URIMapDefinitionType.getInstance();
		page.getContext();
		
		debug.enter("performFinish", this); //$NON-NLS-1$
		IStatus status;
		boolean accepted = false;
		// This reads page before the null check below, so a null page throws a
		// NullPointerException here instead of being skipped.
		genModel.setURIMapName(page.nameDescriptionUI.getName());
		
		if (page != null){
			page.performFinish();
			/* Copy the .wsdl file into the bundle project before the definition is created.
			 */
			if (page.isGenerateURIMapForWsdlDiscovery() && page.getContext() instanceof BundleContext){
				BundleContext bundleContext = (BundleContext)page.getContext();
				// Copy the WSDL file into the new BundleProject
				String wsdlFileName = page.getWsdlFileNameFromWsdlOrArchive();
				IFile wsdlFile = page.getSourceContainer().getFile(new Path(wsdlFileName));
				String wsdlFileSource = page.getSourceContainer().getFullPath().toOSString() +
						File.separator + wsdlFileName;
				String wsdlFileDest = bundleContext.getResource().getProject().getFullPath().toOSString() +
						File.separator + wsdlFileName;
				// This test is always true, because the string concatenation above never produces
				// null.
				if (wsdlFileSource != null){
					try {
						// If I am trying to copy the file to the same .wsdl file location then do nothing.
						if (!wsdlFileSource.equals(wsdlFileDest)){
							wsdlFile.copy(new Path(wsdlFileDest),false,null);
						}
					} catch (CoreException e) {
						debug.error("copy WSDL file failed", e);
						String errorMsg = e.getLocalizedMessage();							
						page.validator.setCreationError(errorMsg);
						return accepted;
					}
				}
			}

			try {
				// Create the CreateDefinitionRunnable (performs the actual connectivity) 
				createDefinitionTask = page.getCreateDefinitionRunnable(page.shouldOpenEditor(), page.getDefinitionBuilders());
				// Run the definition creation in the wizard container
				getContainer().run(false, true, createDefinitionTask);
				// We query the CreateDefinitionRunnable to find out if it completed without an exception
				accepted = createDefinitionTask.completedWithoutErrors();
				// If it hasn't completed without an exception then we need to report to the user
				if (!accepted){
					// Build an error status for the failure
					status = ExceptionMessageHelper.getStatus(createDefinitionTask.getException(), cicsType, IStatus.ERROR);
					// Set the error message to the same as the definition creation status
					page.setErrorMessage(Messages.getString("CreateDefinitionWizardMainPage.createFailedErrorMessage", status.getMessage())); //$NON-NLS-1$
					// Every failure path builds its summary message from CNX error 621, and
					// success uses CNX info 621.
					String errorDescription = CNXCode.getCNXError(621);
					String windowsTitle = Messages.getString("GenerateURImapFromWebServiceNewWizard_windowsTitle");
					String failureMsg = OperationUtils.getOperationFailureDescription(errorDescription, windowsTitle);
					// MultiStatus takes its severity from the worst child added, so the IStatus.OK
					// given here is raised by the child status.
					MultiStatus multiStatus = new MultiStatus(EditorsActivator.ID, IStatus.OK, failureMsg, null);
					multiStatus.add(status);
					status = multiStatus;
				} else {
					String successCNX = CNXCode.getCNXInfo(621);
					String windowsTitle = Messages.getString("GenerateURImapFromWebServiceNewWizard_windowsTitle");
					String successMsg = OperationUtils.getOperationSuccessDescription(successCNX, windowsTitle);
					status = new Status(IStatus.INFO, EditorsActivator.ID, successMsg);
				}
			} catch (IllegalCICSAttributeException e) {
				// The attribute that failed is passed to the page so that the error can be shown
				// on the matching control.
				ICICSAttribute<?> attr = (ICICSAttribute<?>)e.getAttribute();
				String errorMessage = ExceptionMessageHelper.getAttributeErrorMessage(cicsType, attr, e.getLocalizedMessage());
				page.setCreationError(attr, errorMessage);
				IStatus warningStatus = new Status(IStatus.WARNING, EditorsActivator.ID, errorMessage);
				String errorDescription = CNXCode.getCNXError(621);
				String windowsTitle = Messages.getString("GenerateURImapFromWebServiceNewWizard_windowsTitle");
				String failureMsg = OperationUtils.getOperationFailureDescription(errorDescription, windowsTitle);
				MultiStatus multiStatus = new MultiStatus(EditorsActivator.ID, IStatus.OK, failureMsg, null);
				multiStatus.add(warningStatus);
				status = multiStatus;
			} catch (InvocationTargetException e) {
				Throwable targetException = e.getTargetException();
				IStatus[] errorStatuses;
				// An update exception can give several statuses, one for each error the page
				// reports, and all of them go into the summary.
				if (targetException instanceof ISMUpdateException) {				
					errorStatuses = page.setCreationError((ISMUpdateException)targetException);
				} else if (targetException instanceof IllegalArgumentException) {
					page.validator.setCreationError(targetException.getLocalizedMessage());
					errorStatuses = new IStatus[]{ new Status(IStatus.WARNING, EditorsActivator.ID, targetException.getLocalizedMessage())};
				} else {
					errorStatuses = new IStatus[]{new Status(IStatus.WARNING, EditorsActivator.ID, targetException.getLocalizedMessage())};
					// Only unexpected exception types are logged as SEVERE; update and argument
					// errors are only reported on the page.
					logger.logp(Level.SEVERE, this.getClass().getName(), "performFinish", "", targetException);
				}
				String errorDescription = CNXCode.getCNXError(621);
				String windowsTitle = Messages.getString("GenerateURImapFromWebServiceNewWizard_windowsTitle");
				String failureMsg = OperationUtils.getOperationFailureDescription(errorDescription, windowsTitle);
				MultiStatus multiStatus = new MultiStatus(EditorsActivator.ID, IStatus.OK, failureMsg, null);
				for (IStatus errorStatus : errorStatuses) {
					multiStatus.add(errorStatus);
				}
				status = multiStatus;
			} catch (InterruptedException e) {
				// Report to user
				page.setErrorMessage(Messages.getString("CreateDefinitionWizardMainPage.createFailed"));
				logger.logp(Level.WARNING, this.getClass().getName(), "performFinish", "", e);
				String errorDescription = CNXCode.getCNXError(621);
				String windowsTitle = Messages.getString("GenerateURImapFromWebServiceNewWizard_windowsTitle");
				String failureMsg = OperationUtils.getOperationFailureDescription(errorDescription, windowsTitle);
				status = new Status(IStatus.WARNING, EditorsActivator.ID, failureMsg);
			}
			// The same status is shown to the user later and is also written to the plug-in log.
			ViewHelper.setDeferredStatus(status);
			UIPlugin.getDefault().getLog().log(status);
		}
		
		debug.exit("performFinish", accepted); //$NON-NLS-1$
		if (accepted) {
			setCreateDefinitionWizardHelpContext(false);
			// The help-context flag is cleared and the new definition is revealed only after a
			// successful creation.
			page.revealCreatedDefinition();
		}
		return accepted;
	}
	
	/**
	 * We will initialize file creation page with the selection
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(Messages.getString("GenerateURImapFromWebServiceNewWizard_windowsTitle")); //$NON-NLS-1$
		this.selection = selection;
	}
	
	/**
	 * Finishing is allowed only once the page exists and reports that it is complete.
	 */
	public boolean canFinish(){
		if (page != null){
			if (page.isPageComplete()){
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	/**
	 * The Back and Next buttons appear only when the page has a following page.
	 */
	public boolean needsPreviousAndNextButtons(){
		if(page != null){
			if(page.getNextPage() != null){
				return true;
			}
		}
		return false;
	}

}
