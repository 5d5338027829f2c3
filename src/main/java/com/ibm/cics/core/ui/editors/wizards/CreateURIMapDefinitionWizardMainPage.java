/*
 * Wizard page for a URI map definition that picks one of several specialised builders by the usage
 * chosen in the URI map section. createAdditionalDetails creates that section, and
 * createControlsComplete then hands it the base page's application entry point section. Both must
 * run before createDefinitionBuilders. That method tries prefilled, dynamic server, static server,
 * client, atom and JVM server in turn, with pipeline as the fallback. Each helper reads host and
 * path from the section and sets the description itself.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.URIMapDefinitionType;
import com.ibm.cics.core.model.builders.AtomURIMapDefinitionBuilder;
import com.ibm.cics.core.model.builders.ClientURIMapDefinitionBuilder;
import com.ibm.cics.core.model.builders.JVMServerURIMapDefinitionBuilder;
import com.ibm.cics.core.model.builders.PipelineURIMapDefinitionBuilder;
import com.ibm.cics.core.model.builders.ServerConverterURIMapDefinitionBuilder;
import com.ibm.cics.core.model.builders.ServerHFSFileURIMapDefinitionBuilder;
import com.ibm.cics.core.model.builders.ServerProgramURIMapDefinitionBuilder;
import com.ibm.cics.core.model.builders.ServerTemplateURIMapDefinitionBuilder;
import com.ibm.cics.core.model.builders.URIMapDefinitionBuilder;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IURIMapDefinition;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.widgets.Composite;

public class CreateURIMapDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Because it is a private static field of this class, every logger reference in this page
	 * resolves to this package-named logger.
	 */
	private static final Logger logger = Logger.getLogger(CreateURIMapDefinitionWizardMainPage.class.getPackage().getName());

	protected URIMapUI uriMapUI;

	public CreateURIMapDefinitionWizardMainPage(String pageName) {
		super(pageName, URIMapDefinitionType.NAME);
	}

	@Override
	protected boolean canCreateInBundleContext() {
		return true;
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		uriMapUI = new URIMapUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
	}

	@Override
	protected void createControlsComplete() {
		// This runs once the controls exist, so the base page's entry point section is available
		// to pass to the URI map section.
		uriMapUI.setApplicationEntryPointUI(applicationEntryPointUI);
	}

	private IDefinitionBuilder createAtomBuilder() {
		AtomURIMapDefinitionBuilder atomUriBuilder = new AtomURIMapDefinitionBuilder(nameDescriptionUI.getName(),
				getVersion(), uriMapUI.getHost(), uriMapUI.getPath(), uriMapUI.getAtomService());
		atomUriBuilder.setDescription(nameDescriptionUI.getDescription());
		return atomUriBuilder;
	}

	private IDefinitionBuilder createClientBuilder() {
		String port = uriMapUI.getClientPort();
		ClientURIMapDefinitionBuilder clientUriBuilder;
		// An empty client port means the builder is given no port. Otherwise the PORT attribute
		// converts the text to the Long the builder takes. Authentication is NO on both paths.
		if (port.isEmpty()) {
			clientUriBuilder = new ClientURIMapDefinitionBuilder(nameDescriptionUI.getName(),
					getVersion(), uriMapUI.getHost(), uriMapUI.getPath(), IURIMapDefinition.AuthenticateValue.NO);
		} else {
			clientUriBuilder = new ClientURIMapDefinitionBuilder(nameDescriptionUI.getName(),
					getVersion(), uriMapUI.getHost(), uriMapUI.getPath(),
					(Long) URIMapDefinitionType.PORT.externalToInternal(port), IURIMapDefinition.AuthenticateValue.NO);
		}
		clientUriBuilder.setDescription(nameDescriptionUI.getDescription());
		return clientUriBuilder;
	}

	/**
	 * Creates the builders for the definition that is to be created
	 *
	 */
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		// The builder starts as null and is passed into the prefilled, server and file helpers.
		// Those helpers return it unchanged when they cannot build, so the singleton list can then
		// hold null.
		IDefinitionBuilder builder = null;

		// The order decides precedence: a prefilled wizard always copies the source whatever usage
		// is selected, and pipeline is used when no earlier check reports true.
		if (validator.isPrefilled()) {
			builder = createPrefilledBuilder(builder);
		} else if (uriMapUI.isServerDynamic()) {
			builder = createServerBuilder(builder);
		} else if (uriMapUI.isServerStatic()) {
			builder = createFileBuilder(builder);
		} else if (uriMapUI.isClient()) {
			builder = createClientBuilder();
		} else if (uriMapUI.isAtom()) {
			builder = createAtomBuilder();
		} else if (uriMapUI.isJVMServer()){
			builder = createJVMServerBuilder();
		} else {
			builder = createPipelineBuilder();
		}
		return Collections.<IDefinitionBuilder>singletonList(builder);
	}

	private IDefinitionBuilder createFileBuilder(IDefinitionBuilder builder) {
		Object selectedAttribute;
		IDefinitionBuilder localBuilder;
		localBuilder = builder;
		selectedAttribute = uriMapUI.getFileType();
		// The file type must be a URI map attribute. HFS_FILE and TEMPLATE_NAME each pick a
		// builder, any other attribute returns the incoming builder, and a value that is not an
		// attribute is only logged.
		if (selectedAttribute instanceof ICICSAttribute<?>) {
			ICICSAttribute<String> attribute = (ICICSAttribute<String>) selectedAttribute;
			if (attribute.equals(URIMapDefinitionType.HFS_FILE)) {
				ServerHFSFileURIMapDefinitionBuilder serverHFSUriBuilder = new ServerHFSFileURIMapDefinitionBuilder(
						nameDescriptionUI.getName(), getVersion(), uriMapUI.getHost(), uriMapUI.getPath(),
						uriMapUI.getFile());
				serverHFSUriBuilder.setDescription(nameDescriptionUI.getDescription());
				// A file path that does not start with "/" gets host code page "1208", but only
				// inside a bundle context. Absolute paths, and any path outside a bundle, are not
				// given a code page here.
				if (!serverHFSUriBuilder.getHFSFile().startsWith("/")) { //$NON-NLS-1$
					if (context instanceof BundleContext) {
						serverHFSUriBuilder.setHostcodepage("1208"); //$NON-NLS-1$
					}
				}
				localBuilder = serverHFSUriBuilder;
			} else if (attribute.equals(URIMapDefinitionType.TEMPLATE_NAME)) {
				ServerTemplateURIMapDefinitionBuilder serverTemUriBuilder = new ServerTemplateURIMapDefinitionBuilder(
						nameDescriptionUI.getName(), getVersion(), uriMapUI.getHost(), uriMapUI.getPath(),
						uriMapUI.getFile());
				serverTemUriBuilder.setDescription(nameDescriptionUI.getDescription());
				localBuilder = serverTemUriBuilder;
			}
		} else {
			logger.log(Level.SEVERE, new StringBuilder().append("Didn't recognise selected attribute ").append(selectedAttribute).toString()); //$NON-NLS-1$
		}
		return localBuilder;
	}

	private IDefinitionBuilder createJVMServerBuilder() {
		JVMServerURIMapDefinitionBuilder JVMSUriBuilder = new JVMServerURIMapDefinitionBuilder(
				nameDescriptionUI.getName(), getVersion(), uriMapUI.getHost(), uriMapUI.getPath(), (Long) URIMapDefinitionType.PORT.externalToInternal(uriMapUI.getJVMPort()));
		JVMSUriBuilder.setDescription(nameDescriptionUI.getDescription());
		return JVMSUriBuilder;
	}

	private IDefinitionBuilder createPipelineBuilder() {
		PipelineURIMapDefinitionBuilder PipeUriBuilder = new PipelineURIMapDefinitionBuilder(
				nameDescriptionUI.getName(), getVersion(), uriMapUI.getHost(), uriMapUI.getPath(),
				uriMapUI.getPipeline());
		PipeUriBuilder.setDescription(nameDescriptionUI.getDescription());
		return PipeUriBuilder;
	}

	private IDefinitionBuilder createPrefilledBuilder(IDefinitionBuilder builder) {
		IDefinitionBuilder localBuilder;
		localBuilder = builder;
		try {
			IDefinition selectedObject = validator.getSourceObject();
			// The generic URI map builder takes host and path from the section together with the
			// source definition. A failure, including the cast, is logged, and the incoming
			// builder is returned, which is null when called from createDefinitionBuilders.
			URIMapDefinitionBuilder urimapBuilder = new URIMapDefinitionBuilder(nameDescriptionUI.getName(),
					getVersion(), uriMapUI.getHost(), uriMapUI.getPath(), (IURIMapDefinition) selectedObject);
			urimapBuilder.setDescription(nameDescriptionUI.getDescription());
			localBuilder = urimapBuilder;
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
		}
		return localBuilder;
	}

	private IDefinitionBuilder createServerBuilder(IDefinitionBuilder builder) {
		Object selectedAttribute;
		IDefinitionBuilder localBuilder;
		localBuilder = builder;

		selectedAttribute = uriMapUI.getServerType();
		if (selectedAttribute instanceof ICICSAttribute<?>) {
			ICICSAttribute<String> attribute = (ICICSAttribute<String>) selectedAttribute;
			// CONVERTER and PROGRAM both pass the section's server value as the last constructor
			// argument. They differ only in which builder class receives it.
			if (attribute.equals(URIMapDefinitionType.CONVERTER)) {
				ServerConverterURIMapDefinitionBuilder serverConUriBuilder = new ServerConverterURIMapDefinitionBuilder(
						nameDescriptionUI.getName(), getVersion(), uriMapUI.getHost(), uriMapUI.getPath(),
						uriMapUI.getServer());
				serverConUriBuilder.setDescription(nameDescriptionUI.getDescription());
				localBuilder = serverConUriBuilder;
			} else if (attribute.equals(URIMapDefinitionType.PROGRAM)) {
				ServerProgramURIMapDefinitionBuilder serverProUriBuilder = new ServerProgramURIMapDefinitionBuilder(
						nameDescriptionUI.getName(), getVersion(), uriMapUI.getHost(), uriMapUI.getPath(),
						uriMapUI.getServer());
				serverProUriBuilder.setDescription(nameDescriptionUI.getDescription());
				localBuilder = serverProUriBuilder;
			}
		} else {
			// A server type that is not an attribute is only logged, and the incoming builder
			// comes back unchanged.
			logger.log(Level.SEVERE, new StringBuilder().append("Didn't recognise selected attribute ").append(selectedAttribute).toString()); //$NON-NLS-1$
		}
		return localBuilder;
	}

	@Override
	protected boolean nameAcceptsMixedCase() {
		return true;
	}

	@Override
	protected boolean supportsEntryPoint() {
		return true;
	}

	@Override
	public String[] getNameWarningPrefixes() {
		if (context instanceof BundleContext) {
			// In a bundle context, names starting with "DFH" trigger the warning; elsewhere the
			// inherited prefixes apply.
			return new String[] { "DFH" }; //$NON-NLS-1$
		} else {
			return super.getNameWarningPrefixes();
		}
	}
}
