package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.common.util.LabelUtil;
import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.ResourceGroupDefinitionType;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.core.ui.editors.actions.EditCICSObjectHelper;
import com.ibm.cics.core.ui.properties.CICSTypePropertySource;
import com.ibm.cics.eclipse.common.editor.FormEditorConstants;
import com.ibm.cics.eclipse.common.jobs.CancellableRunnable;
import com.ibm.cics.eclipse.common.ui.QueryCompositeImageDescriptor;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.CreateException;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.ISMUpdateException;
import com.ibm.cics.sm.comm.SMObjectAlreadyExistsException;
import com.ibm.cics.sm.comm.bundle.BundleConnection;
import com.ibm.cics.sm.comm.bundle.BundleContext;
import com.ibm.cics.sm.comm.bundle.BundlePartDuplicateValidator;
import com.ibm.cics.sm.comm.bundle.ContainerBundleContext;
import com.ibm.cics.sm.comm.bundle.FileBundleContext;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.internal.utils.Policy;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

public abstract class CreateDefinitionWizardMainPage extends WizardPage implements FormEditorConstants {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private static final Debug debug = new Debug(CreateDefinitionWizardMainPage.class);

	public static final int HORIZONTAL_SPACE_FOR_REQUIRED_AND_ERROR_DECORATORS = 20;

	private static final String OPEN_EDITOR_PREF_KEY = "OpenEditorPrefKey"; //$NON-NLS-1$

	private ArrayList<String> dialogMessages = new ArrayList<String>();

	// Resource type for this wizard
	ICICSType<?> cicsType;

	// Where in CICS context will it be created
	IContext context;

	Button openEditorButton;

	private Display display;

	// Set to true while all the buttons are being created.
	public boolean isCreatingControls = true;

	protected CICSTypePropertySource propertySource;

	protected static final Logger logger = Logger.getLogger(CreateDefinitionWizardMainPage.class.getPackage().getName());

	// The CPSM connection
	protected ICPSM cpsm;

	static long NEXT_VERSION = 0;

	protected NameDescriptionUI nameDescriptionUI = null;
	protected final ValidationHelper validator;
	protected final IValidatorListener validatorListener;

	protected List<IWizardUI> pageComponents = new ArrayList<IWizardUI>();
	protected AbstractRepositoryUI repositoryUI;

	protected ApplicationEntryPointUI applicationEntryPointUI;
	protected int repositoryUIOptions = 0;

	private ICICSAttribute<String> nameAttribute;

	private CompositeValidator compositeNameValidator= new CompositeValidator();

	protected CreateDefinitionWizardMainPage(String pageName, ICICSAttribute<String> nameAttribute) {
		super(pageName);
		this.nameAttribute = nameAttribute;
		setTitle(pageName);
		validator = new ValidationHelper();
		validatorListener=new IValidatorListener() {

			public void addWizardPageMessage(String message) {
				addDialogMessage(message);
			}

			/**
			 * Only set the new error if there is no previous error message
			 */
			public void setErrorMessage(String message) {
				setErrorMessageIfNoErrorDisplayed(message);
			}

			public void setWarningMessage(String message) {
				setWarningMessageIfNoErrorOrWarningDisplayed(message);
			}

			public void validate(Widget sourceWidget) {
				validateControls(sourceWidget);
			}
		};
		validator.setUiListener(validatorListener);
	}


	public CreateDefinitionWizardMainPage(String pageName, int repositoryUIOptions, ICICSAttribute<String> nameAttribute) {
		this(pageName, nameAttribute);
		this.repositoryUIOptions = repositoryUIOptions;
	}

	/**
	 * Sets the CPSM connection.
	 *
	 * @param cpsm the CPSM connection
	 */
	public void setCPSM(ICPSM cpsm) {
		// The connection is forwarded to the repository UI only if that UI already exists.
		// Otherwise it is passed in when createRepositoryUI builds it.
		this.cpsm = cpsm;
		if (repositoryUI!=null) {
			repositoryUI.setCPSM(cpsm);
		}
	}

	/**
	 * Return the CPSM connection
	 *
	 * @return cpsm the CPSM connection
	 */
	protected ICPSM getCPSM() {
		return this.cpsm;
	}

	/**
	 * Set the CICS type for this wizard
	 *
	 * @param aCICSType the resource type
	 */
	protected void setType(final ICICSType<?> aCICSType) {
		this.cicsType = aCICSType;
		this.propertySource = new CICSTypePropertySource(aCICSType);
		validator.setTypeAndPropertySource(cicsType, propertySource);
		final Image largeImage = UIPlugin.getDefault().getImageRegistry().get(UIPlugin.NEW_WIZARD_BANNER);
		final Image smallImage = UIPlugin.getTableImage(aCICSType.getResourceTableName());
		// The banner image and the type's table image are combined; 12 and 31 are the overlay
		// offsets passed to the descriptor.
		setImageDescriptor(new QueryCompositeImageDescriptor(largeImage, smallImage, 12, 31));
	}

	/**
	 * Creates the runnable that will actually create the definition, overriding methods may perform clean up afterwards.
	 * @param doOpenEditor - Whether this runnable should open the editor
	 * @see #getDefinitionBuilders()
	 * @return a runnable
	 */
	protected CreateDefinitionRunnable getCreateDefinitionRunnable(boolean doOpenEditor, List<IDefinitionBuilder> defBuilders) {
		return new GenericCreateDefinitionRunnable(doOpenEditor, defBuilders);
	}

	/**
	 * Computes the initial state of a checkbox for an attribute value
	 *
	 */
	public interface CheckboxInitialState<T> {
		boolean getInitialState(ICICSAttribute<T> attribute, T value);
	}

	/**
	 * A runnable that will create CICS definitions through CPSM
	 */
	class GenericCreateDefinitionRunnable extends CreateDefinitionRunnable {
		protected GenericCreateDefinitionRunnable(boolean doOpenEditor, List<IDefinitionBuilder> defBuilders) {
			super(doOpenEditor, defBuilders);
		}

		public void start(final IProgressMonitor monitor)
		throws InvocationTargetException, InterruptedException {
			monitor.beginTask(getTitle(), 100);

			try {
				// The list is reset on every start, so a retry after a failed finish does not
				// count definitions from the earlier attempt.
				newDefinitions = new ArrayList<IDefinition>(0);
				createDefinitions(definitionBuilders, monitor);

				if (shouldOpenEditor) {
					if (context instanceof BundleContext) {
						IFile fileToOpen = null;
						if (context instanceof FileBundleContext) {
							fileToOpen = ((FileBundleContext) context).getResource();
						} else if (context instanceof ContainerBundleContext) {
							// For a container context the target file is derived from the first
							// builder's record only. Later builders do not affect which file is
							// opened.
							fileToOpen = BundleConnection.calculateFileFromContainer((IContainer) ((ContainerBundleContext)context).getResource(), definitionBuilders.get(0).getRecord());
						}
						final IFile finalFileToOpen = fileToOpen;
						// Try opening an editor
						IEditorDescriptor desc = PlatformUI.getWorkbench().
								getEditorRegistry().getDefaultEditor(fileToOpen.getName());
						if (desc!=null) {
							// Editors must be opened on the UI thread, while start runs under a
							// progress monitor. asyncExec posts the open and returns without
							// waiting for it.
							Display.getDefault().asyncExec(new Runnable(){
								public void run() {
									try {
										IWorkbench workbench = PlatformUI.getWorkbench();
										if (workbench!=null) {
											IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
											if (window!=null) {
												IWorkbenchPage page = window.getActivePage();
												if (page!=null) {
													page.openEditor(new FileEditorInput(finalFileToOpen), desc.getId());
													return;
												}
											}
										}
										// Reaching here means there was no workbench, window or
										// page. The PartInitException is thrown only so it can be
										// logged by the catch below; it never leaves run().
										throw new PartInitException(new Status(IStatus.ERROR, EditorsActivator.ID,"Unable to create editor for "+newDefinitions.get(0))); //$NON-NLS-1$
									} catch (PartInitException e) {
										logger.log(Level.SEVERE,"Unable to create editor for "+newDefinitions.get(0), e); //$NON-NLS-1$
									}
								}
							});
						}
					} else {
						// Open a default edit page
						final TypedObjectExplorerEditorInput editorInput = EditCICSObjectHelper.createEditorInput(newDefinitions.get(0), true);
						if (editorInput!=null) {
							Display.getDefault().asyncExec(new Runnable(){
								public void run() {
									try {
										EditCICSObjectHelper.openEditor(editorInput);
									} catch (PartInitException e) {
										logger.log(Level.SEVERE,"Unable to create editor for "+newDefinitions.get(0), e); //$NON-NLS-1$
									}
								}
							});
						}
					}
				}
				monitor.done();

			} catch (InterruptedException ex) {
				status = CANCELLED;
				throw ex;
			} catch (CICSSystemManagerException ex) {
				exception = ex;
				status = COMPLETED_WITH_ERRORS;
			} catch (Exception anotherEx) {
				throw new InvocationTargetException(anotherEx);
			}

		}

		protected void createDefinitions(final List<IDefinitionBuilder> builders, final IProgressMonitor monitor) throws InterruptedException, Exception {
			for (final IDefinitionBuilder builder : builders) {
				CancellableRunnable cancellableRunnable = new CancellableRunnable() {
					protected Object performLongWork() throws CICSSystemManagerException {
						// The create runs inside a CancellableRunnable so that cancelling the
						// monitor can interrupt the wait. getContext() is read at the moment the
						// work runs, not captured when the runnable was built.
						return cpsm.create(getContext(), builder);
					}
				};
				// Definitions are added in builder order. completedWithoutErrors relies on the
				// count of this list matching the builder count, so a builder that fails partway
				// leaves the count short.
				newDefinitions.add((IDefinition)cancellableRunnable.run(Policy.subMonitorFor(monitor,10)));
				// Each builder advances the monitor by 100/size, using integer division, so the
				// total can fall short of 100. For example, 3 builders give 33 each, 99 in all.
				// Size is never zero here, because the loop body only runs when there are
				// builders.
				monitor.worked((100/builders.size()));
			}
		}

		public boolean completedWithoutErrors() {
			if (newDefinitions.size()==definitionBuilders.size()) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Perform any custom setting on the definition and return an array of definition builders
	 *
	 * @return a list of IDefinitionBuilders
	 * @throws InvocationTargetException
	 */
	public final List<IDefinitionBuilder> getDefinitionBuilders() throws InvocationTargetException {
		return createDefinitionBuilders();
	}

	protected abstract List<IDefinitionBuilder> createDefinitionBuilders() throws InvocationTargetException;

	public void addNameValidator(IValidator nameValidator) {
		compositeNameValidator.add(nameValidator);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.
	 * widgets.Composite)
	 */
	public void createControl(final Composite parent) {
		display = parent.getDisplay();

		final Composite c = new Composite(parent, SWT.NONE);
		final Composite configurationComposite = createConfigurationComposite(c);

		// Ensure the context is set
		if (context == null) {
			context = UIPlugin.getDefault().getContext();
		}

		// Create the repository UI
		createRepositoryUI(configurationComposite);

		// Add in additional name validation
		addNameValidator(new NameValidator(cicsType, nameAttribute, getNameMaximumLength(), getNameValidationRegexAndMessage(), getNameInvalidPrefixes(), getNameWarningPrefixes(), isNameInitialNumberInvalid()));

		// In a bundle context the name must also be unique among the bundle's parts.
		if (context instanceof BundleContext) {
			addNameValidator(new BundlePartDuplicateValidator((BundleContext) context, cicsType));
		}

		// Create the composite containing name and description and other
		// common fields
		nameDescriptionUI = new NameDescriptionUI(configurationComposite, cicsType, nameAttribute, validator.getSourceObject(), validatorListener, pageComponents, nameAcceptsMixedCase(), compositeNameValidator);

		// Create additional details for users to fill out
		createAdditionalDetails(configurationComposite);

		if (context instanceof BundleContext && supportsEntryPoint()) {
			applicationEntryPointUI = new ApplicationEntryPointUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents, (BundleContext)context, nameDescriptionUI);
		}
		// Create Open Editor button
		createOpenEditorDetails(configurationComposite);

		setPageComplete(false);
		setControl(c);

		// Ensure initial focus is correctly set
		if (context == null && repositoryUI != null) {
			repositoryUI.setFocusToFirstControl();
		} else {
			nameDescriptionUI.setFocusToName();
		}

		createControlsComplete();

		// The flag is cleared only after createControlsComplete, so subclasses can set values
		// there without triggering validation.
		isCreatingControls = false;

		// A seeded or prefilled page is validated at once, so that Finish can enable without the
		// user editing a field.
		if (validator.isPrefilled()) {
			// Validate the prefilled values
			validateControls(null);
		}
		UIHelper.bindFieldLevelHelp(parent.getShell(), getHelpContextId());
	}

	protected String getHelpContextId() {
		return UIHelper.getFieldLevelHelpContextId(null, cicsType);
	}

	/**
	 * Create the container in which the main context selection UI will be added
	 * @param c - The parent container
	 * @return the context selection UI container
	 */
	private Composite createConfigurationComposite(Composite c) {
		GridLayout gl = new GridLayout(1, false);
		gl.verticalSpacing=0;
		gl.horizontalSpacing=0;
		c.setLayout(gl);
		Composite configurationComposite = new Composite(c, SWT.NONE);
		// The layout has six columns. The open-editor checkbox spans all six, and the wide
		// horizontal spacing leaves room for the required and error decorators.
		gl = new GridLayout(6, false);
		gl.horizontalSpacing=HORIZONTAL_SPACE_FOR_REQUIRED_AND_ERROR_DECORATORS;
		configurationComposite.setLayout(gl);
		GridData fillHorizontalAndVerticalData = new GridData(SWT.FILL, SWT.FILL, true, true);
		configurationComposite.setLayoutData(fillHorizontalAndVerticalData);
		return configurationComposite;
	}

	/**
	 * Creates the repository UI
	 *
	 * @param parent Composite where the UI should be created
	 */
	protected void createRepositoryUI(final Composite parent) {

		repositoryUI = new RepositoryUI(parent, cicsType, validator.getSourceObject(), validatorListener, pageComponents, repositoryUIOptions, context, canCreateInBundleContext(), display, getContextChangedListener(), cpsm);

	}


	protected IContextChangedListener getContextChangedListener() {
		IContextChangedListener contextChangedListener = new IContextChangedListener() {

			public void contextChanged(IContext aContext) {
				// A context picked in the repository UI updates page completion right away,
				// without running full validation.
				setContext(aContext);
			}
		};
		return contextChangedListener;
	}

	/**
	 * Get the maximum length of the name
	 *
	 * @return the maximum length
	 */
	protected int getNameMaximumLength() {
		// The default limit is 8 characters. Subclasses override this for types with longer names.
		return NameValidator.MAXIMUM_NAME_LENGTH_DEFAULT_8;
	}

	/**
	 * Get the validation regex and message for the name
	 *
	 * @return the validation
	 */
	protected ValidationRegexAndMessage getNameValidationRegexAndMessage() {
		// The pattern accepts an empty name because it ends in '*'. Emptiness is left to
		// mandatory-field checks. The second string is the allowed-character list shown to the
		// user.
		return new ValidationRegexAndMessage("[A-Za-z0-9\\$@#\\./\\-_%&?!:\\|\"=\u00ac,;<>]*", //$NON-NLS-1$
				"a-z, A-Z, 0-9, $@#./-_%&?!:|\"=\u00ac,;<>"); //$NON-NLS-1$
	}

	protected String[] getNameInvalidPrefixes() {
		return new String[]{};
	}

	protected String[] getNameWarningPrefixes() {
		return new String[]{};
	}

	protected boolean isNameInitialNumberInvalid() {
		return false;
	}

	/**
	 * Create the "Open Editor" button
	 *
	 * @param configurationComposite the parent composite
	 */
	protected void createOpenEditorDetails(final Composite configurationComposite) {
		Boolean openEditor = getOpenEditorDefault();
		createOpenEditorDetails(configurationComposite, true, openEditor);

	}

	Boolean getOpenEditorDefault() {
		Preferences prefs = EditorsActivator.getPluginInstancePreferences();
		// When no preference has been stored yet, the default is to open the editor.
		Boolean openEditor = prefs.getBoolean(OPEN_EDITOR_PREF_KEY, true);
		return openEditor;
	}

	void setOpenEditorDefault(boolean buttonSelection) {
		Preferences prefs = EditorsActivator.getPluginInstancePreferences();
		try {
			prefs.putBoolean(OPEN_EDITOR_PREF_KEY, buttonSelection);
			// The choice is flushed immediately so it persists. If flushing fails, it is only
			// logged, and the selection still applies to this run.
			prefs.flush();
		} catch (BackingStoreException e) {
			debug.error("createOpenEditorDetails", e);
		}
	}

	private void createOpenEditorDetails(final Composite configurationComposite, final boolean enabled, final boolean selected) {
		openEditorButton = new Button(configurationComposite, SWT.CHECK);
		openEditorButton.setText(Messages.getString("CreateDefinitionWizardMainPage.openEditor")); //$NON-NLS-1$
		openEditorButton.setSelection(selected);
		openEditorButton.setEnabled(enabled);
		GridData data = new GridData(SWT.FILL, SWT.BEGINNING, true, true, 1, 1);
		data.verticalIndent=5;
		data.verticalSpan=8;
		data.horizontalSpan=6;
		openEditorButton.setLayoutData(data);
		openEditorButton.addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent e) {
				setOpenEditorDefault(openEditorButton.getSelection());
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

		});
	}

	/**
	 * Add additional details to the page
	 *
	 * @param configurationComposite the parent composite for the details which have already been created
	 */
	protected void createAdditionalDetails(Composite configurationComposite) {

	}


	/**
	 * All the controls have been created, perform anything else required
	 */
	protected void createControlsComplete() {

	}

	protected ModifyListener getValidationListener() {
		return new ModifyListener() {
			public void modifyText(final ModifyEvent e) {
				validateControls(e.widget);
			}
		};
	}

	/**
	 * Validate all of the fields and enable/disable the OK button as required.
	 *
	 * @param sourceWidget the widget which triggered the validation event
	 */
	public void validateControls(final Widget sourceWidget) {
		// Component constructors can fire modify events while controls are still being built.
		// Validation is held back until createControl clears this flag, and then it runs once.
		if (isCreatingControls) {
			// Validation will be run once all the controls have been created.
			return;
		}

		// Old messages and error states must be cleared first, because the setters below only
		// write when nothing is shown yet. Without this step, stale errors would block new ones.
		prepareForValidation();

		for (IWizardUI pageComponent : pageComponents) {
			pageComponent.validate();
		}

		validator.validateControls();


		validateAdditionalControls(sourceWidget);

		// Messages are collected during validation and only the first one is shown, after all
		// validators have run.
		displayDialogMessage();

		setPageComplete(canCreate());
		// This turns redraw back on unconditionally. Nothing in this method turns it off.
		getContainer().getShell().setRedraw(true);
	}

	/**
	 * Clear out old errors, set mandatory fields so they
	 * can be checked again
	 */
	protected void prepareForValidation() {
		setErrorMessage(null);
		// Only a warning is cleared here. An information message is cleared separately by
		// clearDialogMessage.
		if (this.getMessageType() == IMessageProvider.WARNING) {
			this.setMessage(null, WARNING);
		}
		clearDialogMessage();
		for (IWizardUI pageComponent : pageComponents) {
			pageComponent.setMandatoryFieldsReady();
			pageComponent.clearErrorsAndWarnings();
		}
		validator.clearErrorsAndWarnings();
		validator.setMandatoryFieldsReady();
	}

	/**
	 * Whether the definition can be created
	 *
	 * @return whether the definition can be created
	 */
	protected boolean canCreate() {
		// The page is complete only when every mandatory field is filled, no error is shown, and a
		// context is chosen.
		if (isMandatoryFieldsReady()) {
			if (getErrorMessage() == null) {
				if (context != null) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isMandatoryFieldsReady() {
		for (IWizardUI pageComponent : pageComponents) {
			if (!pageComponent.isMandatoryFieldsReady()) {
				return false;
			}
		}
		return validator.isMandatoryFieldsReady();
	}

	/**
	 * Returns if this definition page supports creating in a Bundle Context
	 *
	 * @return true if this definition page supports creating in a Bundle Context
	 */
	protected boolean canCreateInBundleContext() {
		return false;
	}

	/**
	 * Returns if this definition page supports an application entry point
	 *
	 * @return true if an application entry point is supported
	 */
	protected boolean supportsEntryPoint() {
		return false;
	}


	protected void clearDialogMessage() {
		dialogMessages.clear();
		setMessage(null);
	}

	protected void addDialogMessage(String message) {
		dialogMessages.add(message);
	}


	protected void displayDialogMessage() {
		if (dialogMessages.isEmpty()) {
			return;
		}

		//This will show the first validation message in the list.
		setMessage(dialogMessages.get(0));
	}


	/**
	 * Perform any other validation for the create button enablement.
	 *
	 * @param sourceWidget the widget which triggered the validation event
	 */
	protected void validateAdditionalControls(final Widget sourceWidget) {
		// Do nothing

	}

	/**
	 * Called when the context has changed
	 *
	 * @param aContext the new context
	 */
	protected void setContext(IContext aContext) {
		this.context = aContext;
		setPageComplete(canCreate());
	}

	/**
	 * Get the current context
	 *
	 * @return the context
	 */
	protected IContext getContext() {
		return this.context;
	}

	/**
	 * Returns the display name of the given attribute of this type.
	 * @param attribute the attribute to get the display name for
	 * @return the display name of the given attribute of this type
	 */
	public String getDisplayName(final ICICSAttribute<?> attribute) {
		return UIHelper.getDisplayName(propertySource, attribute);
	}

	public void dispose() {
		super.dispose();
		if (repositoryUI!=null) {
			repositoryUI.dispose();
		}
	}

	/**
	 * Check to see if the name accepts mixed case.
	 *
	 * @return true if the name accepts mixed case
	 */
	protected boolean nameAcceptsMixedCase() {
		return false;
	}

	protected long getVersion() {
		return 0L;
	}

	/**
	 * Returns whether to open editor or not
	 *
	 * @return true if the open editor checkbox is selected
	 */
	public boolean shouldOpenEditor() {
		// This must not be called before createControl, because the button is created there.
		return openEditorButton.getSelection();
	}

	public Display getDisplay() {
		return display;
	}

	/**
	 * Clear any creation errors from a previous attempt.
	 */
	final void performFinish() {
		// Errors from an earlier failed finish are cleared from every component and from the
		// validator before trying again.
		for (IWizardUI pageComponent : pageComponents) {
			pageComponent.clearCreationErrors();
		}
		validator.clearCreationErrors();
	}

	/**
	 * Display the created definition in Navigator/ Packages / Project Explorer.
	 */
	protected void revealCreatedDefinition() {
		IFile fileToShow = null;

		if (context instanceof FileBundleContext) {
			fileToShow = ((FileBundleContext) context).getResource();
		} else if (context instanceof ContainerBundleContext) {
			try {
				// Rebuilding the definition builders only to find the file can fail. In that case
				// fileToShow stays null and it is still passed to selectAndReveal.
				fileToShow = BundleConnection.calculateFileFromContainer((IContainer) ((ContainerBundleContext)context).getResource(), getDefinitionBuilders().get(0).getRecord());
			} catch (ConnectionException e) {
				logger.log(Level.INFO, "Unable to calculate created Bundle Definition file from context", e); //$NON-NLS-1$
			} catch (InvocationTargetException e) {
				logger.log(Level.INFO, "Unable to calculate created Bundle Definition file from context", e); //$NON-NLS-1$
			}
		}

		BasicNewProjectResourceWizard.selectAndReveal(fileToShow,
				PlatformUI.getWorkbench().getActiveWorkbenchWindow());
	}

	/**
	 * There are three outcomes. If the object already exists, one error is set on the page. If the
	 * exception carries per-attribute errors, each one becomes a WARNING status and is marked on
	 * its field. Otherwise, one general error status is produced and shown.
	 */
	public IStatus[] setCreationError(ISMUpdateException targetException) {
		IStatus[] statuses = new IStatus[0];
		if (targetException instanceof SMObjectAlreadyExistsException) {
			String errorMessage = Messages.getString("CreateDefinitionWizardMainPage.createFailedAlreadyExists", nameDescriptionUI.getName()); //$NON-NLS-1$
			setErrorMessage(errorMessage);
			statuses = new IStatus[]{ new Status(IStatus.ERROR, EditorsActivator.ID, errorMessage)};
		} else if (targetException.hasErrors()) {
			List<IStatus> statusList = new LinkedList<IStatus>();
			for (ISMUpdateException.IError error : targetException.getErrors()) {
				List<String> attributeNames = error.getAttributeNames();
				String serverResponse = error.getServerResponse();
				// One status is produced for each attribute name in each error. An error with no
				// attribute names adds no status.
				for (String attributeName : attributeNames) {
					String statusMessage;
					// A resource-group failure is shown against the repository UI's group text,
					// not against an attribute of this type.
					if(isResourceGroupInError(attributeName, error)){
						statusMessage = ExceptionMessageHelper.getAttributeErrorMessage(cicsType, ResourceGroupDefinitionType.NAME, serverResponse);
						validator.setCreationError(repositoryUI.getResourceGroupText(), statusMessage);
					}else{
						ICICSAttribute<?> attribute = cicsType.findAttributeByCicsName(attributeName);
						if(targetException instanceof CreateException){
							statusMessage = ExceptionMessageHelper.getAttributeWithReasonErrorMessage(cicsType, attribute, serverResponse,  ((CreateException) targetException).getRESP(), ((CreateException) targetException).getRESP2(), ((CreateException) targetException).getEibFunctionName());
						}else {
							statusMessage = ExceptionMessageHelper.getAttributeErrorMessage(cicsType, attribute, serverResponse);
						}
						setCreationError(attribute, statusMessage);
					}
					statusList.add(new Status(IStatus.WARNING, EditorsActivator.ID, statusMessage));
				}
			}
			statuses = statusList.toArray(new IStatus[statusList.size()]);
		} else {
			statuses = new IStatus[]{ExceptionMessageHelper.getStatus(targetException, cicsType, IStatus.ERROR)};
			String displayMessage=Messages.getString("CreateDefinitionWizardMainPage.createFailedErrorMessage", statuses[0].getMessage()); //$NON-NLS-1$
			setErrorMessage(displayMessage);
		}
		return statuses;
	}

	private boolean isResourceGroupInError(String attributeName, ISMUpdateException.IError error){
		String resourceType = error.getResourceType();
		String serverResponse = error.getServerResponse();
		// When the type being created is itself a resource group, RESGROUP errors belong to its
		// own name attribute.
		if (cicsType==ResourceGroupDefinitionType.getInstance()) {
			return false;
		}
		else if (attributeName.equals("RESGROUP")|| serverResponse.equals(resourceType+"_INV_RESGROUP")) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		return false;
	}

	public void setCreationError(ICICSAttribute<?> aCICSAttribute, String message) {
		Control control = null;
		// The first component that owns a control for the attribute takes the error. If none does,
		// the validator's control is used, and failing that a page-level creation error is set.
		for (IWizardUI pageComponent : pageComponents) {
			control = pageComponent.getControl(aCICSAttribute);
			if (control!=null) {
				pageComponent.setCreationError(control, message);
				return;
			}
		}

		// This check is always true when reached, because the loop returns as soon as it finds a
		// control.
		if (control==null) {
			control = validator.getControl(aCICSAttribute);
			if (control!=null) {
				validator.setCreationError(control, message);
			} else {
				validator.setCreationError(message);
			}
		}
	}

	/**
	 * Get the description of the wizard for the current connection and context
	 * @return the description
	 */
	String getCreateDescription() {
		return Messages.getString("create.description", ExceptionMessageHelper.getTypeDescription(cicsType), nameDescriptionUI.getName(), ExceptionMessageHelper.getContextOrScopeNameFor(context)); //$NON-NLS-1$
	}

	/**
	 * Append a colon to the display name for the supplied attribute
	 * @param attribute to the display label for
	 * @return the appended label text
	 */
	protected String getAttributeLabelText(final ICICSAttribute<?> attribute) {
		return LabelUtil.appendColon(getDisplayName(attribute));
	}

	/**
	 * Set the Resource Group Definition Name
	 * @param name to set
	 */
	void setResourceGroupDefinitionName(String name) {
		repositoryUI.setResourceGroupDefinitionName(name);
	}

	public void setVisible(boolean visible) {
		// Help is switched to the create-definition context only when the page is shown, not when
		// it is hidden.
		if(visible) CreateDefinitionWizardImpl.setCreateDefinitionWizardHelpContext(true);
		super.setVisible(visible);
	}

	/**
	 * Set the initial state of the wizard page from a seed definition
	 *
	 * @param seed the seed definition
	 */
	public void setSeed(IDefinition seed) {
		// The seed is stored on the validator. Field values come from validator.getSourceObject()
		// when components are built, so the seed must be set before createControl.
		validator.setSourceObject(seed);
	}

	/**
	 * Marks the supplied control as in error and sets the page error message
	 * if no error message is already displayed.
	 * @param aControl the control in error
	 * @param anErrorMessage the error message
	 */
	public void setErrorMessage(Control aControl, String anErrorMessage) {
		validator.errorControl(aControl, anErrorMessage);
		setErrorMessageIfNoErrorDisplayed(anErrorMessage);
	}

	/**
	 * Only set the new error if there is no previous error message
	 * @param anErrorMessage the new error message
	 */
	public void setErrorMessageIfNoErrorDisplayed(String anErrorMessage) {
		// The first error wins, so the message shown matches the first failing check in validation
		// order.
		if (getErrorMessage() == null) {
			setErrorMessage(anErrorMessage);
		}
	}

	/**
	 * Only set the new warning if there is no previous error or warning message
	 * @param aWarningMessage the new warning message
	 */
	public void setWarningMessageIfNoErrorOrWarningDisplayed(String aWarningMessage) {
		int messageType = getMessageType();
		// A warning may replace only no message or an information message. Errors and existing
		// warnings stay as they are.
		if (messageType == IMessageProvider.NONE || messageType == IMessageProvider.INFORMATION) {
			//Overwrite other messages.
			setMessage(aWarningMessage, WARNING);
		}
	}
}
