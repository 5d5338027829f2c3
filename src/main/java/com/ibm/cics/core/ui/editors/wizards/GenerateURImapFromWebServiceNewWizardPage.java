/*
 * Builds CICS URIMAP definitions, and optionally a transaction definition, from a web service bind
 * file model. The page shows one of two layouts depending on the model's mode: requester or
 * provider. createRepositoryUI and createAdditionalDetails build the controls.
 * createControlsComplete pre-fills them from the bind file. createDefinitionBuilders reads them
 * back into builders, and the runnable from getCreateDefinitionRunnable creates each builder
 * through the shared cpsm. The scheme and port fields carry values from the requester pre-fill to
 * builder creation. The per-mode UI objects exist only after createAdditionalDetails has run for
 * that mode.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.CPSM;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.URIMapDefinitionType;
import com.ibm.cics.core.model.builders.ClientURIMapDefinitionBuilder;
import com.ibm.cics.core.model.builders.PipelineURIMapDefinitionBuilder;
import com.ibm.cics.core.model.builders.ServerHFSFileURIMapDefinitionBuilder;
import com.ibm.cics.core.model.builders.ServerURIMapDefinitionBuilder;
import com.ibm.cics.core.model.builders.TransactionDefinitionBuilder;
import com.ibm.cics.core.ui.PluginConstants;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.internal.GenerateUrimapModel;
import com.ibm.cics.gen.api.IWSBindFile;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IURIMapDefinition;
import com.ibm.cics.sm.comm.bundle.BundleConnection;
import com.ibm.cics.sm.comm.bundle.BundleContext;
import com.ibm.cics.sm.comm.bundle.BundlePartReader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

@SuppressWarnings("restriction")
public class GenerateURImapFromWebServiceNewWizardPage extends CreateDefinitionWizardMainPage {
	
	static final String COPYRIGHT = "PID @PID###@ Copyright IBM Corp. 2013, 2024."; //$NON-NLS-1$

	/**
	 * Kept for getDefaultBundleName; the constructor also uses it to look up the bundle context.
	 */
	private ISelection selection;

	String programName = "DFHPIDSH"; //$NON-NLS-1$

	Group providerGroup;

	/**
	 * Single source for the mode, bind file, pipeline and web service names, WSDL or archive file
	 * names, and the source container.
	 */
	GenerateUrimapModel model;

	/**
	 * Set only by the requester pre-fill; -1 means the URI had no port and its scheme was neither
	 * http nor https.
	 */
	private long port;

	private static final Debug debug = new Debug(GenerateURImapFromWebServiceNewWizardPage.class);

	/**
	 * The pattern ends in a star, so an empty name also matches it. The second argument is the
	 * readable list of allowed characters shown to the user.
	 */
	private ValidationRegexAndMessage nameValidationRegexAndMessage = new ValidationRegexAndMessage("[A-Za-z0-9\\$@#\\./\\-_%&?!:\\|\"=\u00ac,;<>]*",  //$NON-NLS-1$
			"a-z, A-Z, 0-9, $@#./-_%&?!:|\"=\u00ac,;<>"); //$NON-NLS-1$
	
	private static final String URIMAP_DEFINITION_EXTENSION = ".urimap"; //$NON-NLS-1$
	
	/**
	 * Resolved against the editors plug-in bundle, not against the workspace.
	 */
	private static final String TRANSACTION_TEMPLATE_PATH = "samples/CPIH.transaction"; //$NON-NLS-1$
	
	/**
	 * Taken from the endpoint URI during the requester pre-fill and read back in
	 * createDefinitionBuilders. It stays null if the URI has no scheme or the pre-fill never ran.
	 */
	private String scheme;

	protected AbstractRepositoryUI generateURImapBundleUI;

	protected GenerateURImapProviderUI generateURImapProviderUI;

	protected GenerateURIMapPathUI generateURIMapPathUI;

	protected GenerateURIMapPortHostUI generateURIMapPortHostUI;
	
	/**
	 * Handed to the CPSM in createRepositoryUI, so every definition this page creates goes through
	 * this connection.
	 */
	private BundleConnection conn;
	

	public GenerateURImapFromWebServiceNewWizardPage(ISelection selection, ICICSType<?> cicsType, GenerateUrimapModel model, BundleConnection conn) {
		super("generate.urimapFromWebservice.wizardPage", URIMapDefinitionType.NAME); //$NON-NLS-1$

		this.conn = conn;
		setTitle(Messages.getString("GenerateURImapFromWebServiceNewWizard_title")); //$NON-NLS-1$
		setImageDescriptor(EditorsActivator.GENERATE_URIMAP);

		this.selection = selection;

		this.cicsType = cicsType;

		// The selection must be an IStructuredSelection here, because it is cast before any type
		// check.
		context = BundleContextManager.getBundleContext((IStructuredSelection) selection);

		this.model = model;



		// Any mode other than provider gets the requester description.
		if (model.getProviderMode() == IWSBindFile.Mode.MODE_PROVIDER) {
			setDescription(Messages.getString("GenerateURImapFromWebServiceNewWizard_Provider_description")); //$NON-NLS-1$
		} else {
			setDescription(Messages.getString("GenerateURImapFromWebServiceNewWizard_Requester_description")); //$NON-NLS-1$
		}
	}

	@Override
	protected void createRepositoryUI(final Composite parent) {
		// A fresh CPSM is bound to the constructor's connection. The creation runnable later uses
		// this same cpsm.
		setCPSM(new CPSM());
		cpsm.setConnection(conn);
		generateURImapBundleUI = new GenerateURImapBundleUI(parent, cicsType, validator.getSourceObject(), validatorListener, pageComponents, cpsm, getDefaultBundleName(),
				getShell(),getContextChangedListener());
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.cics.core.ui.editors.wizards.CreateDefinitionWizardMainPage#createAdditionalDetails(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createAdditionalDetails(final Composite configurationComposite) {
		// Provider mode gets path plus provider controls (transaction ID, WSDL URIMAP option).
		// Requester mode gets host/port plus path. The UI objects for the other mode stay null, so
		// later methods check the mode before touching them.
		if (model.getProviderMode() == IWSBindFile.Mode.MODE_PROVIDER) {
			generateURIMapPathUI = new GenerateURIMapPathUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
			generateURImapProviderUI = new GenerateURImapProviderUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents, nameDescriptionUI,
					getValidateNameDoesntExistListener(), nameValidationRegexAndMessage);
			WizardUtilities.createSpacer(configurationComposite.getParent(), 6);
		} else {
			generateURIMapPortHostUI = new GenerateURIMapPortHostUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
			generateURIMapPathUI = new GenerateURIMapPathUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
		}
	}

	@Override
	protected String getHelpContextId() {
		return PluginConstants.URIMAPS_VIEW_HELP_CTX_ID;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.cics.core.ui.editors.wizards.CreateDefinitionWizardMainPage#createControlsComplete()
	 */
	@Override
	protected void createControlsComplete() {
		// Runs after all controls exist, so the pre-fill can write into them.
		prePopulateFieldsByProviderMode();
	}

	/**
	 * Lets the provider UI check a name it owns, with its own extension, using the same
	 * project-level duplicate check as the main name.
	 */
	private IValidateNameDoesntExistListener getValidateNameDoesntExistListener() {
		IValidateNameDoesntExistListener nameChangedListener = new IValidateNameDoesntExistListener() {
			public void validateNameDoesntExist(Text text, String extension) {
				validateDefinitionDoesNotAlreadyExist(text, extension);
			}
		};
		return nameChangedListener;
	}

	@Override
	protected ValidationRegexAndMessage getNameValidationRegexAndMessage() {
		return nameValidationRegexAndMessage;
	}

	@Override
	protected boolean nameAcceptsMixedCase() {
		return true;
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.cics.core.ui.editors.wizards.CreateDefinitionWizardMainPage#getNameWarningPrefixes()
	 */
	@Override
	public String[] getNameWarningPrefixes() {
		// Only in a bundle context do names starting with DFH raise a warning.
		if (context instanceof BundleContext) {
			return new String[] { "DFH" }; //$NON-NLS-1$
		} else {
			return super.getNameWarningPrefixes();
		}
	}

	/**
	 * For a single selected file, returns its parent's full path without the leading slash:
	 * /proj/folder/x.wsbind gives "proj/folder". A container, a multiple selection or a
	 * non-resource gives "".
	 */
	private String getDefaultBundleName() {
		if (selection != null) {
			if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
				IStructuredSelection ssel = (IStructuredSelection) selection;
				if (ssel.size() == 1) {
					Object obj = ssel.getFirstElement();
					if (obj instanceof IResource) {
						if (!(obj instanceof IContainer)) {
							IContainer container = ((IResource) obj).getParent();
							return container.getFullPath().toString().substring(1);
						} else {
							IContainer container = (IContainer) obj;
							return ""; //$NON-NLS-1$
						}

					}
				}
			}
		}
		return ""; //$NON-NLS-1$
	}

	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() throws InvocationTargetException {
		ClientURIMapDefinitionBuilder clientBuilder = null;
		PipelineURIMapDefinitionBuilder pipelineBuilder = null;
		ServerURIMapDefinitionBuilder serverBuilder = null;

		List<IDefinitionBuilder> builders = new ArrayList<IDefinitionBuilder>();
		IURIMapDefinition.SchemeValue urimapScheme = null;

		// Requester mode yields one client URIMAP. Provider mode yields a pipeline URIMAP, an
		// optional WSDL server URIMAP and an optional transaction.
		if (model.getProviderMode() == IWSBindFile.Mode.MODE_REQUESTER) {
			// Any other scheme, including null, leaves urimapScheme null, and that null is still
			// passed to setScheme.
			if ("http".equals(scheme)) //$NON-NLS-1$
				urimapScheme = IURIMapDefinition.SchemeValue.HTTP;
			else if ("https".equals(scheme)) //$NON-NLS-1$
				urimapScheme = IURIMapDefinition.SchemeValue.HTTPS;

			// The port text is converted to a Long through the PORT attribute's externalToInternal
			// conversion. Authentication is fixed to NO.
			clientBuilder = new ClientURIMapDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), generateURIMapPortHostUI.getHost(), generateURIMapPathUI.getPath(),
					(Long) URIMapDefinitionType.PORT.externalToInternal(generateURIMapPortHostUI.getPort()), IURIMapDefinition.AuthenticateValue.NO);

			clientBuilder.setScheme(urimapScheme);
			clientBuilder.setDescription(nameDescriptionUI.getDescription());
			builders.add(clientBuilder);

		} else {
			String transID = generateURImapProviderUI.getTransID();

			// In provider mode every generated URIMAP uses HTTP.
			urimapScheme = IURIMapDefinition.SchemeValue.HTTP;

			// The host "*" matches any host; the pipeline name comes from the model, not from the
			// UI.
			pipelineBuilder = new PipelineURIMapDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), "*", generateURIMapPathUI.getPath(), model.getPipelineName()); //$NON-NLS-1$
			pipelineBuilder.setWebservice(model.getWebserviceName());
			pipelineBuilder.setUserid(model.getUserID());
			pipelineBuilder.setTransaction(transID);
			pipelineBuilder.setAuthenticate(IURIMapDefinition.AuthenticateValue.NO);
			pipelineBuilder.setScheme(urimapScheme);
			pipelineBuilder.setDescription(nameDescriptionUI.getDescription());
			builders.add(pipelineBuilder);

			if (generateURImapProviderUI.isGenerateURIMap()) {
				// The WSDL URIMAP path is the service path plus "?wsdl", so /ws/order becomes
				// /ws/order?wsdl. The HFS file starts as null and is filled in below.
				serverBuilder = new ServerHFSFileURIMapDefinitionBuilder(generateURImapProviderUI.getWsdlURIMapName(), getVersion(), "*", generateURIMapPathUI.getPath().concat("?wsdl"), //$NON-NLS-1$ //$NON-NLS-2$
						null);
				if (model.getWsdlFileName() != null) {
					serverBuilder.setHFSFile(model.getWsdlFileName());
					/*
					 * Set media type and character encoding for created WSDL file to default values.
					 */
					serverBuilder.setMediatype("text/xml");
					serverBuilder.setCharacterset("UTF-8");
					serverBuilder.setHostcodepage("1208");
				}
				// If both names are set, the archive replaces the HFS file and media type chosen
				// above, but the character set and host code page from the WSDL branch remain.
				if (model.getArchiveFileName() != null) {
					serverBuilder.setHFSFile(model.getArchiveFileName());
					serverBuilder.setMediatype("application/zip");
				}


				serverBuilder.setScheme(urimapScheme);
				serverBuilder.setAuthenticate(IURIMapDefinition.AuthenticateValue.NO);
				serverBuilder.setDescription(nameDescriptionUI.getDescription());
				builders.add(serverBuilder);

			}

			// A transaction is added only when the option is checked and a transaction ID exists.
			if (generateURImapProviderUI.isGenerateTransaction() && transID != null) {
				// No transaction definition is generated for CPIH or CPIQ
				if (transID.equals("CPIH") || transID.equals("CPIQ")) {
					// This early return still hands back the URIMAP builders already added.
					return builders;
				}
				String sourceFilePath = TRANSACTION_TEMPLATE_PATH;

				TransactionDefinitionBuilder transactionBuilder = createTransactionDefinitionBuilder(sourceFilePath);

				builders.add(transactionBuilder);
			}
		}

		return builders;
	}

	/**
	 * Parses the bundled template record with BundlePartReader, then overrides its name with the
	 * provider transaction ID and its version with the page version. Read failures are logged,
	 * shown through the validator and rethrown as InvocationTargetException.
	 */
	protected TransactionDefinitionBuilder createTransactionDefinitionBuilder(String sourceFilePath) throws InvocationTargetException {
		TransactionDefinitionBuilder transactionBuilder = null;

		URL urlToResource = EditorsActivator.getDefault().getBundle().getResource(sourceFilePath);
		InputStream stream = null;
			try {
				stream = urlToResource.openStream();
				BundlePartReader reader = new BundlePartReader();

				transactionBuilder = (TransactionDefinitionBuilder)reader.readRecordFromStream(stream).definitionBuilder;
			} catch (IOException e) {
				String errorMessage = "Failure getting file stream for template transaction definition"; //$NON-NLS-1$
				debug.warning(errorMessage, e);
				errorMessage(errorMessage);
				throw new InvocationTargetException(e, errorMessage);
			} catch (ConnectionException e) {
				String errorMessage = "Failed to read transaction definition record"; //$NON-NLS-1$
				debug.warning(errorMessage, e);
				errorMessage(errorMessage);
				throw new InvocationTargetException(e, errorMessage);
			}


		// Depends on generateURImapProviderUI, so this path is only valid in provider mode.
		transactionBuilder.setName(generateURImapProviderUI.getTransID());
		transactionBuilder.setVersion(getVersion());
		return transactionBuilder;
	}

	/**
	 * Prefers the WSDL name over the archive name and returns null when neither is set.
	 */
	protected String getWsdlFileNameFromWsdlOrArchive() {
		String sourceFileName = null;
		if (model.getWsdlFileName() != null) {
			sourceFileName = model.getWsdlFileName();
		} else if (model.getArchiveFileName() != null) {
			sourceFileName = model.getArchiveFileName();
		}
		return sourceFileName;
	}

	protected IContainer getSourceContainer() {
		return model.getContainer();
	}

	protected boolean isGenerateURIMapForWsdlDiscovery() {
		// In requester mode this returns false without touching the provider UI, which is null
		// there.
		return model.getProviderMode() == IWSBindFile.Mode.MODE_PROVIDER ? generateURImapProviderUI.isGenerateURIMap() : false;
	}


	/**
	 * Compares name plus extension with the project-relative paths of the project's direct members
	 * only, so a file of that name in a subfolder is not matched. The first match marks the
	 * control and returns. A CoreException's message is shown on the same control. Outside a
	 * bundle context nothing is checked.
	 */
	public void validateDefinitionDoesNotAlreadyExist(Text text, String extension) {
		if (context instanceof BundleContext) {
			BundleContext bundleContext = (BundleContext) context;
			String destName = text.getText() + extension;
			try {
				for (IResource res : bundleContext.getResource().getProject().members()) {
					String relativePath = res.getProjectRelativePath().toString();
					if (relativePath.compareTo(destName) == 0) {
						String errorMessage = Messages.getString("GenerateURImapFromWebServiceNewWizardPage_DefinitionExistedError", relativePath, generateURImapBundleUI.getRepository()); //$NON-NLS-1$
						validator.errorControlAndMessage(text, errorMessage);
						return;
					}
				}
			} catch (CoreException e) {
				String errorMessage = e.getMessage();
				validator.errorControlAndMessage(text, errorMessage);
			}


		}
	}


	@Override
	public void validateAdditionalControls(Widget sourceWidget) {

		// Only the URIMAP name is checked here; sourceWidget is ignored.
		validateDefinitionDoesNotAlreadyExist(nameDescriptionUI.nameText, URIMAP_DEFINITION_EXTENSION);

	}

	private void errorMessage(String errorMessage) {
		// Reports through the validator's generate-URIMAP error rather than against a specific
		// control.
		validator.setGenerateUrimapError(errorMessage);

	}

	private void prePopulateFieldsByProviderMode() {

		// Any other mode leaves every field empty.
		switch (model.getProviderMode()) {
		case MODE_REQUESTER:
			populateFieldsForRequesterMode();
			break;
		case MODE_PROVIDER:
			populateFieldsForProviderMode();
			break;
		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.cics.core.ui.editors.wizards.CreateDefinitionWizardMainPage#getCreateDefinitionRunnable(boolean, java.util.List)
	 */
	@Override
	protected CreateDefinitionRunnable getCreateDefinitionRunnable(boolean shouldOpenEditor, List<IDefinitionBuilder> defBuilders) {
		// Creation runs inside a WorkspaceModifyOperation, which batches the workspace changes. It
		// runs on the wizard container without forking and can be cancelled.
		return new GenericCreateDefinitionRunnable(shouldOpenEditor, defBuilders) {
			@Override
			protected void createDefinitions(final List<IDefinitionBuilder> builders, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				WorkspaceModifyOperation workspaceModifyOperation = new WorkspaceModifyOperation() {
					@Override
					protected void execute(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

						for (IDefinitionBuilder builder : builders) {
							try {
								// Builders are created in list order: URIMAPs first, then the
								// transaction. The first CICSSystemManagerException stops the
								// loop, and definitions already added stay in newDefinitions.
								newDefinitions.add((IDefinition) GenerateURImapFromWebServiceNewWizardPage.this.cpsm.create(GenerateURImapFromWebServiceNewWizardPage.this.getContext(), builder));
								// Integer division: with three builders each step reports 33, so
								// the total reaches 99 rather than 100.
								monitor.worked(100 / builders.size());
							} catch (CICSSystemManagerException e) {
								throw new InvocationTargetException(e);
							}
						}
					}

				};
				GenerateURImapFromWebServiceNewWizardPage.this.getContainer().run(false, true, workspaceModifyOperation);
			}
		};
	}

	private void populateFieldsForRequesterMode() {
		// The endpoint URI supplies scheme, host, port and path. If it is null, every requester
		// field keeps its default.
		String uri = model.getBindFile().getEndpointURI();
		if (uri != null) {
			try {
				URI requestUri = new URI(uri);
				String host = requestUri.getHost();
				scheme = requestUri.getScheme();
				port = requestUri.getPort();
				if (port == -1 && scheme != null) {
					if (scheme.equals("http")) //$NON-NLS-1$
						port = 80;
					else if (scheme.equals("https")) //$NON-NLS-1$
						port = 443;
				}

				String urimapPath = requestUri.getPath();
				// A URI without a host, such as a relative one, produces a warning on the host
				// field instead of an error, so the user can still type a host.
				if (host == null) {
					String warningMsg = Messages.getString("GenerateURImapFromWebServiceNewWizardPage_CannotGetHostValue");
					validator.warningControlAndMessage(generateURIMapPortHostUI.hostText, warningMsg);
				} else {
					generateURIMapPortHostUI.setHost(host);
				}
				if (port != -1) {
					generateURIMapPortHostUI.setPort(Long.toString(port));
				}
				// The path is set even when the URI's path is empty.
				generateURIMapPathUI.setPath(urimapPath);

			} catch (URISyntaxException e) {
				// On a parse failure no field is changed; only the page error is set.
				String message = Messages.getString("GenerateURImapFromWebServiceNewWizardPage_UrlParseFail"); //$NON-NLS-1$
				debug.warning(message, e);
				errorMessage(message);
			}
		}
	}

	private void populateFieldsForProviderMode() {

		// The WSDL URIMAP option is enabled only when there is a WSDL or archive file to serve.
		if (model.getWsdlFileName() != null || model.getArchiveFileName() != null) {
			generateURImapProviderUI.setGenerateURIMapEnabled();
		}
		if (model.getBindFile().getURI() != null) {
			generateURIMapPathUI.setPath(model.getBindFile().getURI());
		}
		if (model.getBindFile().getTranId() != null) {
			generateURImapProviderUI.setTransID(model.getBindFile().getTranId());
		} else {
			// CPIH is the default transaction. createDefinitionBuilders never generates a
			// transaction definition for CPIH.
			generateURImapProviderUI.setTransID("CPIH");
		}
	}
	
	
}
