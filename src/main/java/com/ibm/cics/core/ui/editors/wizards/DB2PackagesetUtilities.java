package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.ui.editors.EditorsActivator;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DB2PackagesetUtilities {
	
	static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * A regular expression for allowable packageset characters.
	 * 
	 */
	public static final String REGEX_PACKAGESET_ALLOWABLE_CHARS = "[A-Za-z0-9_#@$]*"; //$NON-NLS-1$
	/**
	 * A second representation of the allowable characters for packageset.
	 */
	public static final String PACKAGESET_ALLOWABLE_CHARS_1 = "a-z, A-Z, 0-9, _#@$"; //$NON-NLS-1$

	/**
	 * Tests whether a packageset name is syntactically correct.
	 * 
	 * @param packagesetNameString a string to be tested
	 * @return <code>null</code> if the name is syntactically correct, or an error message
	 * indicating what is wrong.
	 */
	public static String validateName(String packagesetNameString) {
		
		// A null name is not handled here and fails with a NullPointerException; an empty name is
		// reported rather than matched against the character pattern.
		if (packagesetNameString.length() == 0) {
			return Messages.getString("packagesetNameValidator_zeroLength"); //$NON-NLS-1$
		}
		// The length check comes before the pattern check, so a 129-character name of legal
		// characters reports the length error, not a character error.
		if (packagesetNameString.length() > 128) {
			return Messages.getString("packagesetNameValidator_exceedMaxLength"); //$NON-NLS-1$
		}
		
		// String.matches needs the whole string to match, so one disallowed character such as "-"
		// fails the name; the "*" in the pattern would also accept an empty string, which the
		// check above has already rejected.
		if (!(packagesetNameString.matches(REGEX_PACKAGESET_ALLOWABLE_CHARS))) {
			return Messages.getString(
				"packagesetNameValidator_invalidCharacters1", PACKAGESET_ALLOWABLE_CHARS_1); //$NON-NLS-1$
		}
		
		return null;
	}
	
	/**
	 * Tests whether a packageset description is syntactically correct.
	 *
	 * @param descriptionString a string to be tested
	 * @return <code>null</code> if the description is syntactically correct, or an error message
	 * indicating what is wrong.
	 */
	public static String validateDescription(String descriptionString) {
		
		// An empty description passes; only more than 255 characters is rejected, and the message
		// shows the actual length, for example 300.
		if(descriptionString.length() > 255) {
			return Messages.getString("packagesetDescriptionValidator_exceedMaxLength", //$NON-NLS-1$
									  Integer.valueOf(descriptionString.length()));
		}
		
		return null;
	}
	
	/**
	 * Checks that no packageset already exists directly in the supplied bundle.
	 * 
	 * @param bundleNameString - the name of the bundle to check in.
	 * @return <code>null</code> if no packageset currently exists in the bundle, or
	 * an error message indicating what is wrong.
	 */
	public static String validatePackagesetNotExists(String bundleNameString){
		
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		
		//Check that no packageset already exists within the bundle
		IResource bundleResource = root.findMember(new Path("/" + bundleNameString)); //$NON-NLS-1$
		
		// For a bundle name with no workspace member findMember gives null, and no packageset
		// can exist there.
		if(bundleResource != null && bundleResource.exists()){
			
			// The cast assumes the member is a container such as a project or folder; a plain file
			// at that path would throw ClassCastException.
			IContainer bundleContainer = (IContainer)bundleResource;
			
			try {
				//Get all of the members currently residing in the bundle.
				IResource[] bundleMembers = bundleContainer.members();
				
				// Only direct members are checked, not nested folders, and the first ".packageset"
				// match found is the one reported.
				for(IResource res : bundleMembers){
					
					String resPath = res.getProjectRelativePath().toString();
					
					if(resPath.endsWith(IPackagesetConstants.PACKAGESET_DOT_EXTENSION)){

						return Messages.getString("packagesetExistingInBundle", resPath); //$NON-NLS-1$
					} 
				}
			} catch (CoreException ce) {
				DB2PackagesetUtilities.logException(ce);
				// On a CoreException the error is logged and its message becomes the validation
				// result, so the caller sees the bundle as invalid.
				return ce.getMessage();
			}
			
			return null;
		} 
		
		return null;
	}
	
	/**
	 * Writes the throwable to the Eclipse log; an InvocationTargetException is unwrapped first so
	 * that the underlying cause is logged.
	 */
	public static void logException(Throwable t) {
		// Unwrap an InvocationTargetException
		if (t instanceof InvocationTargetException) {
			t = ((InvocationTargetException) t).getTargetException();
		}

		// If it's a Core Exception, log the CoreException's status. Otherwise construct a Status
		// and log that.
		IStatus status = null;

		// A CoreException already carries a status, which is logged as is; anything else is
		// wrapped in an ERROR status under the editors plug-in id.
		if (t instanceof CoreException) {
			status = ((CoreException) t).getStatus();
		} else {
			status = new Status(IStatus.ERROR, EditorsActivator.ID, 0, t.toString(), t);
		}

		if (status != null) {
			// The status goes to the resources plug-in's log, not to a log owned by this UI
			// plug-in.
			Plugin uiPlugin = ResourcesPlugin.getPlugin();
			uiPlugin.getLog().log(status);
		}
	}
	
	/**
	 * Creates the XML text of a packageset definition.
	 * 
	 * @param packagesetName name of the packageset
	 * @param packagesetDescription description of the packageset
	 * @return the XML text of the packageset definition
	 * @throws ParserConfigurationException
	 * @throws TransformerException
	 */
	public static String createFileContent(
			String packagesetName, String packagesetDescription) throws ParserConfigurationException, TransformerException {
		
		DocumentBuilderFactory docFactory = null;
		DocumentBuilder docBuilder = null;
		Document doc = null;
		String modelName = IPackagesetConstants.PACKAGESET_TYPE;
		
		// Create an XML document with a namespaced root element.
		docFactory = DocumentBuilderFactory.newInstance();
		docBuilder = docFactory.newDocumentBuilder();
		doc = docBuilder.newDocument();

		// The root element is namespaced, but the attributes below are created without a
		// namespace, so they are written unqualified.
		Element rootElement = doc.createElementNS(IPackagesetConstants.NAMESPACE, modelName.toLowerCase());
		doc.appendChild(rootElement);

		// Add the mandatory schema versions & releases for this resource.
		Attr schemaVersion = doc.createAttribute("pkgsetSchemaVersion"); //$NON-NLS-1$
		// With the values returned below, the root element gets pkgsetSchemaVersion="1" and
		// pkgsetSchemaRelease="0".
		schemaVersion.setValue(Integer.toString(getPkgsetSchemaVersion()));
		rootElement.setAttributeNode(schemaVersion);

		Attr schemaRelease = doc.createAttribute("pkgsetSchemaRelease"); //$NON-NLS-1$
		schemaRelease.setValue(Integer.toString(getPkgsetSchemaRelease()));
		rootElement.setAttributeNode(schemaRelease);
		
		// Add the packageset attributes
		Attr name = doc.createAttribute("name"); //$NON-NLS-1$
		name.setValue(packagesetName);
		rootElement.setAttributeNode(name);
		
		// Package sets need not contain a description.
		if( packagesetDescription != null && packagesetDescription.length() != 0){
			Attr description = doc.createAttribute("description"); //$NON-NLS-1$
			description.setValue(packagesetDescription);
			rootElement.setAttributeNode(description);
		};
		
		// Convert the DOM document to a string
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		// A default Transformer writes an XML declaration and no indentation.
		Transformer transformer = transformerFactory.newTransformer();

		DOMSource source = new DOMSource(doc);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		StreamResult result = new StreamResult(outputStream);
		transformer.transform(source, result);
		
		// The bytes are decoded as UTF-8, the transformer's default encoding named in the XML
		// declaration.
		return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
	}
	
	/**
	 * @return the schema release for the new packageset
	 */
	public static int getPkgsetSchemaRelease() {
		return IPackagesetConstants.PACKAGESET_SCHEMA_RELEASE;
	}

	/**
	 * @return the schema version for the new packageset
	 */
	public static int getPkgsetSchemaVersion() {
		return IPackagesetConstants.PACKAGESET_SCHEMA_VERSION;
	}
}
