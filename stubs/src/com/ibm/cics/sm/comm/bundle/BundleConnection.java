/* Stand-in for com.ibm.cics.sm.comm.bundle.BundleConnection (product bundle com.ibm.cics.sm.comm): the
 * connection under an ICPSM whose definitions are files of CICS bundle projects in the workspace: one
 * file per definition, named <name>.<extension> (the extension is the type's name in lower case, e.g.
 * PROG1.program, WS1.webservice, U1.urimap), in the format BundlePartReader describes. Creating writes
 * the file (and adds it to the bundle manifest META-INF/cics.xml when the project has one), copies the
 * files the bundle context asks to import (pipeline configuration, JVM profile, web service binding
 * and WSDL) and records them; updating writes the changed values back. Values may refer to bundle
 * variables (${name}): reading resolves them with the bundle's own values, and writing keeps the
 * reference where the value is unchanged. */
package com.ibm.cics.sm.comm.bundle;

import com.ibm.cics.bundle.core.BundleVariableRegistry;
import com.ibm.cics.bundle.core.BundleVariableRegistry.BundleVariableInformation;
import com.ibm.cics.bundle.core.FileHelper;
import com.ibm.cics.bundle.core.StringVariableResolver;
import com.ibm.cics.bundle.core.VariableResolutionMultiException;
import com.ibm.cics.bundle.core.VariableResolver;
import com.ibm.cics.bundle.core.Variables;
import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.core.model.CICSTypesRegistry;
import com.ibm.cics.core.model.DefinitionBuilder;
import com.ibm.cics.core.model.builders.CICSDefinitionBuilder;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.ISystemManagerConnection;
import com.ibm.cics.sm.comm.SMConnectionRecord;
import com.ibm.cics.sm.comm.SMObjectAlreadyExistsException;
import com.ibm.cics.sm.comm.SMUpdateException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BundleConnection implements ISystemManagerConnection {

	/** The bundle manifest of a bundle project */
	public static final String MANIFEST = "META-INF/cics.xml"; //$NON-NLS-1$

	/** The namespace of the manifest and the prefix of the define types */
	public static final String BUNDLE_NAMESPACE = "http://www.ibm.com/xmlns/prod/cics/bundle"; //$NON-NLS-1$

	/** The files copied into a bundle by the last create (source and target), in pairs */
	private static final List<String> sourceLocation = new ArrayList<String>();
	private static final List<String> targetLocation = new ArrayList<String>();
	private static boolean imported;

	/** What is known of the variables of each definition read or registered, by type and name */
	private final Map<String, BundleVariableInformation> variableInformation = new HashMap<String, BundleVariableInformation>();

	public String getName() {
		return "CICS bundle projects"; //$NON-NLS-1$
	}

	/** The workspace is always there. */
	public boolean isConnected() {
		return true;
	}

	/** @return the extension of the files of definitions of the type, e.g. program, urimap */
	public static String getFileExtension(ICICSType<?> type) {
		String name = type.getInterfaceType().getSimpleName();
		if (name.startsWith("I")) { //$NON-NLS-1$
			name = name.substring(1);
		}
		if (name.endsWith("Definition") && name.length() > "Definition".length()) { //$NON-NLS-1$ //$NON-NLS-2$
			name = name.substring(0, name.length() - "Definition".length()); //$NON-NLS-1$
		}
		return name.toLowerCase();
	}

	/** @return the type whose definition files have the extension, or null */
	public static ICICSType<?> getTypeForFileExtension(String extension) {
		CICSTypesRegistry.loadAllTypes();
		for (ICICSType<?> type : CICSTypesRegistry.getTypes()) {
			if (getFileExtension(type).equalsIgnoreCase(extension)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * @param record
	 *            the record of a definition builder (which knows its type)
	 * @return the file in the container that the definition is written to
	 * @throws ConnectionException
	 *             if the record has no type or no name
	 */
	public static IFile calculateFileFromContainer(IContainer container, SMConnectionRecord record) throws ConnectionException {
		if (!(record instanceof CICSDefinitionBuilder.Record)) {
			throw new ConnectionException("The type of the definition is not known"); //$NON-NLS-1$
		}
		ICICSType<?> type = ((CICSDefinitionBuilder.Record) record).getCICSType();
		return fileFor(container, type, record.get(type.getNameAttribute()));
	}

	private static IFile fileFor(IContainer container, ICICSType<?> type, String name) throws ConnectionException {
		if (name == null || name.trim().length() == 0) {
			throw new ConnectionException("The definition has no name"); //$NON-NLS-1$
		}
		return container.getFile(new Path(name.trim() + "." + getFileExtension(type))); //$NON-NLS-1$
	}

	private static ICICSType<?> type(String resourceTableName) throws ConnectionException {
		ICICSType<?> type = CICSTypesRegistry.findForResourceTableName(resourceTableName);
		if (type == null) {
			throw new ConnectionException("Unknown CICS definition type " + resourceTableName); //$NON-NLS-1$
		}
		return type;
	}

	private static String key(ICICSType<?> type, String name) {
		return type.getResourceTableName() + "/" + name; //$NON-NLS-1$
	}

	/**
	 * Writes a new definition file in the container of the bundle context (or the file of a file
	 * context): refused if the file exists, unless the context allows overwriting.
	 */
	public SMConnectionRecord create(String resourceTableName, IContext context, SMConnectionRecord attributes) throws ConnectionException {
		ICICSType<?> type = type(resourceTableName);
		if (!(context instanceof BundleContext)) {
			throw new ConnectionException("Definitions can only be created in a CICS bundle project, not in " + context); //$NON-NLS-1$
		}
		BundleContext bundleContext = (BundleContext) context;
		String name = attributes.get(type.getNameAttribute());
		if (name == null || name.trim().length() == 0) {
			String response = resourceTableName + "_INV_NAME"; //$NON-NLS-1$
			throw new ConnectionException("The definition has no name", new SMUpdateException(response, //$NON-NLS-1$
					Collections.singletonList(new SMUpdateException.Error(response, resourceTableName, Collections.singletonList(type.getNameAttribute())))));
		}
		IFile file;
		if (bundleContext instanceof FileBundleContext) {
			file = ((FileBundleContext) bundleContext).getResource();
		} else {
			IResource resource = bundleContext.getResource();
			if (!(resource instanceof IContainer) || !resource.exists()) {
				throw new ConnectionException("The bundle location " + resource.getFullPath() + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			file = fileFor((IContainer) resource, type, name);
		}
		if (file.exists() && !bundleContext.isAllowOverwrite()) {
			String message = "The file " + file.getFullPath() + " already exists"; //$NON-NLS-1$ //$NON-NLS-2$
			throw new ConnectionException(message, new SMObjectAlreadyExistsException(message));
		}

		Map<String, String> values = new LinkedHashMap<String, String>();
		for (String attribute : attributes) {
			values.put(attribute, attributes.get(attribute));
		}
		// values that refer to variables are written as references
		BundleVariableInformation information = variableInformation.get(key(type, name.trim()));
		if (information != null) {
			for (Map.Entry<ICICSAttribute<?>, String> stored : information.getStoredVariables().entrySet()) {
				values.put(stored.getKey().getCicsName(), stored.getValue());
			}
		}

		synchronized (BundleConnection.class) {
			sourceLocation.clear();
			targetLocation.clear();
			imported = false;
		}
		try {
			write(file, BundlePartReader.write(type, values));
			addToManifest(file, type, name.trim(), bundleContext.getEntryPointOperation());
			importFiles(bundleContext, file.getParent(), type, values);
		} catch (CoreException | IOException e) {
			throw new ConnectionException("Cannot write " + file.getFullPath() + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return new SMConnectionRecord(values);
	}

	/**
	 * Writes the values of the record into the definition file the context names (a file context,
	 * or a container context and the name in the record). A value whose file text refers to variables
	 * that resolve to the same value keeps the reference.
	 */
	public void update(String resourceTableName, IContext context, SMConnectionRecord attributes) throws ConnectionException {
		ICICSType<?> type = type(resourceTableName);
		IFile file;
		if (context instanceof FileBundleContext) {
			file = ((FileBundleContext) context).getResource();
		} else if (context instanceof ContainerBundleContext) {
			file = fileFor(((ContainerBundleContext) context).getResource(), type, attributes.get(type.getNameAttribute()));
		} else {
			throw new ConnectionException("Definitions can only be updated in a CICS bundle project, not in " + context); //$NON-NLS-1$
		}
		if (!file.exists()) {
			throw new ConnectionException("The file " + file.getFullPath() + " does not exist", //$NON-NLS-1$ //$NON-NLS-2$
					new SMUpdateException("The file " + file.getFullPath() + " does not exist")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		BundlePartReader.Result current = read(file);
		Variables variables = BundleVariableRegistry.getVariables(file.getProject());
		Map<String, String> values = new LinkedHashMap<String, String>(current.rawValues);
		for (String attribute : attributes) {
			String value = attributes.get(attribute);
			String raw = values.get(attribute);
			if (raw != null && VariableResolver.containsVariable(raw) && value != null && value.equals(resolve(raw, variables))) {
				continue;
			}
			values.put(attribute, value);
		}
		try {
			write(file, BundlePartReader.write(type, values));
		} catch (CoreException e) {
			throw new ConnectionException("Cannot write " + file.getFullPath() + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Reads a definition file: the builder holds its values with the variables resolved with the
	 * bundle's own values (a value that cannot be resolved is kept as written).
	 */
	public DefinitionBuilder readRecord(IFile file) throws ConnectionException {
		BundlePartReader.Result result = read(file);
		Variables variables = BundleVariableRegistry.getVariables(file.getProject());
		Map<String, String> resolved = new LinkedHashMap<String, String>();
		Map<ICICSAttribute<?>, String> stored = new LinkedHashMap<ICICSAttribute<?>, String>();
		for (Map.Entry<String, String> entry : result.rawValues.entrySet()) {
			String raw = entry.getValue();
			if (VariableResolver.containsVariable(raw)) {
				ICICSAttribute<?> attribute = result.type.findAttributeByCicsName(entry.getKey());
				if (attribute != null) {
					stored.put(attribute, raw);
				}
				resolved.put(entry.getKey(), resolve(raw, variables));
			} else {
				resolved.put(entry.getKey(), raw);
			}
		}
		DefinitionBuilder builder = CICSDefinitionBuilder.forRecord(result.type, new SMConnectionRecord(resolved));
		String name = builder.getName();
		BundleVariableInformation information = new BundleVariableInformation(result.type, name, variables);
		information.setStoredVariables(stored);
		if (name != null) {
			variableInformation.put(key(result.type, name), information);
		}
		return builder;
	}

	/** Reads the definition file of the file context. */
	public DefinitionBuilder readRecord(FileBundleContext context) throws ConnectionException {
		return readRecord(context.getResource());
	}

	private static BundlePartReader.Result read(IFile file) throws ConnectionException {
		if (!file.exists()) {
			throw new ConnectionException("The file " + file.getFullPath() + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		try (InputStream in = file.getContents(true)) {
			return new BundlePartReader().readRecordFromStream(in);
		} catch (CoreException | IOException e) {
			throw new ConnectionException("Cannot read " + file.getFullPath() + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private static String resolve(String raw, Variables variables) {
		try {
			return new StringVariableResolver().resolve(raw, variables, variables.getBaseScope()).getResolvedValue();
		} catch (VariableResolutionMultiException e) {
			return raw;
		}
	}

	/**
	 * @return the variables of the definition of the type and name read (or registered) last through
	 *         this connection; with no variables when none was
	 */
	public BundleVariableInformation getVariableInformation(ICICSType<?> type, String name) {
		BundleVariableInformation information = variableInformation.get(key(type, name));
		if (information == null) {
			information = new BundleVariableInformation(type, name, new Variables());
		}
		return information;
	}

	/** Registers the variable references that the definition of its type and name is created with. */
	public void addVariableInformation(BundleVariableInformation information) {
		variableInformation.put(key(information.getType(), information.getName()), information);
	}

	/**
	 * @return whether the last definition created in a bundle imported files into it (each call
	 *         answers this once)
	 */
	public boolean importFileWithoutError() {
		synchronized (BundleConnection.class) {
			boolean result = imported && !sourceLocation.isEmpty();
			imported = false;
			return result;
		}
	}

	/** @return where the files the last create imported came from */
	public List<String> getSourceLocation() {
		synchronized (BundleConnection.class) {
			return new ArrayList<String>(sourceLocation);
		}
	}

	/** @return where the files the last create imported were written (workspace paths) */
	public List<String> getTargetLocation() {
		synchronized (BundleConnection.class) {
			return new ArrayList<String>(targetLocation);
		}
	}

	private static void write(IFile file, String text) throws CoreException {
		FileHelper.write(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), file.getFullPath().toString());
	}

	/** Copies the files the context asks for, for a definition of the type, into the container. */
	private static void importFiles(BundleContext context, IContainer container, ICICSType<?> type, Map<String, String> values) throws CoreException, IOException {
		String extension = getFileExtension(type);
		List<String[]> copies = new ArrayList<String[]>();
		if ("pipeline".equals(extension) && context.getPipelineInfo() != null && values.get("CONFIGFILE") != null) { //$NON-NLS-1$ //$NON-NLS-2$
			copy(context.getPipelineInfo(), container.getFile(new Path(values.get("CONFIGFILE"))), copies); //$NON-NLS-1$
		} else if ("jvmserver".equals(extension) && context.getJvmprofileInfo() != null && values.get("JVMPROFILE") != null) { //$NON-NLS-1$ //$NON-NLS-2$
			copy(context.getJvmprofileInfo(), container.getFile(new Path(values.get("JVMPROFILE") + ".jvmprofile")), copies); //$NON-NLS-1$ //$NON-NLS-2$
		} else if ("webservice".equals(extension)) { //$NON-NLS-1$
			if (context.getWsbindSource() != null && context.getWsbindSource().trim().length() > 0 && context.getWsbindDestination() != null) {
				copy(new File(context.getWsbindSource()).toURI().toURL(), container.getFile(new Path(context.getWsbindDestination())), copies);
			}
			if (context.isSelectedWsdl() && context.getWsdlSource() != null && context.getWsdlSource().trim().length() > 0 && context.getWsdlDestination() != null) {
				copy(new File(context.getWsdlSource()).toURI().toURL(), container.getFile(new Path(context.getWsdlDestination())), copies);
			}
		}
		synchronized (BundleConnection.class) {
			for (String[] copied : copies) {
				sourceLocation.add(copied[0]);
				targetLocation.add(copied[1]);
			}
			imported = !copies.isEmpty();
		}
	}

	private static void copy(URL source, IFile target, List<String[]> copies) throws CoreException, IOException {
		String sourceText = "file".equals(source.getProtocol()) ? new File(source.getPath()).getPath() : source.toString(); //$NON-NLS-1$
		if (target.getLocation() != null && target.getLocation().toFile().getPath().equals(sourceText)) {
			return; // the file is already there
		}
		try (InputStream in = "file".equals(source.getProtocol()) ? new FileInputStream(new File(source.getPath())) : source.openStream()) { //$NON-NLS-1$
			FileHelper.write(in, target.getFullPath().toString());
		}
		copies.add(new String[] { sourceText, target.getFullPath().toString() });
	}

	/**
	 * Adds the definition file to the bundle manifest, if the project has one, and the definition as
	 * an application entry point with the operation, if one is given.
	 */
	private static void addToManifest(IFile file, ICICSType<?> type, String name, String entryPointOperation) throws CoreException {
		addToManifest(file, name, BUNDLE_NAMESPACE + "/" + getFileExtension(type).toUpperCase(), entryPointOperation); //$NON-NLS-1$
	}

	/**
	 * Adds a define of the file (a bundle part) to the manifest of its bundle project, if the project
	 * has a manifest and the manifest does not define the file yet.
	 *
	 * @param defineType
	 *            the type of the bundle part, e.g. http://www.ibm.com/xmlns/prod/cics/bundle/PACKAGESET
	 */
	public static void addDefineToManifest(IFile file, String name, String defineType) throws CoreException {
		addToManifest(file, name, defineType, null);
	}

	private static void addToManifest(IFile file, String name, String defineType, String entryPointOperation) throws CoreException {
		IProject project = file.getProject();
		IFile manifest = project.getFile(MANIFEST);
		if (!manifest.exists()) {
			return;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			Document document;
			try (InputStream in = manifest.getContents(true)) {
				document = factory.newDocumentBuilder().parse(in);
			}
			Element root = document.getDocumentElement();
			String namespace = root.getNamespaceURI();
			String path = file.getProjectRelativePath().toString();
			boolean defined = false;
			NodeList defines = document.getElementsByTagNameNS("*", "define"); //$NON-NLS-1$ //$NON-NLS-2$
			for (int i = 0; i < defines.getLength(); i++) {
				Element define = (Element) defines.item(i);
				if (path.equals(define.getAttribute("path"))) { //$NON-NLS-1$
					defined = true;
				}
			}
			if (!defined) {
				Element define = document.createElementNS(namespace, prefixed(root, "define")); //$NON-NLS-1$
				define.setAttribute("name", name); //$NON-NLS-1$
				define.setAttribute("type", defineType); //$NON-NLS-1$
				define.setAttribute("path", path); //$NON-NLS-1$
				root.appendChild(define);
			}
			if (entryPointOperation != null && entryPointOperation.trim().length() > 0) {
				Element entryPoint = document.createElementNS(namespace, prefixed(root, "entrypoint")); //$NON-NLS-1$
				entryPoint.setAttribute("name", name); //$NON-NLS-1$
				entryPoint.setAttribute("type", defineType); //$NON-NLS-1$
				entryPoint.setAttribute("operation", entryPointOperation.trim()); //$NON-NLS-1$
				root.appendChild(entryPoint);
			}
			removeBlankText(root); // the transformer indents afresh; kept blanks would pile up
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(document), new StreamResult(out));
			FileHelper.write(new ByteArrayInputStream(out.toByteArray()), manifest.getFullPath().toString());
		} catch (CoreException e) {
			throw e;
		} catch (Exception e) {
			// a manifest that cannot be read is left as it is
		}
	}

	private static void removeBlankText(org.w3c.dom.Node node) {
		org.w3c.dom.Node child = node.getFirstChild();
		while (child != null) {
			org.w3c.dom.Node next = child.getNextSibling();
			if (child.getNodeType() == org.w3c.dom.Node.TEXT_NODE && child.getNodeValue().trim().length() == 0) {
				node.removeChild(child);
			} else {
				removeBlankText(child);
			}
			child = next;
		}
	}

	private static String prefixed(Element root, String localName) {
		return root.getPrefix() == null ? localName : root.getPrefix() + ":" + localName; //$NON-NLS-1$
	}

	@Override
	public String toString() {
		return "BundleConnection"; //$NON-NLS-1$
	}
}
