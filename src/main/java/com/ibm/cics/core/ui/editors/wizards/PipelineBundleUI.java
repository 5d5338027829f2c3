/*
 * Builds the wizard section where the user picks the pipeline configuration file for a bundle and
 * names the file that will hold it. The user can pick one of thirteen sample templates packaged
 * with the editors plug-in, or browse to an existing .xml file in the workspace. The constructor
 * fills templateValues and then builds the controls. ConfigFileBrowserModifyListener turns the
 * displayed choice into configurationFileSourceURL, pushes it into the BundleContext through
 * updateContextInfo, triggers validation and suggests a file name. validateExtra checks that a
 * choice was made, that the name is not already taken in the bundle, and that a non-template
 * source has the pipeline configuration content type, using PipelineConfigBrowseValidator.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.editors.EditorUtilities;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * UI for selecting the pipeline configuration file of a Pipeline bundle.
 */
public class PipelineBundleUI extends AbstractWizardUI {

	static final String COPYRIGHT = "Licensed Materials - Property of Example "
			+ "5655-Y04 "
			+ "(c) Copyright Example Corp. 2013, 2014 All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Applies one content-type rule in two places: validate filters resources in the browse
	 * dialog, and validateURL checks the chosen source during validation. Both accept only content
	 * whose type is the pipeline configuration type or a subtype of it, because isKindOf also
	 * matches descendants.
	 */
	private class PipelineConfigBrowseValidator implements IBrowsePathValidator {
		
		private IContentTypeManager contentTypeManager = Platform.getContentTypeManager();

		/**
		 * Looked up once, when the validator is created, by the ID declared in
		 * PIPELINE_CONFIG_CONTENT_TYPE_ID below.
		 */
		private IContentType pipelineConfigContentType = contentTypeManager.getContentType(PIPELINE_CONFIG_CONTENT_TYPE_ID);
		
		@Override
		public boolean validate(IResource res) {
			if (res == null) {
				return false;
			}

			// Folders, projects and any other resource type are rejected, so only files can pass.
			if (res.getType() == IResource.FILE) {
				IFile file = (IFile) res;
				try {
					//We only want pipeline configuration files
					IContentDescription desc = file.getContentDescription();
					// A null description means Eclipse could not work out a content type for the
					// file, so the file is treated as unknown and rejected.
					if (desc == null || !desc.getContentType().isKindOf(pipelineConfigContentType)) {
						//Not a pipeline config file
						return false;
					}
				} catch (CoreException e) {
					// Failing to read the content description counts as "not a pipeline file"
					// rather than stopping the dialog.
					debug.error("checkPath", e.getMessage()); //$NON-NLS-1$
					return false;
				}	
			} else {
				return false;
			}
			return true;
		}

		/**
		 * Opens the URL and lets the content type manager detect the type from both the stream
		 * contents and the file name taken from url.getFile(). It works for bundle template
		 * resources and for file: URLs of workspace files alike. Any I/O failure returns false,
		 * which validateExtra reports as a warning.
		 */
		private boolean validateURL(URL url) {
			InputStream stream = null;
			try {
				stream = url.openStream();
				// The null options argument asks for no extra description properties; only the
				// content type is used.
				IContentDescription desc = contentTypeManager.getDescriptionFor(stream, url.getFile(), null);
				
				if (desc != null && desc.getContentType().isKindOf(pipelineConfigContentType)) {
					return true;
				} else {
					//Not a pipeline config file
					return false;
				}
			} catch (IOException e) {
				debug.error("validateURL", e.getMessage()); //$NON-NLS-1$
				return false;
			} finally {
				// The stream is closed in every outcome, including a true result or an exception;
				// a failure while closing is only logged.
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						debug.error("validateURL", e.getMessage()); //$NON-NLS-1$
					}
				}
			}
		}
	}
	
	/**
	 * Used only to report a path that cannot be converted to a URL; other failures go to debug.
	 */
	protected static final Logger logger = Logger.getLogger(PipelineBundleUI.class
			.getPackage().getName());

	protected static final Debug debug = new Debug(PipelineBundleUI.class);
	
	protected static final String EMPTY_STRING = "";//$NON-NLS-1$
	
	/**
	 * Base names for the suggested configuration file name; the listener appends
	 * PIPELINE_CONFIG_DOT_FILE_EXTENSION, so this one yields "jsonjavaprovider.xml".
	 */
	public static final String PIPELINE_TEMPLATE_JSON_JAVA_PROVIDER = "jsonjavaprovider";//$NON-NLS-1$
	
	public static final String PIPELINE_TEMPLATE_JSON_NON_JAVA_PROVIDER = "jsonnonjavaprovider";//$NON-NLS-1$
	
	public static final String PIPELINE_TEMPLATE_SAML_REQUESTER = "samlrequester";//$NON-NLS-1$
	
	public static final String PIPELINE_TEMPLATE_SAML_PROVIDER = "samlprovider";//$NON-NLS-1$
	
	public static final String PIPELINE_TEMPLATE_PROPAGATE_SAML_REQUESTER = "propagatesamlrequester";//$NON-NLS-1$
	
	public static final String PIPELINE_TEMPLATE_PROPAGATE_SAML_PROVIDER = "propagatesamlprovider";//$NON-NLS-1$
	
	public static final String PIPELINE_TEMPLATE_SERVICE_PROVIDER = "basicsoap11provider";//$NON-NLS-1$
	
	public static final String PIPELINE_TEMPLATE_SERVICE_REQUESTER = "basicsoap11requester";//$NON-NLS-1$
	
	public static final String PIPELINE_TEMPLATE_JAVA_SERVICE_PROVIDER = "basicsoap11javaprovider";//$NON-NLS-1$
	
	public static final String PIPELINE_TEMPLATE_JAVA_SERVICE_REQUESTER = "basicsoap11javarequester";//$NON-NLS-1$
	
	public static final String PIPELINE_TEMPLATE_WSAT_SERVICE_PROVIDER = "wsatprovider";//$NON-NLS-1$
	
	public static final String PIPELINE_TEMPLATE_WSAT_SERVICE_REQUESTER = "wsatrequester";//$NON-NLS-1$

	public static final String PIPELINE_TEMPLATE_KERBEROSPROVIDER = "kerberosprovider";//$NON-NLS-1$
	
	/**
	 * Passed without a dot as the browse dialog's extension filter; the dotted form below is used
	 * to build file names.
	 */
	public static final String PIPELINE_CONFIG_FILE_EXTENSION = "xml";//$NON-NLS-1$
	
	public static final String PIPELINE_CONFIG_DOT_FILE_EXTENSION = ".xml";//$NON-NLS-1$
	
	/**
	 * ID looked up by PipelineConfigBrowseValidator; both validation paths compare content against
	 * this type.
	 */
	public static final String PIPELINE_CONFIG_CONTENT_TYPE_ID = "com.ibm.cics.bundle.pipelineconfig.contenttype"; //$NON-NLS-1$
	
	/**
	 * Relative to the root of the editors plug-in bundle, because the template paths built from it
	 * are resolved with Bundle.getResource.
	 */
	private static final String PIPELINE_SAMPLE_PREFIX = "samples/pipelineSamples/"; //$NON-NLS-1$
	
	private static final String PIPELINE_TMPL_PATH_SERVICE_PROVIDER = PIPELINE_SAMPLE_PREFIX + "basicsoap11provider.xml"; //$NON-NLS-1$
	
	private static final String PIPELINE_TMPL_PATH_SERVICE_REQUESTER = PIPELINE_SAMPLE_PREFIX + "basicsoap11requester.xml"; //$NON-NLS-1$
	
	private static final String PIPELINE_TMPL_PATH_JAVA_SERVICE_PROVIDER = PIPELINE_SAMPLE_PREFIX + "basicsoap11javaprovider.xml"; //$NON-NLS-1$
	
	private static final String PIPELINE_TMPL_PATH_JAVA_SERVICE_REQUESTER = PIPELINE_SAMPLE_PREFIX + "basicsoap11javarequester.xml"; //$NON-NLS-1$
	
	private static final String PIPELINE_TMPL_PATH_WSAT_SERVICE_PROVIDER = PIPELINE_SAMPLE_PREFIX + "wsatprovider.xml"; //$NON-NLS-1$
	
	private static final String PIPELINE_TMPL_PATH_WSAT_SERVICE_REQUESTER = PIPELINE_SAMPLE_PREFIX + "wsatrequester.xml"; //$NON-NLS-1$
	
	private static final String PIPELINE_TMPL_PATH_JSON_JAVA_PROVIDER = PIPELINE_SAMPLE_PREFIX + "jsonjavaprovider.xml"; //$NON-NLS-1$
	
	private static final String PIPELINE_TMPL_PATH_JSON_NON_JAVA_PROVIDER = PIPELINE_SAMPLE_PREFIX + "jsonnonjavaprovider.xml"; //$NON-NLS-1$
	
	private static final String PIPELINE_TMPL_PATH_SAML_REQUESTER = PIPELINE_SAMPLE_PREFIX + "samlrequester.xml"; //$NON-NLS-1$
	
	private static final String PIPELINE_TMPL_PATH_SAML_PROVIDER = PIPELINE_SAMPLE_PREFIX + "samlprovider.xml"; //$NON-NLS-1$
	
	private static final String PIPELINE_TMPL_PATH_PROPAGATE_SAML_REQUESTER = PIPELINE_SAMPLE_PREFIX + "propagatesamlrequester.xml"; //$NON-NLS-1$
	
	private static final String PIPELINE_TMPL_PATH_PROPAGATE_SAML_PROVIDER = PIPELINE_SAMPLE_PREFIX + "propagatesamlprovider.xml"; //$NON-NLS-1$
	
	private static final String PIPELINE_TMPL_PATH_KERBEROSPROVIDER = PIPELINE_SAMPLE_PREFIX + "kerberosprovider.xml"; //$NON-NLS-1$
	
	/**
	 * Placeholder shown in the combo when nothing is chosen; the mandatory check and the name
	 * suggestion both treat it as no selection.
	 */
	private static final String CONFIGURATION_FILE_BROWSER_DEFAULT_STRING = Messages
			.getString("PipelineBundleUI.browseDefaultString"); //$NON-NLS-1$
	
	//This is for Pipeline Configuration file which is not allowed to have white spaces
	private static final ValidationRegexAndMessage configurationFileNameOfflineCharacters = 
			new ValidationRegexAndMessage("[-A-Za-z0-9@#._]*", //$NON-NLS-1$
			"A-Za-z0-9.@#-_");//$NON-NLS-1$

	/**
	 * Combo plus browse button; its displayed string and internal path drive everything else in
	 * this class.
	 */
	BrowsePathComposite configFileBrowser;
	
	/**
	 * Set by the modify listener on each change and read by isTemplateSelected during validation.
	 */
	String configFileDisplayedString;

	/**
	 * Source for the configuration: a template resource URL, a file: URL for an existing path, or
	 * null when the path does not exist or cannot be converted.
	 */
	URL configurationFileSourceURL;
	
	Text configurationDirectoryText;
	
	String sourceFileFullName = EMPTY_STRING;

	String initialFolder = EMPTY_STRING;

	Label configurationFileDescription;
	
	/**
	 * Display labels of the templates. The index order here must match both if-chains in
	 * ConfigFileBrowserModifyListener, or a label would map to the wrong template file and name.
	 */
	final String[] templateValues;
	
	PipelineConfigurationNameUI configurationNameUI;
	
	String templateFileName = EMPTY_STRING;
	
	/**
	 * Supplies the project for browsing and lookups, and receives the pipeline source URL.
	 */
	private final BundleContext context;
	
	/**
	 * Previous displayed string, so a name is suggested only when the selection actually changes
	 * and a name the user has typed is not replaced on repeated events with the same text.
	 */
	private String lastConfigSelected = EMPTY_STRING;
	
	private final IValidatorListener validatorListener;

	private final List<IWizardUI> pageComponents;
	
	private final PipelineConfigBrowseValidator pipelineConfigBrowseValidator = new PipelineConfigBrowseValidator();
	
	public PipelineBundleUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject,
			IValidatorListener newListener, List<IWizardUI> thePageComponents, BundleContext aContext,
			WizardPage theWizardPage) {
		// The listener and page components are also kept locally so they can be passed on to
		// PipelineConfigurationNameUI.
		super(aCICSType, sourceObject, newListener, thePageComponents);
		this.context = aContext;
		this.validatorListener = newListener;
		this.pageComponents = thePageComponents;
		// Order is significant: position i is matched against the same index in the listener's two
		// if-chains.
		templateValues = new String[]{
				Messages.getString("PipelineBundleUI.javaServiceProviderTemplate"),//$NON-NLS-1$
				Messages.getString("PipelineBundleUI.javaServiceRequesterTemplate"),//$NON-NLS-1$
				Messages.getString("PipelineBundleUI.jsonjavaproviderTemplate"),//$NON-NLS-1$
				Messages.getString("PipelineBundleUI.jsonnonjavaproviderTemplate"),//$NON-NLS-1$
				Messages.getString("PipelineBundleUI.kerberosproviderTemplate"),//$NON-NLS-1$
				Messages.getString("PipelineBundleUI.propagatesamlproviderTemplate"),//$NON-NLS-1$
				Messages.getString("PipelineBundleUI.propagatesamlrequesterTemplate"),//$NON-NLS-1$
				Messages.getString("PipelineBundleUI.samlproviderTemplate"),//$NON-NLS-1$
				Messages.getString("PipelineBundleUI.samlrequesterTemplate"),//$NON-NLS-1$
				Messages.getString("PipelineBundleUI.serviceProviderTemplate"),//$NON-NLS-1$
				Messages.getString("PipelineBundleUI.serviceRequesterTemplate"),//$NON-NLS-1$
				Messages.getString("PipelineBundleUI.wsatServiceProviderTemplate"),//$NON-NLS-1$
				Messages.getString("PipelineBundleUI.wsatServiceRequesterTemplate")//$NON-NLS-1$
		};
		// Must come last, because the browser needs templateValues and the context, both assigned
		// above.
		createControls(parent);
	}

	/**
	 * Delegates to EditorUtilities.isReferencing with the entered file name, the browser's
	 * internal path and the bundle's project. The result decides whether the context gets a source
	 * URL and whether the duplicate-name check runs.
	 */
	private boolean isReferencingConfigurationFile() {
		return EditorUtilities.isReferencing(configurationNameUI.getPipelineConfigFileName(),
				configFileBrowser.getInternalPath(),
				context.getResource().getProject(), true);
	}
	
	/**
	 * Called after a combo change and after a name edit, because either one can change the answer
	 * of isReferencingConfigurationFile. When it reports true, the context's pipeline info is
	 * cleared to null; otherwise it receives the current source URL, which may itself be null.
	 */
	private void updateContextInfo() {
		if (isReferencingConfigurationFile()) {
			debug.event("updateContextInfo", "Set Pipeline Configuration File source to null"); //$NON-NLS-1$//$NON-NLS-2$
			context.setPipelineInfo(null);
		} else {
			debug.event("updateContextInfo", new StringBuilder("Set Pipeline Configuration File source to: ").append(configurationFileSourceURL).toString()); //$NON-NLS-1$//$NON-NLS-2$
			context.setPipelineInfo(configurationFileSourceURL);
		}
		 
	}
	 
	/**
	 * Creates the controls for the Pipeline bundle user interface 
	 * 
	 * @param parent - the parent composite
	 */
	private void createControls(final Composite parent) {
		
		Group configurationFileGroup = new Group(parent, SWT.NULL);
		// Two columns: a label beside the browser on one row, while the description label spans
		// both.
		GridLayout groupLayout = new GridLayout(2, false);
		groupLayout.horizontalSpacing = 20;
		configurationFileGroup.setLayout(groupLayout);
		
		// Spans six columns of the parent's grid and stretches horizontally only.
		configurationFileGroup.setLayoutData(GridDataFactory.fillDefaults().span(6, 1).grab(true, false).create());		
		configurationFileGroup.setText(Messages.getString("PipelineBundleUI.configurationFileGroup"));//$NON-NLS-1$
		
		createCreatedConfigurationFileOptions(configurationFileGroup);
				
	}
	
	private void createCreatedConfigurationFileOptions(Group configurationFileGroup) {
		configurationFileDescription = new Label(configurationFileGroup, SWT.WRAP);
		GridData descriptionData = new GridData(SWT.FILL, SWT.BOTTOM, true, true, 1, 1);
		descriptionData.verticalIndent = 5;
		descriptionData.horizontalSpan = 2;
		configurationFileDescription.setLayoutData(descriptionData);
		configurationFileDescription.setText(Messages.getString("PipelineBundleUI.configurationFileDescription"));//$NON-NLS-1$
		
		Label browseLabel = createLabelForMessageID(configurationFileGroup,
				"PipelineBundleUI.browseLabel", true); //$NON-NLS-1$
		browseLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

		// The browser is limited to the bundle's project and to .xml files. It shows the
		// placeholder text, a select-from-workspace entry and the template labels, and uses the
		// content-type validator to filter browse results.
		configFileBrowser = new BrowsePathComposite(configurationFileGroup, context.getResource().getProject(), 
				new String[]{PIPELINE_CONFIG_FILE_EXTENSION}, CONFIGURATION_FILE_BROWSER_DEFAULT_STRING, Messages
				.getString("PipelineBundleUI.selectFromWorkspace"), templateValues, pipelineConfigBrowseValidator); //$NON-NLS-1$
		
		configFileBrowser.setLayoutData(GridDataFactory.fillDefaults().grab(true, false).create());

		// Fires on typing as well as on selection, so the listener below can run many times while
		// a path is being edited.
		configFileBrowser.getPathCombo().addModifyListener(new ConfigFileBrowserModifyListener());

		// The name field is placed in the same group and receives the character rule that allows
		// no white space.
		configurationNameUI = new PipelineConfigurationNameUI(
				configurationFileGroup, cicsType,
				validationHelper.getSourceObject(), validatorListener,
				pageComponents, configurationFileNameOfflineCharacters);

		// Renaming the target file can change whether the selection refers to itself, so the
		// context info is recomputed on every name edit.
		configurationNameUI.addNameModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				updateContextInfo();	
			}

		});
	} 
	
    /**
     * Runs on each change of the combo text. It resolves the source URL, updates the context, asks
     * for validation and, when the selection differs from the previous one, fills in a suggested
     * configuration file name.
     */
    private class ConfigFileBrowserModifyListener implements ModifyListener  {

		public void modifyText(ModifyEvent e) {

			configFileDisplayedString = configFileBrowser.getDisplayedString(); 
			
			// Exact label match against each template. For example, the label at index 2 resolves
			// to samples/pipelineSamples/jsonjavaprovider.xml inside the plug-in.
			if(configFileDisplayedString.equals(templateValues[0])){
				configurationFileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						PIPELINE_TMPL_PATH_JAVA_SERVICE_PROVIDER);
			} else if(configFileDisplayedString.equals(templateValues[1])){
				configurationFileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						PIPELINE_TMPL_PATH_JAVA_SERVICE_REQUESTER);
			} else if(configFileDisplayedString.equals(templateValues[2])){
				configurationFileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						PIPELINE_TMPL_PATH_JSON_JAVA_PROVIDER);
			} else if(configFileDisplayedString.equals(templateValues[3])){
				configurationFileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						PIPELINE_TMPL_PATH_JSON_NON_JAVA_PROVIDER);
			} else if(configFileDisplayedString.equals(templateValues[4])){
				configurationFileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						PIPELINE_TMPL_PATH_KERBEROSPROVIDER);
			} else if(configFileDisplayedString.equals(templateValues[5])){
				configurationFileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						PIPELINE_TMPL_PATH_PROPAGATE_SAML_PROVIDER);
			} else if(configFileDisplayedString.equals(templateValues[6])){
				configurationFileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						PIPELINE_TMPL_PATH_PROPAGATE_SAML_REQUESTER);
			} else if(configFileDisplayedString.equals(templateValues[7])){
				configurationFileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						PIPELINE_TMPL_PATH_SAML_PROVIDER);
			} else if(configFileDisplayedString.equals(templateValues[8])){
				configurationFileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						PIPELINE_TMPL_PATH_SAML_REQUESTER); 
			} else if(configFileDisplayedString.equals(templateValues[9])){
				configurationFileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						PIPELINE_TMPL_PATH_SERVICE_PROVIDER);
			} else if(configFileDisplayedString.equals(templateValues[10])){
				configurationFileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						PIPELINE_TMPL_PATH_SERVICE_REQUESTER);
			} else if(configFileDisplayedString.equals(templateValues[11])){
				configurationFileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						PIPELINE_TMPL_PATH_WSAT_SERVICE_PROVIDER);
			} else if(configFileDisplayedString.equals(templateValues[12])){
				configurationFileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						PIPELINE_TMPL_PATH_WSAT_SERVICE_REQUESTER); 
			} else {
				//user has browsed to an existing file
				configurationFileSourceURL = null;
				// Any text that is not a template label is treated as a file path. The URL is
				// built only if the file exists, so a partially typed or missing path leaves the
				// source null.
				File file = new File(configFileBrowser.getInternalPath());
				if (file.exists()) {
					try {
						configurationFileSourceURL = file.toURI().toURL();
					} catch (MalformedURLException ex) {
						logger.log(Level.SEVERE, "Unable to get URL from the path specified", ex); //$NON-NLS-1$
					}
				}
			}
			
			// The context is updated before validation is requested, so validateExtra sees the
			// current source URL.
			updateContextInfo();
			validationHelper.notifyListenerToValidate(e.widget);
			// Compared with the value from the previous event, so choosing the same entry again
			// keeps the name the user has already typed.
			if(!lastConfigSelected.equals(configFileDisplayedString)) {
				String selectedString = configFileBrowser.getDisplayedString();
				
				if (selectedString.equals(templateValues[0])) {
					// For example, the label at index 0 suggests "basicsoap11javaprovider.xml".
					configurationNameUI.setPipelineConfigurationFileName(PIPELINE_TEMPLATE_JAVA_SERVICE_PROVIDER + PIPELINE_CONFIG_DOT_FILE_EXTENSION);
				}else if(selectedString.equals(templateValues[1])){
					configurationNameUI.setPipelineConfigurationFileName(PIPELINE_TEMPLATE_JAVA_SERVICE_REQUESTER + PIPELINE_CONFIG_DOT_FILE_EXTENSION);
				}else if(selectedString.equals(templateValues[2])){
					configurationNameUI.setPipelineConfigurationFileName(PIPELINE_TEMPLATE_JSON_JAVA_PROVIDER + PIPELINE_CONFIG_DOT_FILE_EXTENSION);
				}else if (selectedString.equals(templateValues[3])) {
					configurationNameUI.setPipelineConfigurationFileName(PIPELINE_TEMPLATE_JSON_NON_JAVA_PROVIDER + PIPELINE_CONFIG_DOT_FILE_EXTENSION);
				}else if(selectedString.equals(templateValues[4])){
					configurationNameUI.setPipelineConfigurationFileName(PIPELINE_TEMPLATE_KERBEROSPROVIDER + PIPELINE_CONFIG_DOT_FILE_EXTENSION);
				}else if(selectedString.equals(templateValues[5])){
					configurationNameUI.setPipelineConfigurationFileName(PIPELINE_TEMPLATE_PROPAGATE_SAML_PROVIDER + PIPELINE_CONFIG_DOT_FILE_EXTENSION);
				}else if(selectedString.equals(templateValues[6])){
					configurationNameUI.setPipelineConfigurationFileName(PIPELINE_TEMPLATE_PROPAGATE_SAML_REQUESTER + PIPELINE_CONFIG_DOT_FILE_EXTENSION);
				}else if(selectedString.equals(templateValues[7])){
					configurationNameUI.setPipelineConfigurationFileName(PIPELINE_TEMPLATE_SAML_PROVIDER + PIPELINE_CONFIG_DOT_FILE_EXTENSION);
				}else if(selectedString.equals(templateValues[8])){
					configurationNameUI.setPipelineConfigurationFileName(PIPELINE_TEMPLATE_SAML_REQUESTER + PIPELINE_CONFIG_DOT_FILE_EXTENSION);
				}else if(selectedString.equals(templateValues[9])){
					configurationNameUI.setPipelineConfigurationFileName(PIPELINE_TEMPLATE_SERVICE_PROVIDER + PIPELINE_CONFIG_DOT_FILE_EXTENSION);
				}else if(selectedString.equals(templateValues[10])){
					configurationNameUI.setPipelineConfigurationFileName(PIPELINE_TEMPLATE_SERVICE_REQUESTER + PIPELINE_CONFIG_DOT_FILE_EXTENSION);
				} else if(selectedString.equals(templateValues[11])){
					configurationNameUI.setPipelineConfigurationFileName(PIPELINE_TEMPLATE_WSAT_SERVICE_PROVIDER + PIPELINE_CONFIG_DOT_FILE_EXTENSION);
				} else if(selectedString.equals(templateValues[12])){
					configurationNameUI.setPipelineConfigurationFileName(PIPELINE_TEMPLATE_WSAT_SERVICE_REQUESTER + PIPELINE_CONFIG_DOT_FILE_EXTENSION);
				} else if (!selectedString.equals(CONFIGURATION_FILE_BROWSER_DEFAULT_STRING) && (!selectedString.equals(BrowsePathComposite.BROWSE_WORKSPACE_STRING) && !configFileBrowser.isEmpty())) {
					configurationNameUI.setPipelineConfigurationFileName(configFileDisplayedString);
				}
			}
			// Recorded on every event, whether or not a name was suggested.
			lastConfigSelected = configFileDisplayedString;
			
		}
    	
    };
	
	public String getConfigurationFileName(){
		return configurationNameUI.getPipelineConfigFileName();
    }
	
    /**
     * Linear scan with exact string equality; a path that happens to equal a template label counts
     * as a template.
     */
    private boolean isTemplateSelected(){
		for(int i = 0; i < templateValues.length; i++){
			if(configFileDisplayedString.equals(templateValues[i])){
				return true;
			}
		}
		return false;
	}

	/*
	 * Validates the configuration file selection and name.
	 * @see com.ibm.cics.core.ui.editors.wizards.AbstractWizardUI#validateExtra()
	 */
	@Override
	public void validateExtra() {
		
		// Flags the combo as missing when it is empty or still shows the placeholder text.
		Combo pathCombo = configFileBrowser.getPathCombo();
		validationHelper.validateMandatoryComboTextExcludingDefault(pathCombo,
				Messages.getString("PipelineBundleUI.browseLabel"), //$NON-NLS-1$
				CONFIGURATION_FILE_BROWSER_DEFAULT_STRING);
		
		InputStream inputStream = null;

		try {
			// The duplicate check is skipped when isReferencingConfigurationFile reports true.
			// Otherwise a non-null result from fileExistsInBundle is the clashing file, and it is
			// reported as an error on the name field.
			if (!isReferencingConfigurationFile()) {
				String existFile = EditorUtilities.fileExistsInBundle(
						configurationNameUI.getPipelineConfigFileName(), context);
				if (existFile != null) {
					configurationNameUI
							.setConfigurationNameError(Messages
									.getString(
											"PipelineBundleUI.duplicateConfigfileExists", existFile)); //$NON-NLS-1$
				}
			}

			// Template sources are skipped. A browsed file whose content does not sniff as a
			// pipeline configuration gets a warning, which is shown next to the combo but is
			// weaker than an error.
			if (configurationFileSourceURL != null && !isTemplateSelected()){
				  //Templates are not checked
                if (!pipelineConfigBrowseValidator.validateURL(configurationFileSourceURL)) {
					validationHelper
							.warningControlAndMessage(
									configFileBrowser.getPathCombo(),
									Messages.getString("PipelineBundleUI.warningInvalidPipelineConfig", //$NON-NLS-1$
											configFileBrowser.getInternalPath()));
				}
			}
		} catch (CoreException e) {
			// A CoreException from the bundle lookups is only logged; any messages already set by
			// this method remain.
			debug.error("validateExtra", e.getMessage()); //$NON-NLS-1$
		} finally {

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					debug.error("validateExtra", e.getMessage()); //$NON-NLS-1$
				}
			}
		}
	}
	
}
