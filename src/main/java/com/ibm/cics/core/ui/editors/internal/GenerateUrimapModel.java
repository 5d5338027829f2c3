/*
 * Gathers what the URI map wizard needs from a web service definition file selected in the
 * workspace. generateUrimap must be called first. It records the selected file's path, reads the
 * definition through a new BundleConnection, and opens the wsbind file named by the definition
 * from the same directory. It then copies the mode, transaction, user, pipeline, name, WSDL and
 * archive values into fields that the getters return. Before it rethrows any failure, it stores a
 * localized message for getErrorMessage. setURIMapName later reuses the same connection to give a
 * named URI map the web service's pipeline variable.
 */
package com.ibm.cics.core.ui.editors.internal;

import com.ibm.cics.bundle.core.BundleVariableRegistry;
import com.ibm.cics.bundle.core.Variables;
import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.core.model.URIMapDefinitionType;
import com.ibm.cics.core.model.WebServiceDefinitionType;
import com.ibm.cics.core.model.builders.WebServiceDefinitionBuilder;
import com.ibm.cics.core.ui.editors.wizards.Messages;
import com.ibm.cics.gen.api.Factory;
import com.ibm.cics.gen.api.ICICSWebServicesAssistant;
import com.ibm.cics.gen.api.IWSBindFile;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.sm.comm.bundle.BundleConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;

public class GenerateUrimapModel {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM "  //$NON-NLS-1$
			+ "5655-Y04 " //$NON-NLS-1$
			+ "(c) Copyright IBM Corp. 2014" //$NON-NLS-1$
			+ " All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * This is set only when the first selected element is an IFile; otherwise it stays null.
	 */
	private org.eclipse.core.runtime.IPath selectedFilePath;
	
	private IStructuredSelection selection;
	/**
	 * The file path of the selected wsbind file
	 */
	private String wsbindFilePath;
	private String transId;
	private IWSBindFile bindFile;
	private IContainer container;
	private IWSBindFile.Mode providerMode;
	private String webserviceName;
	private String archiveFileName;
	private String wsdlFileName;
	private String pipelineName;
	private String userID; 
	
	private String errorMessage;
	
	static private final Debug debug = new Debug(GenerateUrimapModel.class);
	private BundleConnection conn;
	private WebServiceDefinitionBuilder builder;

	public GenerateUrimapModel(IStructuredSelection selection) {
		this.selection = selection;
	}
	
	/**
	 * Stores the full path of the file selected in the project explorer
	 */
	private void storeSelectedPath() {
		// Only the first element counts; any further selected elements are ignored.
		Object o = selection.getFirstElement();
		IPath path;
		if (o instanceof IFile) {
			path = (((IFile) o).getFullPath());
			if (path != null) {
				this.selectedFilePath = path;
				
			}
		}
	}
	
	public BundleConnection generateUrimap() throws IOException, URISyntaxException, ConnectionException {
		storeSelectedPath();
		
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// Dropping the last segment gives the parent folder. For example,
		// /Proj/defs/svc.webservice gives container /Proj/defs and file name svc.webservice.
		IResource resource = root.findMember(selectedFilePath.removeLastSegments(1));
		container = (IContainer) resource;
		// The file handle is rebuilt under the container found above from the file name alone.
		IFile webserviceFile = (container.getFile(new Path(selectedFilePath.lastSegment()).makeAbsolute()));
		
		
		conn = new BundleConnection();
		// Absolute file system location of the selected file, resolved through the workspace so
		// that projects outside the workspace root directory are handled.
		String filelocation = webserviceFile.getLocation().toOSString();
		// This is the operating-system location of the definition, and the wsbind path is worked
		// out from its directory.
		IPath path = new Path(filelocation);
		
		try {
			// The connection parses the definition; the cast assumes the selected file is a web
			// service definition.
			builder = (WebServiceDefinitionBuilder) conn.readRecord(webserviceFile);
		} catch (ConnectionException e) {
			// The message is stored before the rethrow so that the caller can show it.
			errorMessage= Messages.getString("GenerateURImapFromWebServiceNewWizardPage_GetConnectionFailed"); //$NON-NLS-1$
			debug.warning(errorMessage, e);
			throw e;
		}
		
	
		/*
		 * Create an ICICSWebserviceAssistant
		 */
		ICICSWebServicesAssistant assistant = Factory.createCICSWebServicesAssistant();

		/*
		 * Load the wsbind properties file
		 */
		try {
			// The wsbind file is expected next to the definition. For example,
			// .../defs/svc.webservice with wsbind svc.wsbind gives .../defs/svc.wsbind. This field
			// is set even if opening the file then fails.
			wsbindFilePath = path.removeLastSegments(1).toOSString() + File.separator + builder.getWsbind();
			InputStream in = new FileInputStream(wsbindFilePath);
			bindFile = assistant.readWSBindFile(in);
			providerMode = bindFile.getModeEnum();
			transId = bindFile.getTranId();
			userID = bindFile.getUserId();
			
			pipelineName = builder.getPipeline();
			webserviceName = builder.getName();
			wsdlFileName = builder.getWsdlfile();
			archiveFileName = builder.getArchivefile();
			
			// Only an endpoint whose scheme is jms, in any letter case, is rejected; a null URI,
			// or a URI with no scheme, passes.
			String uri = getBindFile().getEndpointURI();
			if (uri != null) {
			String scheme = new URI(uri).getScheme();
			if (scheme != null && scheme.equalsIgnoreCase("jms")) { //$NON-NLS-1$
				errorMessage = Messages.getString("GenerateURImapFromWebServiceNewWizardPage_notSupportJms", builder.getWsbind()); //$NON-NLS-1$
				// IllegalArgumentException is unchecked and matches neither catch below, so it
				// reaches the caller with the jms message already stored.
				throw new IllegalArgumentException();
			}
			}
			

		} catch (FileNotFoundException e) {
			// FileNotFoundException must be caught before its superclass IOException; this gives a
			// missing wsbind file its own message.
			errorMessage = Messages.getString("GenerateURImapFromWebServiceNewWizardPage_WsbindNotFound", builder.getWsbind()); //$NON-NLS-1$
			debug.warning(errorMessage, e);
			throw (e);
		} catch (IOException | URISyntaxException  e) {
			// A URISyntaxException comes from parsing the endpoint URI, and it is reported as an
			// invalid wsbind file, like a read failure.
			errorMessage = Messages.getString("GenerateURImapFromWebServiceNewWizardPage_InvalidWsbindFile", builder.getWsbind()); //$NON-NLS-1$
			debug.warning(errorMessage, e);
			throw (e);
		}
			
		// The connection is returned for the wizard and also kept in a field, because
		// setURIMapName needs the same connection.
		return conn;
	}

	/**
	 * These getters return whatever generateUrimap has set. They return null before it runs, and
	 * after a failed run only some values may be set.
	 */
	public IPath getSelectedFilePath() {
		return selectedFilePath;
		
	}
		
	public String getWsbindFilePath() {
		return wsbindFilePath;
	}
		
	public String getTransId() {
		return transId;
	}
	
	public IWSBindFile getBindFile() {
		return bindFile;
	}
			

	public IContainer getContainer() {
		return container;
	}
	
	public IWSBindFile.Mode getProviderMode() {
		return providerMode;
	}
	
	public String getWebserviceName() {
		return webserviceName;
	}
	
	public String getArchiveFileName() {
		return archiveFileName;
	}
	
	public String getWsdlFileName() {
		return wsdlFileName;
	}
	
	public String getPipelineName() {
		return pipelineName;
	}
	
	public String getUserID() {
		return userID;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public void setURIMapName(String name) {

		// This needs generateUrimap to have run first, because it uses both the connection and the
		// definition builder. It looks up the web service's variables by its name.
		BundleVariableRegistry.BundleVariableInformation sourceVariableInformation = conn.getVariableInformation(WebServiceDefinitionType.getInstance(), builder.getName());

		// The new URI map entry starts with empty Variables; its stored map is then replaced
		// below.
		BundleVariableRegistry.BundleVariableInformation targetVariableInformation = new BundleVariableRegistry.BundleVariableInformation(URIMapDefinitionType.getInstance(), name, new Variables());
		Map<ICICSAttribute<?>, String> targetVariables = new HashMap<ICICSAttribute<?>, String>();
		// Only the pipeline variable is copied, from the web service's PIPELINE key to the URI
		// map's PIPELINE key. If no such variable is stored, the value put here is null.
		targetVariables.put(URIMapDefinitionType.PIPELINE, sourceVariableInformation.getStoredVariables().get(WebServiceDefinitionType.PIPELINE));

		targetVariableInformation.setStoredVariables(targetVariables);

		// Registering the entry on the shared connection makes it part of what the wizard
		// generates through that connection.
		conn.addVariableInformation(targetVariableInformation);
		
	}


}
