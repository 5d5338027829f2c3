/* Stand-in for com.ibm.cics.atomservice.AtomserviceImpl (product bundle com.ibm.cics.atomservice): an ATOM service configuration document, read and written with the JDK's DOM (the JAXB exception types are kept for what callers catch). */
package com.ibm.cics.atomservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.bind.UnmarshalException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The document, as this stand-in reads it (elements are matched by local name; the "cics" elements
 * are in the namespace of the root element, the "atom" ones in the Atom namespace):
 *
 * <pre>
 * &lt;cics:atomservice type="feed"&gt;                     type: feed or collection
 *   &lt;cics:feed window="25"&gt;                          cics:collection for a collection; window: entries per page
 *     &lt;cics:resource name="EMPFILE" type="file"&gt;     the CICS resource (type: file, program or tsqueue)
 *       &lt;cics:bind xmltransform="EMPXFORM" root="employee"/&gt;
 *     &lt;/cics:resource&gt;
 *     &lt;cics:urimap uri="/atom/emp/*" userid="ATOMUSR" transaction="CW2A"/&gt;
 *   &lt;/cics:feed&gt;
 *   &lt;atom:feed&gt;
 *     &lt;atom:title&gt;Employees&lt;/atom:title&gt;
 *     &lt;atom:link href="http://host/atom/emp"/&gt;
 *     &lt;atom:entry&gt;
 *       &lt;atom:title&gt;Employee&lt;/atom:title&gt;
 *       &lt;atom:link href="http://host/atom/emp/{id}"/&gt;
 *       &lt;atom:content cics:type="file" cics:resource="EMPFILE"/&gt;
 *     &lt;/atom:entry&gt;
 *   &lt;/atom:feed&gt;
 * &lt;/cics:atomservice&gt;
 * </pre>
 *
 * A value that is not there reads as "" (a window as 0). An update creates the elements it needs, and
 * an empty value removes the attribute. Resource types are written in lower case.
 */
public class AtomserviceImpl {

	/** The namespace of the Atom elements */
	public static final String ATOM_NAMESPACE = "http://www.w3.org/2005/Atom"; //$NON-NLS-1$

	private static final String ROOT = "atomservice"; //$NON-NLS-1$
	private static final String FEED = "feed"; //$NON-NLS-1$
	private static final String COLLECTION = "collection"; //$NON-NLS-1$

	private final Document document;
	private final ClassLoader classLoader;

	/**
	 * Reads the document.
	 *
	 * @param classLoader the class loader the XML parser and writer are found through
	 * @throws UnmarshalException when the text is not well-formed XML (the parser's exception is the
	 *             linked exception) or its root element is not an atomservice
	 * @throws SAXException when no XML parser can be had
	 */
	public AtomserviceImpl(InputStream inputStream, ClassLoader classLoader) throws JAXBException, SAXException, IOException {
		this.classLoader = classLoader;
		Thread thread = Thread.currentThread();
		ClassLoader previous = thread.getContextClassLoader();
		try {
			if (classLoader != null) {
				thread.setContextClassLoader(classLoader);
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setExpandEntityReferences(false);
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			document = builder.parse(inputStream);
		} catch (SAXParseException e) {
			throw new UnmarshalException(e);
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		} finally {
			thread.setContextClassLoader(previous);
		}
		Element root = document.getDocumentElement();
		if (root == null || !ROOT.equals(localName(root))) {
			throw new UnmarshalException("The root element is " + (root == null ? "missing" : localName(root)) + ", not " + ROOT); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	// ---------------------------------------------------------------- reading

	/** @return feed or collection */
	public String getAtomserviceType() {
		return document.getDocumentElement().getAttribute("type"); //$NON-NLS-1$
	}

	public String getBindXmltransformName() {
		return attribute(find(serviceElement(), "resource", "bind"), "xmltransform"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public String getBindRoot() {
		return attribute(find(serviceElement(), "resource", "bind"), "root"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public String getCicsResourceName() {
		return attribute(find(serviceElement(), "resource"), "name"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getCicsResourceType() {
		return attribute(find(serviceElement(), "resource"), "type"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** @return the number of entries per page, 0 when not set */
	public long getCicsFeedWindow() {
		String window = attribute(serviceElement(), "window"); //$NON-NLS-1$
		try {
			return window.length() == 0 ? 0 : Long.parseLong(window.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String getUrimapUri() {
		return attribute(find(serviceElement(), "urimap"), "uri"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getUrimapUserid() {
		return attribute(find(serviceElement(), "urimap"), "userid"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getUrimapTransaction() {
		return attribute(find(serviceElement(), "urimap"), "transaction"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getAtomFeedTitle() {
		return text(findAtom(atomFeed(), "title")); //$NON-NLS-1$
	}

	public String getAtomFeedLinkUri() {
		return attribute(findAtom(atomFeed(), "link"), "href"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getAtomEntryTitle() {
		return text(findAtom(findAtom(atomFeed(), "entry"), "title")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getAtomEntryLinkUri() {
		return attribute(findAtom(findAtom(atomFeed(), "entry"), "link"), "href"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public String getAtomEntryContentCicsType() {
		return cicsAttribute(findAtom(findAtom(atomFeed(), "entry"), "content"), "type"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public String getAtomEntryContentCicsResource() {
		return cicsAttribute(findAtom(findAtom(atomFeed(), "entry"), "content"), "resource"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	// ---------------------------------------------------------------- changing

	/** Makes the service a collection (the cics:feed element becomes cics:collection). */
	public void changeFeedtoCollection() {
		changeType(FEED, COLLECTION);
	}

	/** Makes the service a feed (the cics:collection element becomes cics:feed). */
	public void changeCollectiontoFeed() {
		changeType(COLLECTION, FEED);
	}

	private void changeType(String from, String to) {
		Element root = document.getDocumentElement();
		root.setAttribute("type", to); //$NON-NLS-1$
		Element service = findCics(root, from);
		if (service != null) {
			document.renameNode(service, service.getNamespaceURI(), qualified(service.getPrefix(), to));
		}
	}

	public void updateCicsResourceBind(String xmltransformName, String root) {
		Element bind = ensureCics(ensureCics(ensureServiceElement(), "resource"), "bind"); //$NON-NLS-1$ //$NON-NLS-2$
		setAttribute(bind, "xmltransform", xmltransformName); //$NON-NLS-1$
		setAttribute(bind, "root", root); //$NON-NLS-1$
	}

	/**
	 * @param resourceType FILE, PROGRAM or TSQUEUE (any case)
	 */
	public void updateCicsFeedResource(String resourceName, String resourceType) {
		Element resource = ensureCics(ensureServiceElement(), "resource"); //$NON-NLS-1$
		setAttribute(resource, "name", resourceName); //$NON-NLS-1$
		setAttribute(resource, "type", lowerCase(resourceType)); //$NON-NLS-1$
	}

	public void updateCicsFeedWindow(int window) {
		ensureServiceElement().setAttribute("window", Integer.toString(window)); //$NON-NLS-1$
	}

	public void updateUrimapUri(String uri) {
		setAttribute(ensureCics(ensureServiceElement(), "urimap"), "uri", uri); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void updateUrimapOptions(String userid, String transaction) {
		Element urimap = ensureCics(ensureServiceElement(), "urimap"); //$NON-NLS-1$
		setAttribute(urimap, "userid", userid); //$NON-NLS-1$
		setAttribute(urimap, "transaction", transaction); //$NON-NLS-1$
	}

	public void updateAtomFeedTitle(String title) {
		setText(ensureAtom(ensureAtomFeed(), "title"), title); //$NON-NLS-1$
	}

	public void updateAtomFeedLinkUri(String uri) {
		setAttribute(ensureAtom(ensureAtomFeed(), "link"), "href", uri); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void updateAtomEntryTitle(String title) {
		setText(ensureAtom(ensureAtom(ensureAtomFeed(), "entry"), "title"), title); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void updateAtomEntryLinkUri(String uri) {
		setAttribute(ensureAtom(ensureAtom(ensureAtomFeed(), "entry"), "link"), "href", uri); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * @param resourceType FILE, PROGRAM or TSQUEUE (any case)
	 */
	public void updateAtomEntryContent(String resourceName, String resourceType) {
		Element content = ensureAtom(ensureAtom(ensureAtomFeed(), "entry"), "content"); //$NON-NLS-1$ //$NON-NLS-2$
		setCicsAttribute(content, "resource", resourceName); //$NON-NLS-1$
		setCicsAttribute(content, "type", lowerCase(resourceType)); //$NON-NLS-1$
	}

	/**
	 * Writes the document (UTF-8) to the stream and closes the stream.
	 *
	 * @throws MarshalException when the document cannot be written
	 */
	public void writeConfigFile(OutputStream outputStream) throws JAXBException, SAXException {
		Thread thread = Thread.currentThread();
		ClassLoader previous = thread.getContextClassLoader();
		try {
			if (classLoader != null) {
				thread.setContextClassLoader(classLoader);
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.METHOD, "xml"); //$NON-NLS-1$
			document.setXmlStandalone(true);
			transformer.transform(new DOMSource(document), new StreamResult(outputStream));
			outputStream.flush();
		} catch (TransformerException e) {
			throw new MarshalException(e);
		} catch (IOException e) {
			throw new MarshalException(e);
		} finally {
			thread.setContextClassLoader(previous);
			try {
				outputStream.close();
			} catch (IOException e) {
				// written already or failed above
			}
		}
	}

	// ---------------------------------------------------------------- the document

	private String cicsNamespace() {
		return document.getDocumentElement().getNamespaceURI();
	}

	private static String localName(Node node) {
		return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
	}

	private static String qualified(String prefix, String localName) {
		return prefix == null || prefix.length() == 0 ? localName : prefix + ":" + localName; //$NON-NLS-1$
	}

	private static boolean sameNamespace(String a, String b) {
		return a == null || a.length() == 0 ? b == null || b.length() == 0 : a.equals(b);
	}

	/** @return the first child element with the local name in the namespace, or null */
	private static Element child(Element parent, String namespace, String localName) {
		if (parent == null) {
			return null;
		}
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && localName.equals(localName(node)) && sameNamespace(namespace, node.getNamespaceURI())) {
				return (Element) node;
			}
		}
		return null;
	}

	private Element findCics(Element parent, String localName) {
		return child(parent, cicsNamespace(), localName);
	}

	/** @return the element at the path of cics elements under the parent, or null */
	private Element find(Element parent, String... path) {
		Element element = parent;
		for (String name : path) {
			element = findCics(element, name);
		}
		return element;
	}

	private static Element findAtom(Element parent, String localName) {
		return child(parent, ATOM_NAMESPACE, localName);
	}

	/** @return cics:feed or cics:collection, or null */
	private Element serviceElement() {
		Element root = document.getDocumentElement();
		Element service = findCics(root, COLLECTION.equals(getAtomserviceType()) ? COLLECTION : FEED);
		return service != null ? service : findCics(root, COLLECTION.equals(getAtomserviceType()) ? FEED : COLLECTION);
	}

	private Element atomFeed() {
		return findAtom(document.getDocumentElement(), FEED);
	}

	private Element ensureServiceElement() {
		Element service = serviceElement();
		if (service == null) {
			service = ensureCics(document.getDocumentElement(), COLLECTION.equals(getAtomserviceType()) ? COLLECTION : FEED);
		}
		return service;
	}

	private Element ensureAtomFeed() {
		return ensureAtom(document.getDocumentElement(), FEED);
	}

	private Element ensureCics(Element parent, String localName) {
		Element element = findCics(parent, localName);
		if (element == null) {
			Element root = document.getDocumentElement();
			element = document.createElementNS(cicsNamespace(), qualified(root.getPrefix(), localName));
			parent.appendChild(element);
		}
		return element;
	}

	private Element ensureAtom(Element parent, String localName) {
		Element element = findAtom(parent, localName);
		if (element == null) {
			String prefix = document.getDocumentElement().lookupPrefix(ATOM_NAMESPACE);
			if (prefix == null && !ATOM_NAMESPACE.equals(document.getDocumentElement().lookupNamespaceURI(null))) {
				prefix = "atom"; //$NON-NLS-1$
				document.getDocumentElement().setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:atom", ATOM_NAMESPACE); //$NON-NLS-1$
			}
			element = document.createElementNS(ATOM_NAMESPACE, qualified(prefix, localName));
			parent.appendChild(element);
		}
		return element;
	}

	private static String attribute(Element element, String name) {
		return element == null ? "" : element.getAttribute(name); //$NON-NLS-1$
	}

	/** @return the attribute of the element in the cics namespace (or without one) */
	private String cicsAttribute(Element element, String name) {
		if (element == null) {
			return ""; //$NON-NLS-1$
		}
		String namespace = cicsNamespace();
		if (namespace != null && element.hasAttributeNS(namespace, name)) {
			return element.getAttributeNS(namespace, name);
		}
		return element.getAttribute(name);
	}

	private static String text(Element element) {
		return element == null ? "" : element.getTextContent().trim(); //$NON-NLS-1$
	}

	private static void setAttribute(Element element, String name, String value) {
		if (value == null || value.length() == 0) {
			element.removeAttribute(name);
		} else {
			element.setAttribute(name, value);
		}
	}

	private void setCicsAttribute(Element element, String name, String value) {
		String namespace = cicsNamespace();
		String prefix = document.getDocumentElement().getPrefix();
		if (namespace == null || namespace.length() == 0 || prefix == null || prefix.length() == 0) {
			// an attribute without a prefix has no namespace
			setAttribute(element, name, value);
			return;
		}
		element.removeAttribute(name);
		if (value == null || value.length() == 0) {
			element.removeAttributeNS(namespace, name);
		} else {
			element.setAttributeNS(namespace, qualified(prefix, name), value);
		}
	}

	private static void setText(Element element, String text) {
		element.setTextContent(text == null ? "" : text); //$NON-NLS-1$
	}

	private static String lowerCase(String value) {
		return value == null ? null : value.toLowerCase(Locale.ENGLISH);
	}
}
