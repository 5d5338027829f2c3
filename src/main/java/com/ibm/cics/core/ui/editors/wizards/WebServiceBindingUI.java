/*
 * Lets the user pick a wsbind file from the bundle's project, reads it with the CICS web services
 * assistant to learn its target program, URI and mode, and offers a check box to generate a
 * program definition when the file is a provider. A modify listener on the path combo drives the
 * flow: it records the source path, computes a destination name, pushes both into the shared
 * BundleContext, parses the file and then asks the listener to revalidate. validateExtra checks
 * the path, the generated program name and clashes with existing project files, using the fields
 * that listener filled in. The getters give the owning wizard the parsed program name, the
 * destination name and the generation request.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.common.util.SimpleValidationHelper;
import com.ibm.cics.core.model.WebServiceDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.core.ui.editors.EditorUtilities;
import com.ibm.cics.gen.api.Factory;
import com.ibm.cics.gen.api.ICICSWebServicesAssistant;
import com.ibm.cics.gen.api.IWSBindFile;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * This class provides the WebServiceBinding page in the Create Definition
 */
@SuppressWarnings("nls")
public class WebServiceBindingUI extends AbstractWizardUI {

	static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM" //$NON-NLS-1$
	+ " 5655-Y04" //$NON-NLS-1$
	+ " (c) Copyright IBM Corp. 2013, 2015" //$NON-NLS-1$
	+ " All Rights Reserved." //$NON-NLS-1$
	+ " US Government Users Restricted Rights - " //$NON-NLS-1$
	+ "Use, duplication or disclosure restricted by " //$NON-NLS-1$
	+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	Button genProgramButton;
	Label importwsbindFileLabel;
	BrowsePathComposite browseWsbindComposite;
	/**
	 * Both start empty so that validation and the getters see a string before any file is chosen;
	 * the modify listener overwrites them on each dirty change.
	 */
	String wsbindDestinationFileName = "";
	String wsbindSourceFilePath = "";
	
	private final BundleContext bundleContext;

	/**
	 * Filled by generateWebService from the parsed file; null until a file has been read.
	 */
	String programName;
	String uri;
	IWSBindFile.Mode wsbindMode;
	/**
	 * Set when opening or parsing the chosen file throws IOException and cleared before each new
	 * attempt; validation reports it as a warning, not an error.
	 */
	boolean invalidWsbindSelected = false;

	private static final Debug debug = new Debug(WebServiceBindingUI.class);

	private static final String PROGRAM_DEFINITION_EXTENSION = ".program";
	/**
	 * Letters, digits and the characters @ # . _ - / only, with * also letting an empty name
	 * match; used by both the browse filter and validation.
	 */
	private static final String WSBIND_FILE_NAME_REGEX = "[A-Za-z0-9\\@#\\.\\_\\-\\/]*";
	/**
	 * Readable form of the same character set, passed to the validator for its error message.
	 */
	private static final String WSBIND_FILE_NAME_VALID_CHARS = "A-Za-z0-9.@#-_/";
	/**
	 * A generated program name may not start with this prefix; see validateGenerateProgramName.
	 */
	private static final String PROGRAM_INVALID_PREFIX = "DFH";

	/**
	 * 
	 * @param parent
	 * @param aCICSType
	 * @param sourceObject
	 * @param newListener
	 * @param pageComponents
	 * @param aBundleContext
	 */
	public WebServiceBindingUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents, BundleContext aBundleContext) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		this.bundleContext = aBundleContext;
		// Runs after bundleContext is assigned, because the browse composite is built on the
		// bundle's project.
		createControls(parent);
	}

	private void createControls(Composite parent) {
		// Wsbind file input area
		importwsbindFileLabel = createLabelForMessageID(parent, "WebServiceBindingUI.WSBindFile", true);
		
		browseWsbindComposite = new BrowsePathComposite(parent, bundleContext.getResource().getProject(),
				new String[] { "wsbind" }, Messages.getString("WebServiceBindingUI.selectWsbindFile"), //$NON-NLS-1$
				Messages.getString("WebServiceBindingUI.browseWsbindFromWorkspace"), null, //$NON-NLS-1$
				new IBrowsePathValidator() {
					// Workspace browse filter: null and any non-file resource are rejected, and a
					// file passes only if its name matches the wsbind regex. For example
					// order.wsbind passes, while order file.wsbind fails on the space.
					public boolean validate(IResource res) {
						if (res == null) {
							return false;
						}
						if (res.getType() == IResource.FILE) {
							IFile file = (IFile) res;
							if (!file.getName().matches(WSBIND_FILE_NAME_REGEX)) {
								return false;
							}
						} else {
							return false;
						}
						return true;
					}
				});

		browseWsbindComposite.setLayoutData(GridDataFactory.fillDefaults().span(4, 1).grab(true, false).create());

		browseWsbindComposite.getPathCombo().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Events arriving while the composite is not dirty are ignored, leaving the stored
				// paths, parse results and context untouched.
				if (!browseWsbindComposite.isDirty()) {
					return;
				}
				wsbindSourceFilePath = browseWsbindComposite.getInternalPath();
				// The destination name is computed before the context is updated, and the pair is
				// stored even when the path is blank.
				wsbindDestinationFileName = WizardUtilities.findValidDestinationNameForWsbindFile(wsbindSourceFilePath, bundleContext);
				bundleContext.setWsbindInfo(wsbindSourceFilePath, wsbindDestinationFileName);
				
				// A blank path skips parsing, so programName, uri and the check box keep whatever
				// the previous file set.
				if (!wsbindSourceFilePath.trim().isEmpty()) {
					invalidWsbindSelected = false;
					InputStream wsbindstream = null;
					// attempt to generate a web service
					try {
						// Any IOException from opening or parsing marks the selection invalid
						// instead of escaping the listener.
						wsbindstream = new FileInputStream(wsbindSourceFilePath);
						generateWebService(wsbindstream);
					} catch (IOException ex) {
						debug.warning("Generate wsbind file failed", ex);
						invalidWsbindSelected = true;
					} finally {
						// Closed in finally so the stream is released whether parsing succeeded or
						// threw; a failure to close is only logged.
						if (wsbindstream != null) {
							try {
								wsbindstream.close();
							} catch (IOException e1) {
								debug.warning("Close wsbind input stream failed", e1);
							}
						}
					}
				}
				// Revalidation runs on every dirty change, blank and failed ones included, so
				// validateExtra can report them.
				validationHelper.notifyListenerToValidate(e.widget);
			}

		});
		
		WizardUtilities.createSpacer(parent, 1);
		WizardUtilities.createSpacer(parent, 1);
		
		//check box
		genProgramButton = new Button(parent, SWT.CHECK);
		genProgramButton.setText(Messages.getString("WebServiceBindingUI.GenProgramButton"));
		GridData genProgramData = new GridData();
		genProgramData.horizontalSpan = 5;
		genProgramButton.setLayoutData(genProgramData);
		// Starts disabled; generateWebService enables it only for a provider-mode wsbind file.
		genProgramButton.setEnabled(false);
		genProgramButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// A default selection is handled exactly like a normal selection.
				widgetSelected(e);
			}
			public void widgetSelected(SelectionEvent e) {
				validationHelper.notifyListenerToValidate(e.widget);
			}
		});
	}

	/**
	 * Parses the stream and copies the target program name (trimmed when present), the URI and the
	 * mode into fields. Provider mode enables the check box; any other mode disables and unticks
	 * it, so a tick left from an earlier file cannot request generation. An IOException from
	 * readWSBindFile propagates to the modify listener.
	 */
	void generateWebService(InputStream wsbindInputStream) throws IOException {
		ICICSWebServicesAssistant assistant = Factory.createCICSWebServicesAssistant();
		IWSBindFile bindFile = assistant.readWSBindFile(wsbindInputStream);
		programName = bindFile.getTargetProgramName();
		if (programName != null) {
			programName = programName.trim();
		}
		uri = bindFile.getURI();
		
		wsbindMode = bindFile.getModeEnum();
		if (wsbindMode == IWSBindFile.Mode.MODE_PROVIDER) {
			genProgramButton.setEnabled(true);
		} else {
			genProgramButton.setEnabled(false);
			genProgramButton.setSelection(false);
		}
	}
	
	/**
	 * Get the program name in wsbind file
	 * @return the program name
	 */
	public String getProgramName() {
		return programName;
	}
	
	/**
	 * Get the destination name of wsbind file
	 * @return the destination name of wsbind file
	 */
	public String getWsbindDestinationFileName() {
		return wsbindDestinationFileName;
	}
	
	/**
	 * Determines whether a program definition needs to be generated
	 * @return true if a program definition needs to be generated, false otherwise
	 */
	public boolean isProgramDefinitionGenerateRequested() {
		// check the button is enabled and has been checked (user requested to generate a program)
		if (genProgramButton.getSelection() && genProgramButton.getEnabled()) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void validateExtra() {
		// The wsbind path is checked first; the two program checks act only when the generate box
		// is both enabled and ticked.
		validateImportWsbindFileText();
		validateGenerateProgramName();
		validateGenerateProgramDefinition();
	}

	private void validateGenerateProgramName() {
		if (genProgramButton.isEnabled() && genProgramButton.getSelection()) {
			try {
				// validateNotToStartWith signals a bad name by throwing IllegalArgumentException,
				// whose message becomes the error on the check box; a program name beginning with
				// DFH is reported this way.
				SimpleValidationHelper.validateNotToStartWith(programName, Messages.getString("WebServiceBindingUI.generatedProgram"), PROGRAM_INVALID_PREFIX); //$NON-NLS-1$
			} catch (IllegalArgumentException ex) {
				String errorMessage = ex.getMessage();
				validationHelper.errorControlAndMessage(genProgramButton, errorMessage);
			}
		}
	}

	private void validateGenerateProgramDefinition() {
		if (genProgramButton.isEnabled() && genProgramButton.getSelection()) {
			// The generated definition is named after the program, for example program ORDERS
			// gives ORDERS.program, and that name is compared without case to each project
			// member's relative path.
			String destName = programName + PROGRAM_DEFINITION_EXTENSION;
			
			try {
				// members() lists only the project's direct children, so a file of the same name
				// inside a subfolder is not found.
				IResource[] members = bundleContext.getResource().getProject().members();
				for (IResource res: members) {
					String relativePath = res.getProjectRelativePath().toString();
					if (relativePath.compareToIgnoreCase(destName) == 0) {
						String errorMessage = Messages.getString("WebServiceBindingUI.duplicateProgramDefinitionError", relativePath);
						validationHelper.errorControlAndMessage(genProgramButton, errorMessage);
						// Stops at the first clash so only one duplicate error is reported.
						return;
					}
				}
			} catch (CoreException e) {
				// A CoreException while listing members is shown as an error on the check box with
				// its own message.
				String errorMessage = e.getMessage();
				validationHelper.errorControlAndMessage(genProgramButton, errorMessage);
			}
		}
	}
	
	private void validateImportWsbindFileText() {
		// An empty path is an error once the composite is dirty, otherwise only a prompt message;
		// the mandatory check then runs in both cases.
		if (browseWsbindComposite.isEmpty()) {
			if (browseWsbindComposite.isDirty()) {
				validationHelper.errorControlAndMessage(
						browseWsbindComposite.getPathCombo(),
						Messages.getString("WebServiceBindingUI.wsbindFileMustBeSelected"));
			} else {
				validationHelper.notifyListenerToAddDialogMessage(Messages.getString("WebServiceBindingUI.enterWsbindFile")); //$NON-NLS-1$
			}
			validationHelper.validateMandatory(browseWsbindComposite.getPathCombo(), Messages.getString("WebServiceBindingUI.WSBindFile"));
		} else {
			// Validate the extension and the characters of the wsbind file name
			try {
				String[] wsbindFileExtension = { ".wsbind" };
				// Checks the .wsbind extension and the allowed characters; a failure reports an
				// error and returns, skipping the rename and invalid-file warnings below.
				WizardUtilities.validateFileWithRegex(wsbindSourceFilePath, wsbindFileExtension, UIHelper.getDisplayName(propertySource, WebServiceDefinitionType.WSBIND), WSBIND_FILE_NAME_REGEX, WSBIND_FILE_NAME_VALID_CHARS);
			} catch (IllegalArgumentException ex) {
				validationHelper.errorControlAndMessage(browseWsbindComposite.getPathCombo(), ex.getMessage());
				return;
			}
				
			// warn the user if the file will be renamed at its destination
			String originalFilename = EditorUtilities.findFileNameFromAbsolutePath(wsbindSourceFilePath);
			// When the destination name computed for the bundle differs from the source file's own
			// name, the user is warned that the file will be stored under the new name.
			if (!wsbindDestinationFileName.equals(originalFilename)) {
				String warningMsg = Messages.getString("CreateWebServiceDefinitionWizardMainPage.duplicateFileWarning", new Object[] { originalFilename, wsbindDestinationFileName });
				validationHelper.warningControlAndMessage(browseWsbindComposite.getPathCombo(), warningMsg);
			}
			
			// A file that could not be opened or parsed is reported as a warning on the path
			// combo, not as an error.
			if (invalidWsbindSelected) {
				validationHelper.warningControlAndMessage(
						browseWsbindComposite.getPathCombo(),
						Messages.getString("WebServiceBindingUI.warningInvalidWsbind", wsbindSourceFilePath));
			}
		}
	}

}
