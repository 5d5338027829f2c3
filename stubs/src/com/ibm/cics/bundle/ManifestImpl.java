/* Stand-in for com.ibm.cics.bundle.ManifestImpl (product bundle com.ibm.cics.bundle): reads a CICS bundle manifest (META-INF/cics.xml) with the JDK's XML parser. */
package com.ibm.cics.bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ManifestImpl implements Manifest {

	private final List<Define> defines = new ArrayList<Define>();

	/**
	 * Reads the manifest; every element named define (in any namespace) is one define.
	 *
	 * @param input the manifest's bytes; not closed here
	 * @param classLoader not used here (kept for the callers' signature)
	 */
	public ManifestImpl(InputStream input, ClassLoader classLoader) throws SAXException, IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setExpandEntityReferences(false);
		Document document;
		try {
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(input);
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		}
		NodeList elements = document.getElementsByTagNameNS("*", "define"); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < elements.getLength(); i++) {
			Node node = elements.item(i);
			if (node instanceof Element) {
				Element element = (Element) node;
				defines.add(new DefineImpl(element.getAttribute("name"), element.getAttribute("type"), element.getAttribute("path"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
	}

	@Override
	public List<Define> getDefine() {
		return Collections.unmodifiableList(defines);
	}

	private static final class DefineImpl implements Define {

		private final String name;
		private final String type;
		private final String path;

		DefineImpl(String name, String type, String path) {
			this.name = name;
			this.type = type;
			this.path = path;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getType() {
			return type;
		}

		@Override
		public String getPath() {
			return path;
		}

		@Override
		public String toString() {
			return "define[" + name + ", " + type + ", " + path + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
	}
}
