/*
 * Runs the wizard that creates one CICS definition of a given type. addPages shows a single page
 * chosen from the connection state and the GET and CREATE permissions, and only when creation is
 * allowed does it build a type-specific main page by reflection. performFinish asks that main page
 * for a runnable built from its definition builders and runs it in the wizard container with a
 * progress monitor. It then turns the outcome, or any exception, into an IStatus that is both
 * deferred for display and logged. The fields mainPage and createDefinitionTask are shared by
 * addPages, performFinish, performCancel, canFinish and needsPreviousAndNextButtons, and stay null
 * until addPages and performFinish set them.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.CNXCode;
import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.eclipse.common.ViewHelper;
import com.ibm.cics.eclipse.common.ops.OperationUtils;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IllegalCICSAttributeException;
import com.ibm.cics.sm.comm.ICICSOperation;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.ISMUpdateException;
import com.ibm.cics.sm.comm.ISystemManagerConnection;
import com.ibm.cics.sm.comm.bundle.BundleConnection;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;

/**
 * An implementation of ICreateDefinitionWizard.
 */
public class CreateDefinitionWizardImpl extends Wizard implements ICreateDefinitionWizard {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor 2009, 2014 All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Handed to the main page, and also chooses between the bundle and non-bundle wording of the
	 * default title description.
	 */
	private IContext context;
	protected ICICSType<?> cicsType;
	/**
	 * Stays null unless the connection is up and both GET and CREATE are permitted, so canFinish,
	 * needsPreviousAndNextButtons and performFinish all treat null as "an information page is
	 * showing".
	 */
	protected CreateDefinitionWizardMainPage mainPage;
	/**
	 * Used as the page name of whichever page addPages adds, and as the name passed to the
	 * reflective main page constructor.
	 */
	private String wizardPageDescription;
	/**
	 * Applied to the main page only when that page has not already set a description of its own.
	 */
	private String wizardPageDefaultTitleDescription;
	private final ICPSM cpsm;
	/**
	 * Assigned in performFinish just before the runnable is run; performCancel consults it to
	 * refuse closing while the task is active.
	 */
	private CreateDefinitionRunnable createDefinitionTask;
	/**
	 * May be null; a seed with a non-empty name switches every message to its "from" variant and
	 * is also handed to the main page.
	 */
	private IDefinition seed;
	private static final Logger logger = Logger.getLogger(CreateDefinitionWizardImpl.class.getPackage().getName());
	private static final Debug debug = new Debug(CreateDefinitionWizardImpl.class);

	/**
	 * Only stores its arguments; no pages are built until addPages runs.
	 */
	public CreateDefinitionWizardImpl(ICPSM cpsm, IContext context, IDefinition seed, ICICSType<?> cicsType) {
		this.cpsm = cpsm;
		this.context = context;
		this.seed = seed;
		this.cicsType = cicsType;
	}

	/**
	 * The title is formed from the table description of the type's resource table name.
	 */
	public String getWindowTitle() {
		return Messages.getString("CreateDefinitionWizard.windowTitle", com.ibm.cics.core.ui.Messages.getTableDescription(cicsType.getResourceTableName())); //$NON-NLS-1$
	}

	@Override
	public void addPages() {
		debug.enter("addPages", this);

		ISystemManagerConnection connection = cpsm.getConnection();
		String definitionDescription = com.ibm.cics.core.ui.Messages.getTableDescription(cicsType.getResourceTableName());
		String defDescInLowercase = com.ibm.cics.core.ui.Messages.getTableDescriptionInLowercase(cicsType.getResourceTableName());
		
		// A null seed, a null name or an empty name all fall through to the plain "create"
		// messages.
		if (seed != null && seed.getName() != null && !seed.getName().equals("")) { //$NON-NLS-1$
			wizardPageDescription = Messages.getString("CreateDefinitionWizard.createDescriptionFrom", definitionDescription, seed.getName()); //$NON-NLS-1$
			
			if (context instanceof BundleContext) {
				wizardPageDefaultTitleDescription = Messages.getString("CreateDefinitionWizard.createBundleTitleDescriptionFrom", //$NON-NLS-1$ 
						defDescInLowercase, seed.getName()); //$NON-NLS-1$
			} else {
				wizardPageDefaultTitleDescription = Messages.getString("CreateDefinitionWizard.createTitleDescriptionFrom", //$NON-NLS-1$ 
						defDescInLowercase, seed.getName()); //$NON-NLS-1$
			}
		} else {
			wizardPageDescription = Messages.getString("CreateDefinitionWizard.createDescription", definitionDescription); //$NON-NLS-1$
			
			if (context instanceof BundleContext) {
				wizardPageDefaultTitleDescription = Messages.getString("CreateDefinitionWizard.createBundleTitleDescription", //$NON-NLS-1$
						defDescInLowercase);
			} else {
				wizardPageDefaultTitleDescription = Messages.getString("CreateDefinitionWizard.createTitleDescription", //$NON-NLS-1$
						defDescInLowercase);
			}
		}

		//First check the connection status
		if (connection != null && connection.isConnected()) {
			// GET is checked first; without it the not-supported page is shown and CREATE is never
			// checked.
			if (!cpsm.checkPermission(ICICSOperation.GET, cicsType)) {
				addPage(new NotSupportedWizardPage(wizardPageDescription));
			} else {
				boolean canCreate = cpsm.checkPermission(ICICSOperation.CREATE, cicsType);
				if (canCreate) {
					//Tell help that we are in this wizard
					setCreateDefinitionWizardHelpContext(true);

					// Every setter runs before addPage, so the page has its CPSM, type, context
					// and seed before its controls are created. The progress monitor is needed
					// because performFinish runs the task through the container.
					mainPage = getNewMainPage(wizardPageDescription);
					mainPage.setCPSM(cpsm);
					setNeedsProgressMonitor(true);
					mainPage.setType(cicsType);
					mainPage.setContext(context);
					mainPage.setSeed(seed);
					if (mainPage.getDescription() == null) {
						mainPage.setDescription(wizardPageDefaultTitleDescription);
					}
					addPage(mainPage);
				} else {
					// The no-create page is given the connection name so it can say which
					// connection lacks the permission.
					addPage(new NoCreateConnectionWizardPage(wizardPageDescription, cpsm.getConnection().getName()));
				}
			}
		} else {
			// Reached both when there is no connection and when one exists but is not connected.
			addPage(new NoConnectionWizardPage(wizardPageDescription));
		}

		debug.exit("addPages");
	}

	/**
	 * Derives the page class from the simple name of the type's implementation class. For example,
	 * an implementation class a.b.EnqueueModelDefinition yields
	 * com.ibm.cics.core.ui.editors.wizards.CreateEnqueueModelDefinitionWizardMainPage. The class
	 * must have a public constructor taking a String. A missing class or constructor, a throwing
	 * constructor or a failed cast is rethrown as a RuntimeException.
	 */
	protected CreateDefinitionWizardMainPage getNewMainPage(String pageName) {

		try {
			String className = cicsType.getImplementationType().getName();
			// If the name has no dot, lastIndexOf gives -1 and the substring starts at 0, keeping
			// the whole name.
			className = className.substring(className.lastIndexOf('.') + 1);
			Class<?> builderClass = Class.forName("com.ibm.cics.core.ui.editors.wizards.Create"+className+"WizardMainPage"); //$NON-NLS-1$ //$NON-NLS-2$
			Constructor<?> constructor = builderClass.getConstructor(String.class);
			return (CreateDefinitionWizardMainPage) constructor.newInstance(pageName);

		} catch (Exception e) {
			throw new RuntimeException("The main Page for pageName: " + pageName + " can not be found", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * The help property is cleared even when cancel is then refused; returning false keeps the
	 * wizard open while the create task is running.
	 */
	public boolean performCancel() {
		setCreateDefinitionWizardHelpContext(false);
		// Only allow cancel if create task not active
		if (createDefinitionTask != null && createDefinitionTask.isActive()) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns true only when the task finished without errors. With no main page it returns false
	 * and logs nothing. Every path inside the main-page branch assigns operationStatus before it
	 * is deferred and logged.
	 */
	public boolean performFinish() {
		debug.enter("performFinish", this); //$NON-NLS-1$

		IStatus operationStatus;
		boolean accepted = false;
		if (mainPage != null) {
			// Lets the page finish its own work before its create description and builders are
			// read.
			mainPage.performFinish();
			final String operationDescription = mainPage.getCreateDescription();
			try {
				createDefinitionTask = mainPage.getCreateDefinitionRunnable(mainPage.shouldOpenEditor(), mainPage.getDefinitionBuilders());
				// Forked and cancellable. Exceptions thrown by the runnable arrive wrapped in
				// InvocationTargetException, and cancellation arrives as InterruptedException.
				getContainer().run(true, true, createDefinitionTask);
				// The task can return normally yet still report failure, which is handled by the
				// not-accepted branch below rather than by a catch.
				accepted = createDefinitionTask.completedWithoutErrors();
				
				//Checks to see if any artifacts have been imported into the bundle
				BundleConnection conn = new BundleConnection();
				// A new BundleConnection is asked whether files were imported; the answer is only
				// used on the success path.
				boolean isImported = conn.importFileWithoutError();
						
				if (!accepted) {
					// The task's own exception is converted into a child status, and the failure
					// description for code 621 becomes the parent message.
					IStatus status = ExceptionMessageHelper.getStatus(createDefinitionTask.getException(), cicsType, 4);
					mainPage.setErrorMessage(Messages.getString("CreateDefinitionWizardMainPage.createFailedErrorMessage", //$NON-NLS-1$
							status.getMessage()));
					String cnxCode = CNXCode.getCNXError(621);
					String displayMessage = OperationUtils.getOperationFailureDescription(cnxCode, operationDescription);
					operationStatus = new MultiStatus(EditorsActivator.ID, 0, displayMessage, null);
					((MultiStatus) operationStatus).add(status);
				} else {
					// On success, a single INFO status is the result unless files were imported.
					String cnxCode = CNXCode.getCNXInfo(621);
					String displayMessage = OperationUtils.getOperationSuccessDescription(cnxCode,operationDescription);
					IStatus status = new Status(IStatus.INFO, EditorsActivator.ID, displayMessage);
					
					//If new artifacts were imported, add extra status messages with the imported file names
					if(isImported){
						operationStatus = new MultiStatus(EditorsActivator.ID, 0, displayMessage, null);
						Iterator<String> sourceLocation = conn.getSourceLocation().iterator();
						Iterator<String> targetLocation = conn.getTargetLocation().iterator();
						// Source and target lists are paired by position, and the loop stops at
						// the shorter one. displayMessage is reassigned per file only after the
						// parent MultiStatus has taken the success text.
						while(sourceLocation.hasNext() && targetLocation.hasNext()){
							String fileSourceLocation = sourceLocation.next();
							String fileTargetLocation = targetLocation.next();
							displayMessage = Messages.getString("CreateDefinitionWizardMainPage.importNewDependencyFile", fileSourceLocation, fileTargetLocation);
							IStatus importedFileStatus = new Status(IStatus.INFO, EditorsActivator.ID, displayMessage);
							((MultiStatus) operationStatus).add(importedFileStatus);
						}
					} else {
						operationStatus = status;
					}

				}
			} catch (IllegalCICSAttributeException e) {
				// The attribute that failed is reported to the page so the error can be shown
				// against that field, and it is also added as a WARNING child.
				ICICSAttribute<?> attribute = (ICICSAttribute<?>) e.getAttribute();
				String errorMessage = ExceptionMessageHelper.getAttributeErrorMessage(cicsType, attribute, e.getLocalizedMessage());
				mainPage.setCreationError(attribute, errorMessage);
				IStatus status = new Status(IStatus.WARNING, EditorsActivator.ID, errorMessage);
				String cnxCode = CNXCode.getCNXError(621);
				String displayMessage = OperationUtils.getOperationFailureDescription(cnxCode, operationDescription);
				operationStatus = new MultiStatus(EditorsActivator.ID, 0, displayMessage, null);
				((MultiStatus) operationStatus).add(status);
			} catch (InvocationTargetException e) {
				// The cause is unwrapped and sorted. An ISMUpdateException lets the page produce
				// the child statuses. An IllegalArgumentException goes to the validator as a
				// creation error. Anything else becomes a single warning and is logged at SEVERE.
				Throwable targetException = e.getTargetException();
				IStatus[] statuses;
				if (targetException instanceof ISMUpdateException) {
					statuses = mainPage.setCreationError((ISMUpdateException) targetException);
				} else if (targetException instanceof IllegalArgumentException) {
					mainPage.validator.setCreationError(targetException.getLocalizedMessage());
					statuses = new IStatus[] { new Status(IStatus.WARNING, EditorsActivator.ID, targetException.getLocalizedMessage()) };
				} else {
					statuses = new IStatus[] { new Status(IStatus.WARNING, EditorsActivator.ID, targetException.getLocalizedMessage()) };
					logger.logp(Level.SEVERE, this.getClass().getName(), "performFinish", "", targetException);
				}
				String cnxCode = CNXCode.getCNXError(621);
				String displayMessage = OperationUtils.getOperationFailureDescription(cnxCode, operationDescription);
				operationStatus = new MultiStatus(EditorsActivator.ID, 0, displayMessage, null);
				for (IStatus status : statuses) {
					((MultiStatus) operationStatus).add(status);
				}
			} catch (InterruptedException e) {
				// Cancellation produces a single WARNING status rather than a MultiStatus, and the
				// page shows a generic failure message.
				mainPage.setErrorMessage(Messages.getString("CreateDefinitionWizardMainPage.createFailed")); //$NON-NLS-1$
				logger.logp(Level.WARNING, this.getClass().getName(), "performFinish", "", e);
				String cnxCode = CNXCode.getCNXError(621);
				String displayMessage = OperationUtils.getOperationFailureDescription(cnxCode, operationDescription);
				operationStatus = new Status(IStatus.WARNING, EditorsActivator.ID, displayMessage);
			}
			ViewHelper.setDeferredStatus(operationStatus);
			UIPlugin.getDefault().getLog().log(operationStatus);
		}

		debug.exit("performFinish", accepted); //$NON-NLS-1$

		//This method will not get called if the user cancelled out of the wizard
		if (accepted) {
			// Only after a successful create is the help property cleared and the new definition
			// revealed.
			setCreateDefinitionWizardHelpContext(false);
			mainPage.revealCreatedDefinition();
		}

		return accepted;
	}
	
	/**
	 * Delegates to the main page, so it can only be used once addPages has created one.
	 */
	protected List<IDefinitionBuilder> getDefinitionBuilder() throws InvocationTargetException{
		return mainPage.getDefinitionBuilders();
	}

	/**
	 * Always throws, because the wizard needs the CPSM, context, seed and type that only the
	 * constructor supplies.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		throw new RuntimeException("Do not use CreateDefinitionWizard directly"); //$NON-NLS-1$
	}

	public IContext getContext() {
		return context;
	}

	/**
	 * Information pages never allow Finish, because only a complete main page enables it.
	 */
	public boolean canFinish() {
		if (mainPage != null && mainPage.isPageComplete()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Back and Next buttons appear only when the main page reports a following page.
	 */
	public boolean needsPreviousAndNextButtons() {
		if (mainPage != null && mainPage.getNextPage() != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Tell help that a wizard is coming up or finishing.
	 * 
	 * @param isWizardStarting
	 *            true if the wizard is opening false if the wizard is closing
	 */
	static void setCreateDefinitionWizardHelpContext(boolean isWizardStarting) {
		//telling the plugin that we are in a wizard
		System.setProperty("com.ibm.cics.core.CreateDefinitionWizardHelpContext", (isWizardStarting ? Boolean.TRUE.toString() : Boolean.FALSE.toString()));
	}
}
