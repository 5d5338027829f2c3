/*
 * Builds and validates the wizard controls for an application definition: a platform drop-down, a
 * version field, and application and binding directory fields, each with a browse button.
 * Platforms are fetched from CPSM on a worker thread and written on the display thread into the
 * observable list that feeds the combo. A queued pass then picks the platform that matches the
 * source definition, an initial scope or the context scope. That choice, and every later change of
 * selection, is pushed to the two directory selection adapters. Data binding splits the version
 * text into major, minor and micro parts, and validateExtra checks each directory against the
 * selected platform's home.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.common.util.VersionTextValue;
import com.ibm.cics.core.eclipse.common.BeanProperties;
import com.ibm.cics.core.eclipse.common.WidgetProperties;
import com.ibm.cics.core.model.ApplicationDefinitionType;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.PlatformType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.search.SearchUtil;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.IApplicationDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IPlatform;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.zos.core.ui.ZOSUtilities;

import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ApplicationUI extends AbstractWizardUI {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * Logger
	 */
	protected static final Debug debug = new Debug(ApplicationUI.class);

	private static final String APPLICATION_BINDING_DIRECTORY_TITLE = Messages.getString("ApplicationUI.applicationBindingDirectoryTitle"); //$NON-NLS-1$

	private static final String APPLICATION_DIRECTORY_TITLE = Messages.getString("ApplicationUI.applicationDirectoryTitle"); //$NON-NLS-1$

    /**
     * Backing list for the platform combo. refreshPlatforms clears and refills it on the display
     * thread, and listDataAvailable picks the entry to select from it by index.
     */
    IObservableList platformsList = new WritableList();
    ComboViewer platform;
    Text applicationBindingDirectoryText;
    Text applicationDirectoryText;
    Text versionText;
    /**
     * Both adapters stay null until createControls builds them, so every call that passes them a
     * platform checks for null first.
     */
    private ApplicationDefinitionWizardSelectionAdapter bindingDirSelectionAdapter = null;
    private ApplicationDefinitionWizardSelectionAdapter applicationDirSelectionAdapter = null;
    private Binding versionBinding;
    private Button browseApplicationBindingDirectoryButton;
    private Button browseDirectoryButton;
    private ICPSM cpsm;
    private DataBindingContext ctx;
    private IContext context;
    private Label applicationDirectoryLabel;
    private Label applicationBindingDirectoryLabel;
    private Label versionLabel;
    private final AbstractRepositoryUI repositoryUI;   
    /**
     * Platform name that listDataAvailable selects when the source object is not an application
     * definition; it takes precedence over the scope of a scoped context.
     */
    private String initialPlatformScope = null;
    /**
     * Appended to the platform home directory to form the parent under which the binding directory
     * must sit; applicationSuffix does the same for the application directory.
     */
    private final String bindingSuffix;
    private final String applicationSuffix;
    
    private VersionTextValue versionValue;
    private final WizardPage parentWizardPage;
    /**
     * Integer holders for the three version parts, seeded with 1, 0 and 0; the version getters
     * read them and widen the value to Long.
     */
    private WritableValue majorValue;
    private WritableValue minorValue;
    private WritableValue microValue;
    /**
     * Static, so each new instance replaces the listener, and dispose on any instance marks the
     * most recently created listener stale.
     */
    private static ZosFtpConnectionListener connectionListener;
    
    /**
     * Converts an Integer version part from the model into the Long that the VersionTextValue bean
     * property holds; a null part becomes 0L, so an unset part is shown as zero.
     */
    private static UpdateValueStrategy getVersionPartModelToTargetUpdateValueStrategy() {
		return new UpdateValueStrategy().setConverter(new Converter(Integer.class, Long.class) {
			public Object convert(Object fromObject) {
				if (((Integer)fromObject) != null) {
					return (long)((Integer)fromObject).intValue();
				} else {
					return (long)0;
				}
			}
		});
	}
    
    /**
     * Reverse direction of the converter above: narrows the bean's Long part to an Integer with
     * intValue before it is stored in the part holder.
     */
    private static UpdateValueStrategy getVersionPartTargetToModelUpdateValueStrategy() {
		return new UpdateValueStrategy().setConverter(new Converter(Long.class, Integer.class) {
			public Object convert(Object fromObject) {
				return ((Long)fromObject).intValue();
			}
		});
	}
    
private static UpdateValueStrategy getVersionTextTargetToModelUpdateValueStrategy() {
    	
    	/* The after get validator checks that the new version is:
    	 * 1. a valid version number
    	 * 2. parseable by VersionTextValue
    	 */
		return new UpdateValueStrategy().setAfterGetValidator(new IValidator() {
			public IStatus validate(Object value) {
				String stringValue = (String)value;
				if (!stringValue.matches("[0-9]+(\\.[0-9]+(\\.[0-9]+)?)?")) { //$NON-NLS-1$
					return new Status(IStatus.ERROR, EditorsActivator.ID,
							Messages.getString("ApplicationUI.invalidVersionError")); //$NON-NLS-1$
				}
				
				// Runs only once the pattern matches, so it sees digits and dots alone; a failure
				// here is reported with the too-long message instead.
				if (!VersionTextValue.isVersionParseable(stringValue)) {
					return new Status(IStatus.ERROR, EditorsActivator.ID,
							Messages.getString("ApplicationUI.tooLongVersionError")); //$NON-NLS-1$
				}

				return Status.OK_STATUS;
			}
		});
	}


    /**
     * Stores the collaborators, then the CPSM and the context, and builds the widgets into the
     * given parent; everything the controls need is therefore set before createControls runs.
     */
    public ApplicationUI(Composite parent,
            ICICSType<?> aCICSType, 
            IDefinition sourceObject,
            IValidatorListener newListener, 
            List<IWizardUI> pageComponents, 
            WizardPage aParentWizardPage, 
            String aBindingSuffix,
            String anApplicationSuffix,
            AbstractRepositoryUI aRepositoryUI,
            ICPSM aCpsm, 
            IContext aContext) {
        super(aCICSType, sourceObject, newListener, pageComponents);
        parentWizardPage = aParentWizardPage;
        bindingSuffix = aBindingSuffix;
        applicationSuffix = anApplicationSuffix;
        repositoryUI = aRepositoryUI;
        // setCPSM must come before setContext, because setContext calls refreshPlatforms, and that
        // only queries CPSM when both the CPSM and the context are non-null.
        setCPSM(aCpsm);
        setContext(aContext);
        createControls(parent);
        
    }

    private void createControls(Composite parent) {
        // Platform
        createLabelForRequiredAttribute(parent, ApplicationDefinitionType.PLATFORM_DEFINITION);
        platform = new ComboViewer(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        GridData data = new GridData(SWT.FILL, SWT.BEGINNING, true, false);       
        platform.getCombo().setLayoutData(data);

        platform.setContentProvider(new ObservableListContentProvider());
        platform.setInput(platformsList);
        platform.setLabelProvider(new LabelProvider() {

            @Override
            public String getText(Object element) {
                if (element instanceof IPlatform) {
                    return ((IPlatform)element).getPlatformDefinitionName();
                }
                return super.getText(element);
            }
        });
        // The modify listener keeps both directory adapters pointed at the chosen platform and
        // asks the validation listener to revalidate.
        platform.getCombo().addModifyListener(new ModifyListener() {
            private Object previousSelection = null;

            public void modifyText(ModifyEvent e) {
                Object newSelection = ((IStructuredSelection)platform.getSelection()).getFirstElement();
                // Identity comparison with the last seen element, so repeated modify events for
                // the same platform neither reset the adapters nor trigger validation again.
                if (newSelection != previousSelection) {  
                    IStructuredSelection iStructuredSelection = (IStructuredSelection)platform.getSelection();
                    if (applicationDirSelectionAdapter != null) {
                        applicationDirSelectionAdapter.changeSelectedPlatform((IPlatform)iStructuredSelection.getFirstElement());
                    }
                    if (bindingDirSelectionAdapter != null) {
                        bindingDirSelectionAdapter.changeSelectedPlatform((IPlatform)iStructuredSelection.getFirstElement());
                    }
                    validationHelper.notifyListenerToValidate(e.widget);
                    previousSelection = newSelection;
                }
            }
        });
        
        // Requested right after the combo gets its content provider and input; the result arrives
        // later on the display thread through syncExec and asyncExec.
        refreshPlatforms();

        WizardUtilities.createSpacer(parent, 4);

        validationHelper.bind(platform.getCombo(), ApplicationDefinitionType.PLATFORM_DEFINITION);
        
        // Version
        versionLabel = createLabelForMessageID(parent, "ApplicationUI.versionLabel", true); //$NON-NLS-1$
        versionText = TextInput.createText(parent, 8, versionLabel);
        validationHelper.addSetDirtyListener(versionText);
        
        WizardUtilities.createSpacer(parent, 4);
        
		versionValue = new VersionTextValue();

		majorValue = new WritableValue(1, Integer.class);
		minorValue = new WritableValue(0, Integer.class);
		microValue = new WritableValue(0, Integer.class);
		// Each long-typed holder mirrors one Integer part holder; updateModelToTarget copies the
		// seeded values 1, 0 and 0 across at once, so the long holders start populated for
		// validation.
		ctx = new DataBindingContext();
		IObservableValue longMajorValue = new WritableValue(null, long.class);
		IObservableValue longMinorValue = new WritableValue(null, long.class);
		IObservableValue longMicroValue = new WritableValue(null, long.class);
		
		ctx.bindValue(longMajorValue, majorValue).updateModelToTarget();
		ctx.bindValue(longMinorValue, minorValue).updateModelToTarget();
		ctx.bindValue(longMicroValue, microValue).updateModelToTarget();

		// Binds each bean part of versionValue to its Integer holder. The bean side is the target,
		// so Long values flow into the holders through the narrowing converter and back through
		// the widening one.
		ctx.bindValue(BeanProperties.value(VersionTextValue.class, "major")
				.observe(versionValue), majorValue, getVersionPartTargetToModelUpdateValueStrategy(), getVersionPartModelToTargetUpdateValueStrategy());
		ctx.bindValue(BeanProperties.value(VersionTextValue.class, "minor")
				.observe(versionValue), minorValue, getVersionPartTargetToModelUpdateValueStrategy(), getVersionPartModelToTargetUpdateValueStrategy());
		ctx.bindValue(BeanProperties.value(VersionTextValue.class, "micro")
				.observe(versionValue), microValue, getVersionPartTargetToModelUpdateValueStrategy(), getVersionPartModelToTargetUpdateValueStrategy());

		IObservableValue completeVersionValue = BeanProperties.value(
				VersionTextValue.class, "amalgamated").observe(versionValue); //$NON-NLS-1$
		
		// Text edits flow into the bean's combined value only after the after-get validator
		// accepts them. The default strategy for the reverse direction lets the bean write the
		// text back.
		versionBinding = ctx.bindValue(WidgetProperties.text(SWT.Modify).observe(versionText), completeVersionValue, getVersionTextTargetToModelUpdateValueStrategy(), null);
		
		// The long holders, not the Integer ones, are registered against the major, minor and
		// micro attributes; the version binding is registered as well so that its validation
		// status can be reported.
		validationHelper.bind(longMajorValue, ApplicationDefinitionType.MAJOR_VERSION);
		validationHelper.bind(longMinorValue, ApplicationDefinitionType.MINOR_VERSION);
		validationHelper.bind(longMicroValue, ApplicationDefinitionType.MICRO_VERSION);
		validationHelper.bind(versionBinding);
		
		versionBinding.updateModelToTarget(); //throw out binding message if initially incomplete version binding
		
		// Add the "Connect to zOS" button. 
        final Button[] browseButtons = new Button[2];
        // The button array is handed to the connection listener while still empty; slots 0 and 1
        // are filled below with the two browse buttons, which start disabled.
        connectionListener = new ZosFtpConnectionListener(parentWizardPage, browseButtons);
		CreateDefinitionWithZosConnectionHelper.createZosConnectionArea(parent, connectionListener);
        
        // Application Directory
        applicationDirectoryLabel = createLabelForRequiredAttribute(parent, ApplicationDefinitionType.APPLICATION_DIRECTORY);
        UIHelper.setLabelVerticalTop(applicationDirectoryLabel);      
        applicationDirectoryText = WizardUtilities.createMultiLineText(parent);
        WizardUtilities.setLayoutData(applicationDirectoryText, 2, SWT.FILL);
        
        GridData applicationDirectoryTextGridData = (GridData)applicationDirectoryText.getLayoutData();
        applicationDirectoryTextGridData.widthHint = 200;

        applicationDirectoryText.addModifyListener(validationHelper.getValidationListener());
        validationHelper.bind(applicationDirectoryText, ApplicationDefinitionType.APPLICATION_DIRECTORY);     
        
        // Browse button for application directory
        browseDirectoryButton = new Button(parent, SWT.PUSH);
        data = new GridData(SWT.FILL, SWT.TOP, false, false);
        browseDirectoryButton.setLayoutData(data);
        browseDirectoryButton.setText(Messages.getString("ApplicationUI.browse")); //$NON-NLS-1$
        browseDirectoryButton.setEnabled(false);    
        browseButtons[0] = browseDirectoryButton;
        
        // The platform list is normally still empty here, because the fetch completes later, so
        // the adapters may start with a null platform until listDataAvailable or the modify
        // listener supplies one.
        IPlatform currentSelectedPlatform = null;
        if (platform.getSelection() != null && !platform.getSelection().isEmpty()) {
            currentSelectedPlatform = (IPlatform)((IStructuredSelection)platform.getSelection()).getFirstElement();
        }
        applicationDirSelectionAdapter = new ApplicationDefinitionWizardSelectionAdapter(applicationSuffix, currentSelectedPlatform, applicationDirectoryText, repositoryUI.getRepository());
        ZOSUtilities.bindHFSBrowse(applicationDirectoryText, browseDirectoryButton, false, applicationDirSelectionAdapter);
        
        // Binding Directory
        applicationBindingDirectoryLabel = createLabelForRequiredAttribute(parent, ApplicationDefinitionType.BINDING_DIRECTORY);
        UIHelper.setLabelVerticalTop(applicationBindingDirectoryLabel);      
        applicationBindingDirectoryText = WizardUtilities.createMultiLineText(parent);
        WizardUtilities.setLayoutData(applicationBindingDirectoryText, 2, SWT.FILL, 200);
        applicationBindingDirectoryText.addModifyListener(validationHelper.getValidationListener());

        validationHelper.bind(applicationBindingDirectoryText, ApplicationDefinitionType.BINDING_DIRECTORY);

        // Browse button for binding directory
        browseApplicationBindingDirectoryButton = new Button(parent, SWT.PUSH);
        GridData browseBindingDirectoryData = new GridData(SWT.FILL, SWT.TOP, false, false);
        browseApplicationBindingDirectoryButton.setLayoutData(browseBindingDirectoryData);
        browseApplicationBindingDirectoryButton.setText(Messages.getString("ApplicationUI.browse")); //$NON-NLS-1$
        browseApplicationBindingDirectoryButton.setEnabled(false);
        browseButtons[1] = browseApplicationBindingDirectoryButton;

        bindingDirSelectionAdapter = new ApplicationDefinitionWizardSelectionAdapter(bindingSuffix, currentSelectedPlatform, applicationBindingDirectoryText, repositoryUI.getRepository());
        ZOSUtilities.bindHFSBrowse(applicationBindingDirectoryText, browseApplicationBindingDirectoryButton, false, bindingDirSelectionAdapter);
	}

    /**
     * Marks the shared connection listener stale, if one exists, and disposes the binding context,
     * which removes the version bindings made in createControls.
     */
    public void dispose() {
		if (connectionListener != null) {
			connectionListener.makeStale();
		}
    	ctx.dispose();
    }
    
    /**
     * Returns the binding directory text with leading and trailing whitespace removed.
     */
    public String getApplicationBindingDirectory() {
        return applicationBindingDirectoryText.getText().trim();
    }

    /**
     * @return The contents of the Application Directory field, with any leading
     * and trailing whitespace stripped
     */
    public String getApplicationDirectory() {
        return applicationDirectoryText.getText().trim();
    }
    
    /**
     * Each version getter reads the Integer part holder, which the bindings keep in step with the
     * version text, and widens it to Long.
     */
    public Long getMajorVersion() {
		return ((Integer)majorValue.getValue()).longValue();
    }

    public Long getMicroVersion() {
    	return ((Integer)microValue.getValue()).longValue();
    }

    public Long getMinorVersion() {
     	return ((Integer)minorValue.getValue()).longValue();
     }
    
    /**
     * Expects a platform to be selected; it returns that platform's definition name.
     */
    public String getPlatformDefinition() {
        return ((IPlatform)((IStructuredSelection)platform.getSelection()).getFirstElement()).getPlatformDefinitionName();
    }

    /**
     * Chooses the platform selection once the list is filled, then passes it to both adapters. It
     * is queued with asyncExec and runs on the display thread.
     */
    private void listDataAvailable() {
        if (!platform.getCombo().isDisposed()) {
            int index = 0;
            
            // The scope is taken from the first source found: the source definition's platform,
            // then initialPlatformScope, then the scope of a ScopedContext.
            String scope = null;
            IDefinition selectedObject = validationHelper.getSourceObject();
            if (selectedObject != null && selectedObject instanceof IApplicationDefinition) {
                scope = ((IApplicationDefinition)selectedObject).getPlatformDefinition();
            } else if (initialPlatformScope != null){
            	scope = initialPlatformScope;
            } else  if (context instanceof ScopedContext) {
                scope = ((ScopedContext)context).getScope();
            }
            
            if (scope != null && !scope.isEmpty()) {
                // The index tracks the position after the last non-matching element. For the list
                // [A, B, C] and scope B: A does not match, so the index becomes 1; B matches and
                // the loop stops at 1. For scope A the loop stops at 0 straight away.
                ListIterator<IPlatform> li = platformsList.listIterator();
                while (li.hasNext()) {
                    IPlatform p = li.next();
                    debug.event("listDataAvailable", p);
                    if (p.getPlatformDefinitionName().equals(scope)) {
                        break;
                    }
                    index = li.nextIndex();
                }
                // When no name matches, the loop leaves the index equal to the list size; for [A,
                // B, C] and scope Z that is 3, reset here to 0, so the first platform is chosen.
                // An empty list also gives 0, and the selection is then cleared.
                if (index == platformsList.size()) {
                	index = 0;
                }
            }
            platform.setSelection(platformsList.isEmpty() ? null : new StructuredSelection(platformsList.get(index)));
        }
   
        // Runs even when the combo is disposed; with an empty selection, getFirstElement yields
        // null, and the adapters receive no platform.
        IStructuredSelection iStructuredSelection = (IStructuredSelection)platform.getSelection();
        if (applicationDirSelectionAdapter != null) {
            applicationDirSelectionAdapter.changeSelectedPlatform((IPlatform)iStructuredSelection.getFirstElement());
        }
        if (bindingDirSelectionAdapter != null) {
            bindingDirSelectionAdapter.changeSelectedPlatform((IPlatform)iStructuredSelection.getFirstElement());
        }
    }

    /**
     * Initiates a request to CPSM to get a list of installed platforms for use
     * in the platform field.
     */
    private void refreshPlatforms() {
        // With both the CPSM and the context set, the query runs on a new thread so that the
        // display thread is not blocked; otherwise only the selection pass is queued.
        if (cpsm != null && context != null) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // Checked again inside the thread because setCPSM or setContext may change
                        // the fields after the thread starts.
                        if (cpsm != null && context != null) {
                            final IPlatform[] platforms = (IPlatform[])SearchUtil.getCICSObjects(cpsm, PlatformType.getInstance(), context);
                            Display.getDefault().syncExec(new Runnable() {
                                public void run() {
                                    // The list or the combo may be disposed by the time the result
                                    // arrives, for example if the wizard closed during the query;
                                    // in that case nothing is written.
                                    if (!(platformsList.isDisposed() || platform.getCombo().isDisposed())) {
                                        platformsList.clear();
                                        if (platforms == null || platforms.length == 0) {
                                            validationHelper.notifyListenerToSetErrorMessage(Messages.getString("ApplicationUI.noInstalledPlatforms"));
                                        } else {
                                            platformsList.addAll(Arrays.asList(platforms));
                                            // Selects the first entry at once; the
                                            // listDataAvailable pass queued afterwards may move
                                            // the selection to the platform matching the scope.
                                            platform.getCombo().select(0);
                                        }
                                    }
                                }
                            });
                        }
                    } catch (final CICSSystemManagerException e) {
                        // On failure the list keeps its previous contents, and the cause's message
                        // is shown as the wizard error.
                        debug.error("refreshPlatforms", "Unable to retrieve platforms", e);
                        Display.getDefault().syncExec(new Runnable() {
                            public void run() {
                                validationHelper.notifyListenerToSetErrorMessage(e.getCause().getMessage());
                            }
                        });
                    }
                    // Queued after the syncExec blocks have finished, whether the query succeeded
                    // or failed, so the selection pass always sees the list in its final state.
                    Display.getDefault().asyncExec(new Runnable() {
                        public void run() {
                            listDataAvailable();
                        }
                    });
                }
            }).start();
        } else {
            /* refreshPlatforms is called from the constructor.  We're in UI
               Thread already so using asyncExec would mean that the code
               will be run after the constructor is finished.  This is what we
               want.
             */
            Display.getDefault().asyncExec(new Runnable() {
               public void run() {
            	   listDataAvailable();
               }
           });
        }
    }

	/**
	 * Replacing the context starts a fresh platform fetch, which then reselects a platform by
	 * scope.
	 */
	public void setContext(IContext aContext) {
		context = aContext;
		refreshPlatforms();
	}
    
    public void setCPSM(ICPSM aCpsm) {
        cpsm = aCpsm;
    }
    
    public void setInitialPlatformScope(String anInitialPlatformScope) {
    	initialPlatformScope = anInitialPlatformScope;
    }
    
    @Override
    public void validateExtra() {
    	// A selection index of -1 means no platform is chosen, which happens when no platforms
    	// were returned; the no-installed-platforms message is shown in that case.
    	if (platform.getCombo().getSelectionIndex() == -1) {
    		validationHelper.notifyListenerToSetErrorMessage(Messages.getString("ApplicationUI.noInstalledPlatforms"));
    	}
    	validationHelper.validateMandatory(platform.getCombo(), UIHelper.getDisplayName(propertySource, ApplicationDefinitionType.PLATFORM_DEFINITION));
        
        validationHelper.validateMandatory(versionText, Messages.getString("ApplicationUI.versionLabel")); //$NON-NLS-1$
        // The version binding status is reported only after the user has edited the field, so the
        // initial state raises no error.
        if (UIHelper.isDirty(versionText)) {
        	IStatus versionStatus = (IStatus)versionBinding.getValidationStatus().getValue();
	        if(!versionStatus.isOK()) {				
	        	validationHelper.errorControlAndMessage(versionText, versionStatus.getMessage());
	        } 
        }
 
        String platformHomeDirectory = null;
        // The directory checks need the platform's home, so they run only while a platform is
        // selected; each content check also waits until its field has been edited.
        if (platform.getSelection() != null && !platform.getSelection().isEmpty()) {
            platformHomeDirectory = ((IPlatform)((IStructuredSelection)platform.getSelection()).getFirstElement()).getPlatformHome();
        	
            validationHelper.validateMandatory(applicationDirectoryText, APPLICATION_DIRECTORY_TITLE);
            if (UIHelper.isDirty(applicationDirectoryText)) {
                validateApplicationDirectory(applicationDirectoryText, APPLICATION_DIRECTORY_TITLE, applicationSuffix, platformHomeDirectory);
            }
            
            validationHelper.validateMandatory(applicationBindingDirectoryText, APPLICATION_BINDING_DIRECTORY_TITLE);
            if (UIHelper.isDirty(applicationBindingDirectoryText)) {
                validateApplicationBindingDirectory(applicationBindingDirectoryText, APPLICATION_BINDING_DIRECTORY_TITLE, bindingSuffix, platformHomeDirectory);
            }
        }
	}

	/**
	 * Maps the directory check result to a binding-directory message; OK sets no message.
	 * validateApplicationDirectory below does the same with the application-directory messages.
	 */
	public void validateApplicationBindingDirectory(Text applicationBindingTextField, String aDescription, String bindingSuffix, String platformHomeDirectory) {
		DirectoryValidation v = validateDirectory(applicationBindingTextField, bindingSuffix, platformHomeDirectory);
        switch (v) {
        case NOT_PLATFORM_HOME:
            validationHelper.notifyListenerToSetErrorMessage(Messages.getString("Validator.badApplicationBindingDirectory", aDescription));
            break;
        case BAD_SUBDIRECTORY:
            validationHelper.notifyListenerToSetErrorMessage(Messages.getString("Validator.badApplicationBindingSubDirectory", aDescription));
            break;
        default:
            break;
        }
	}

	public void validateApplicationDirectory(Text applicationTextField, String aDescription, String applicationSuffix, String platformHomeDirectory) {
        DirectoryValidation v = validateDirectory(applicationTextField, applicationSuffix, platformHomeDirectory);
        switch (v) {
        case NOT_PLATFORM_HOME:
            validationHelper.notifyListenerToSetErrorMessage(Messages.getString("Validator.badApplicationDirectory", aDescription));
            break;
        case BAD_SUBDIRECTORY:
            validationHelper.notifyListenerToSetErrorMessage(Messages.getString("Validator.badApplicationSubDirectory", aDescription));
            break;
        default:
            break;
        }
    }
    
    /**
     * Checks that the text lies exactly one level below home plus suffix. With home "/plat" and
     * suffix "apps" the target is "/plat/apps/". "/plat/apps/a1" is OK, "/plat/other/a1" gives
     * NOT_PLATFORM_HOME, and both "/plat/apps/a1/x" and "/plat/apps/" give BAD_SUBDIRECTORY.
     */
    private DirectoryValidation validateDirectory(Text textField, String directorySuffix, String platformHomeDirectory) {

        String targetDirectory = null;
        String directory = textField.getText();
        // A slash is added only when the home lacks one, so "/plat" and "/plat/" both yield
        // "/plat/apps/". Without a home no check is made and OK is returned.
        if (platformHomeDirectory != null) {
            targetDirectory = platformHomeDirectory;
            if (!targetDirectory.endsWith("/")) {
                targetDirectory = targetDirectory + "/";
            }
            targetDirectory = targetDirectory + directorySuffix + "/";
        }
        if (targetDirectory != null && directory != null) {
            if (!directory.startsWith(targetDirectory)) {
                return DirectoryValidation.NOT_PLATFORM_HOME;
            } 
            // split drops trailing empty strings, so "/plat/apps/" gives ["", "plat", "apps"],
            // three parts.
            String[] splitTargetDirectory = targetDirectory.split("/");
            if (!directory.endsWith("/")) {
                directory=directory+"/";
            }
            // The directory must be exactly one level below the target directory
            String[] splitDirectory = directory.split("/");
            // Adding a trailing slash first makes "/plat/apps/a1" and "/plat/apps/a1/" both split
            // into four parts, exactly one more than the target's three; a deeper or equal path
            // gives a different count.
            if (splitDirectory.length != splitTargetDirectory.length +1) {
                return DirectoryValidation.BAD_SUBDIRECTORY;
            }
        }
        return DirectoryValidation.OK;
    }
    
    /**
     * The three outcomes of validateDirectory; only NOT_PLATFORM_HOME and BAD_SUBDIRECTORY produce
     * a message.
     */
    private enum DirectoryValidation {

        NOT_PLATFORM_HOME, BAD_SUBDIRECTORY, OK
        
    };

    
}
