/*
 * Produces the contents of a .nodejsapp bundle part: an XML declaration line followed by a single
 * nodejsapp element. Its name, startscript and profile attributes come from the three setters.
 * NewNodeJsAppWizard.performFinish calls all three setters before the bundle part page creates the
 * file. A field that was never set is passed to MessageFormat as null and appears as the text
 * "null".
 */
package com.ibm.cics.core.ui.editors.wizards.nodejs;

import com.ibm.cics.bundle.ui.IFileContentsProvider;
import com.ibm.cics.common.util.Debug;
import com.ibm.cics.common.util.Utilities;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

/**
 * This class generates a bundle part file for a Node.js application.
 */
public class NodeJsAppBundlePartGenerator implements IFileContentsProvider {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor 2018 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private static final Debug debug = new Debug(NodeJsAppBundlePartGenerator.class);

	/**
	 * Placeholders {0}, {1} and {2} take the escaped name, start script path and profile path, in
	 * that order.
	 */
	private String bundlePartXmlTemplate = "<nodejsapp xmlns=\"http://www.ibm.com/xmlns/prod/cics/bundle/NODEJSAPP\" name=\"{0}\" startscript=\"{1}\" profile=\"{2}\"/>";//$NON-NLS-1$

	private String name;
	private String startScriptPath;
	private String profilePath;
	
	@Override
	public InputStream getContents()  {
		StringBuilder xmlBuilder = new StringBuilder();
		xmlBuilder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"); //$NON-NLS-1$
		xmlBuilder.append(Utilities.LINE_SEPARATOR);
		// Escaping happens before formatting, so quotes in a path cannot end the double-quoted
		// attribute early.
		String nodeAppLine = MessageFormat.format(bundlePartXmlTemplate, escapeAttribute(name), escapeAttribute(startScriptPath), escapeAttribute(profilePath));
		xmlBuilder.append(nodeAppLine);
		
		try {
			// Encodes as UTF-8 to match the encoding declared in the XML header.
			return new ByteArrayInputStream(xmlBuilder.toString().getBytes("UTF-8")); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			// unlikely
			debug.error("createBundlePartXMLAsStream", e); //$NON-NLS-1$
		}
		// Reached only if UTF-8 encoding throws, in which case callers receive null.
		return null;
	}

	// escapes characters that would otherwise break a double-quoted XML attribute value
	private static String escapeAttribute(String value) {
		if (value == null) {
			return null;
		}
		// The ampersand is replaced first, so the ampersands added by later entities are not
		// escaped again; for example, a"b&c becomes a&quot;b&amp;c.
		return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	}

	public static final String NODEJSAPP_EXTENSION = "nodejsapp";  //$NON-NLS-1$
	
	public void setBundlePartName(String name) {
		this.name = name;
	}

	public void setStartScriptPath(String startScript) {
		this.startScriptPath = startScript;
	}
	
	public void setProfilePath(String profilePath) {
		this.profilePath = profilePath;
	}
}
