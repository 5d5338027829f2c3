package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.JVMServerDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.core.ui.editors.EditorUtilities;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * This class is part of the New JVMServer wizard. It represents the UI component
 * that is responsible for allowing users to select a JVM profile.
 * 
 * The user can choose
 * <ul>
 * <li>a template: one of the sample profiles (DFHOSGI, DFHJVMAX, DFHWLP) shipped
 * with the plug-in.
 * <li>or a jvmprofile file that is accessible within the workspace. In the
 * process of selecting a JVMPROFILE new JVMProfileName is automatically
 * determined based on the user's selection.
 * </ul>
 */
@SuppressWarnings("restriction")
public class JVMProfileTemplateUI extends AbstractWizardUI {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Software Corp. 5655-Y04 (c) Copyright Example Software Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Corp."; //$NON-NLS-1$

	/**
	 * Listens to the modifications in the profile browser. Whenever it gets
	 * notified, it updates the profile source and the JVM profile name.
	 * 
	 */
	private class ProfileBrowserModifyListener implements ModifyListener {
		public void modifyText(ModifyEvent e) {
			// Get the JVM profile drop down value.
			// If it is one of the templates, then save the source for it, and don't try
			// and interpret it as a path.
			jvmprofileDisplayedString = profileBrowser.getDisplayedString();
			// Template entries are matched by their displayed, localised label, so these
			// comparisons only work while the strings come from the same message keys used to
			// build the combo list. A template resolves to a resource inside this plug-in's
			// bundle, not a workspace path.
			if (jvmprofileDisplayedString.equals(templateAxisString)) {
				jvmprofileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						JVMPROFILE_DFHJVMAX_PATH);
			} else if (jvmprofileDisplayedString.equals(templateOsgiString)) {
				jvmprofileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						JVMPROFILE_DFHOSGI_PATH);
			} else if (jvmprofileDisplayedString.equals(templateLibertyString)) {
				jvmprofileSourceURL = EditorsActivator.getDefault().getBundle().getResource(
						JVMPROFILE_DFHWLP_PATH);
			} else {
				// Anything that is not a template is taken as a file path. If the file does not
				// exist, there is no source URL.
				jvmprofileSourceURL = null;
				File file = new File(profileBrowser.getInternalPath());
				if (file.exists()) {

					try {
						jvmprofileSourceURL = file.toURI().toURL();
					} catch (MalformedURLException ex) {
						// On a bad URL the error is only logged, and there is no source URL.
						logger.log(Level.SEVERE, "Unable to get URL from the path specified", ex); //$NON-NLS-1$
					}

				}
			}
			// This must run after the source URL is updated, so the bundle context sees the
			// current selection before validation is triggered.
			updateContextInfo();
			validationHelper.notifyListenerToValidate(e.widget);

			// Automatically update the JVM Profile Name based on user's selection
			if (!lastProfileSelected.equals(jvmprofileDisplayedString)) {
				// The name is only derived when the displayed string actually changed. This keeps
				// a name the user typed from being overwritten by repeated modify events for the
				// same selection.
				String selected_string = profileBrowser.getDisplayedString();
				if (selected_string.equals(templateAxisString)) {
					jvmProfileNameUI.setJvmProfileName(JVMPROFILE_DFHJVMAX_NAME);
				} else if (selected_string.equals(templateOsgiString)) {
					jvmProfileNameUI.setJvmProfileName(JVMPROFILE_DFHOSGI_NAME);
				} else if (selected_string.equals(templateLibertyString)) {
					jvmProfileNameUI.setJvmProfileName(JVMPROFILE_DFHWLP_NAME);
				} else if (!selected_string.equals(BrowsePathComposite.BROWSE_FILESYSTEM_STRING)
						&& !selected_string
								.equals(BrowsePathComposite.BROWSE_WORKSPACE_STRING) && !profileBrowser.isEmpty()) {
					// The name comes from the chosen file with its extension removed, so
					// "/p/MYPROF.jvmprofile" gives "MYPROF". The browse placeholder entries and an
					// empty browser are skipped, so they never set a name.
					jvmProfileNameUI.setJvmProfileName(EditorUtilities
							.findFileNameWithoutExtension(jvmprofileDisplayedString));
				}
			}
			// This is recorded after the name update, so the next event compares against this
			// selection.
			lastProfileSelected = jvmprofileDisplayedString;
		}
	}

	protected final static Logger logger = Logger.getLogger(JVMProfileTemplateUI.class.getPackage()
			.getName());

	private static final Debug debug = new Debug(JVMProfileTemplateUI.class);

	private final BundleContext bundleContext;

	private final IValidatorListener validatorListener;

	private final List<IWizardUI> pageComponents;

	private JVMProfileNameUI jvmProfileNameUI;

	/**
	 * Allowed characters for an offline profile name. The second string is the text shown to the
	 * user, so it must stay in step with the regex.
	 */
	private static final ValidationRegexAndMessage jvmProfileNameOfflineCharacters = new ValidationRegexAndMessage(
			"[A-Za-z0-9@#\\-_%!=,]*", "A-Z, a-z, 0-9, @#-_%!=, "); //$NON-NLS-1$ //$NON-NLS-2$

	public static final String JVMPROFILE_DFHJVMAX_NAME = "DFHJVMAX"; //$NON-NLS-1$
	public static final String JVMPROFILE_DFHOSGI_NAME = "DFHOSGI"; //$NON-NLS-1$
	public static final String JVMPROFILE_DFHWLP_NAME = "DFHWLP"; //$NON-NLS-1$

	public static final String JVMPROFILE_EXTENSION = "jvmprofile"; //$NON-NLS-1$
	public static final String JVMPROFILE_DOT_EXTENSION = "." + JVMPROFILE_EXTENSION; //$NON-NLS-1$

	private static final String JVMPROFILE_SAMPLE_PREFIX = "samples/JvmProfileSamples/"; //$NON-NLS-1$
	private static final String JVMPROFILE_DFHJVMAX_PATH = JVMPROFILE_SAMPLE_PREFIX
			+ "DFHJVMAX.jvmprofile"; //$NON-NLS-1$
	private static final String JVMPROFILE_DFHOSGI_PATH = JVMPROFILE_SAMPLE_PREFIX
			+ "DFHOSGI.jvmprofile"; //$NON-NLS-1$
	private static final String JVMPROFILE_DFHWLP_PATH = JVMPROFILE_SAMPLE_PREFIX
			+ "DFHWLP.jvmprofile"; //$NON-NLS-1$

	private static final String PROFILE_BROWSER_DEFAULT_STRING = Messages
			.getString("JVMProfileTemplateUI.browseDefaultString"); //$NON-NLS-1$

	BrowsePathComposite profileBrowser;

	Group jvmProfileGroup;

	String jvmprofileDisplayedString;

	URL jvmprofileSourceURL;

	/**
	 * These hold the localised template labels. They are fixed in the constructor before
	 * createControls, because the combo and the listener both read them.
	 */
	final String[] profileTemplateValues;
	final String templateOsgiString;
	final String templateAxisString;
	final String templateLibertyString;

	/**
	 * Starts empty, so the very first real selection counts as a change and sets the name.
	 */
	private String lastProfileSelected = ""; //$NON-NLS-1$

	/**
	 * Constructs a JVMProfileTemplateUI
	 * 
	 * @param parent
	 *            A UI parent.
	 * @param aCICSType
	 *            The CICS type.
	 * @param sourceObject
	 *            The source definition.
	 * @param newListener
	 *            A validator listener.
	 * @param thePageComponents
	 *            A list of UI strategies.
	 * @param aRegexAndMessage
	 *            A regular expression and message.
	 * @param aBundleContext
	 *            A bundle context.
	 */
	public JVMProfileTemplateUI(Composite parent, ICICSType<?> aCICSType,
			IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> thePageComponents,
			ValidationRegexAndMessage aRegexAndMessage, BundleContext aBundleContext) {

		super(aCICSType, sourceObject, newListener, thePageComponents);
		bundleContext = aBundleContext;
		validatorListener = newListener;
		pageComponents = thePageComponents;

		templateOsgiString = Messages.getString("JVMProfileTemplateUI.templateDFHOSGI"); //$NON-NLS-1$
		templateAxisString = Messages.getString("JVMProfileTemplateUI.templateDFHJVMAX"); //$NON-NLS-1$
		templateLibertyString = Messages.getString("JVMProfileTemplateUI.templateDFHWLP"); //$NON-NLS-1$

		// This order is the order the templates appear in the combo.
		profileTemplateValues = new String[] { templateAxisString,
				templateLibertyString, templateOsgiString };

		// Must come last: the controls use the template strings and bundleContext assigned above.
		createControls(parent);

	}

	/**
	 * Create the controls in this class.
	 * 
	 * @param parent
	 *            Composite
	 */
	private void createControls(Composite parent) {

		jvmProfileGroup = new Group(parent, SWT.NONE);
		jvmProfileGroup.setText(Messages.getString("JVMProfileTemplateUI.jvmProfileGroup")); //$NON-NLS-1$

		GridData groupData = GridDataFactory.fillDefaults().span(6, 1)
				.grab(true, false).create();
		jvmProfileGroup.setLayoutData(groupData);
		GridLayout groupLayout = new GridLayout(2, false);
		groupLayout.horizontalSpacing = 20;
		jvmProfileGroup.setLayout(groupLayout);

		Label jvmprofileDescLabel = new Label(jvmProfileGroup, SWT.NONE);
		jvmprofileDescLabel
				.setText(Messages.getString("JVMProfileTemplateUI.jvmprofileDescLabel")); //$NON-NLS-1$
		jvmprofileDescLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
				true, false, 2, 1));

		Label jvmprofileLabel = createLabelForMessageID(jvmProfileGroup,
				"JVMProfileTemplateUI.jvmprofileLabel", true); //$NON-NLS-1$
		jvmprofileLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1));
		profileBrowser = new BrowsePathComposite(jvmProfileGroup, bundleContext
				.getResource().getProject(), new String[] { JVMPROFILE_EXTENSION },
				PROFILE_BROWSER_DEFAULT_STRING, Messages
						.getString("JVMProfileTemplateUI.selectFromWorkspace"), profileTemplateValues); //$NON-NLS-1$
		profileBrowser.setLayoutData(GridDataFactory.fillDefaults()
				.grab(true, false).create());
		// The listener is attached only after profileBrowser is assigned, because it reads that
		// field on every event.
		profileBrowser.getPathCombo().addModifyListener(new ProfileBrowserModifyListener());

		jvmProfileNameUI = new JVMProfileNameUI(
				jvmProfileGroup, cicsType, validationHelper.getSourceObject(), validatorListener,
				pageComponents, jvmProfileNameOfflineCharacters);
		// A hand-edited name can change whether the profile is referenced, so the context is
		// recomputed on every name edit.
		jvmProfileNameUI.addJvmNameModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateContextInfo();
			}
		});
	}

	public JVMProfileNameUI getJVMNameUI() {
		return jvmProfileNameUI;
	}

	private boolean isReferencingJvmprofile() {

		return EditorUtilities.isReferencing(jvmProfileNameUI.getJvmProfileName(),
				profileBrowser.getInternalPath(), bundleContext.getResource()
						.getProject(), false);
	}

	/**
	 * If the name and path refer to a profile already in the project, no source is given (null),
	 * so nothing is copied. Otherwise the selected template or file URL becomes the source.
	 */
	private void updateContextInfo() {
		if (isReferencingJvmprofile()) {
			debug.event("updateContextInfo", "Set JVM profile source to null"); //$NON-NLS-1$ //$NON-NLS-2$
			bundleContext.setJvmprofileInfo(null);
		} else {
			debug.event("updateContextInfo", "Set JVM profile source to: " + jvmprofileSourceURL); //$NON-NLS-1$ //$NON-NLS-2$
			bundleContext.setJvmprofileInfo(jvmprofileSourceURL);
		}
	}

	@Override
	public void validateExtra() {
		// The path is validated before the name, so a path error is set before any name error.
		validateJvmprofilePath();
		validateJvmProfileName();
	}

	/**
	 * Check the jvm profile name is valid and does not exist in bundle
	 */
	private void validateJvmProfileName() {
		// checks whether we are referencing an existing profile before doing the checking
		if (!isReferencingJvmprofile()) {

			try {
				String jvmProfileName = jvmProfileNameUI.getJvmProfileName();
				// Builds the file name, for example "DFHOSGI" gives "DFHOSGI.jvmprofile".
				String profile_filename = jvmProfileName + JVMPROFILE_DOT_EXTENSION;
				// check for duplicates in the bundle
				String exist_file = EditorUtilities.fileExistsInBundle(profile_filename,
						bundleContext);
				if (exist_file != null) {
					jvmProfileNameUI.setJvmNameError(Messages.getString(
							"JVMProfileTemplateUI.duplicateJvmprofileExists", exist_file)); //$NON-NLS-1$ 
				}

			} catch (IllegalArgumentException ex) {
				String errorMessage = ex.getMessage();
				jvmProfileNameUI.setJvmNameError(errorMessage);
			} catch (CoreException e) {
				String errorMessage = e.getMessage();
				jvmProfileNameUI.setJvmNameError(errorMessage);
			}
		}
	}

	private void validateJvmprofilePath() {
		Combo pathCombo = profileBrowser.getPathCombo();
		// check the jvm profile path is not blank, and not the default browse string
		validationHelper.validateMandatoryComboTextExcludingDefault(pathCombo,
				Messages.getString("JVMProfileTemplateUI.jvmprofileLabel"), //$NON-NLS-1$
				PROFILE_BROWSER_DEFAULT_STRING);

		// Format checks only run after the user has edited the combo, so an untouched field shows
		// just the mandatory check.
		if (UIHelper.isDirty(pathCombo)) {

			String displayedString = profileBrowser.getDisplayedString();

			if (displayedString.equals(templateAxisString)
					|| displayedString.equals(templateOsgiString)
					|| displayedString.equals(templateLibertyString)) {
				// don't try and validate the "files" that exist in samples/JvmProfileSamples
				// as they are actually on the plugin path.
				return;
			}

			try {
				// check jvmprofile file extension is ".jvmprofile"
				String fileExtension[] = { JVMPROFILE_DOT_EXTENSION };
				WizardUtilities.validateFileWithDefaultRegex(profileBrowser.getInternalPath(),
						fileExtension, UIHelper.getDisplayName(propertySource,
								JVMServerDefinitionType.JVM_PROFILE));
			} catch (IllegalArgumentException ex) {
				validationHelper.errorControlAndMessage(pathCombo, ex.getMessage());
			}
		}
	}

}
