package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.common.util.SimpleValidationHelper;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.URIMapDefinitionType;
import com.ibm.cics.core.ui.editors.EditorUtilities;
import com.ibm.cics.eclipse.common.editor.EditorHelper;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSplex;
import com.ibm.cics.model.IURIMapDefinition;
import com.ibm.cics.sm.comm.bundle.BundleContext;
import com.ibm.cics.zos.ui.ZOSValidationUtilities;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Utility methods
 */
public class WizardUtilities {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2009, 2019 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private static final String DEFAULT_FILE_NAME_REGEX = "[A-Za-z0-9\\@#\\.\\_\\-\\/]*"; //$NON-NLS-1$
	private static final String DEFAULT_FILE_NAME_VALID_CHARS = "A-Za-z0-9.@#-_/"; //$NON-NLS-1$
	private static final int DEFAULT_SEPARATOR_HORIZONTAL_SPAN = 6;
	private static final int MINIMUM_NUMBER_OF_QUALIFIERS = 2;
	
	/**
	 * available repositories
	 */
	public List<ICICSObject> repositories;

	private static final String VALID_HOST_STRING_ASTERISK = "*"; //$NON-NLS-1$
	private static final String INVALID_HOST_ALL_ZERO_REGEX = "[\\]\\[0\\.\\:]*"; //$NON-NLS-1$
	private static final String INVALID_HOST_IPV6_ZERO_REGEX = "[a-zA-Z0-9:\\.\\[]*0\\.0\\.0\\.0\\]?"; //$NON-NLS-1$
	private static final String INVALID_HOST_NUMBER_REGEX = "\\d+\\.?"; //$NON-NLS-1$
	private static final String HOST_IS_IP_V6_WITH_PORT_REGEX = "\\[.*\\]:\\d+"; //$NON-NLS-1$
	private static ValidationRegexAndMessage hostRegexAndMessage = new ValidationRegexAndMessage(
			"[a-zA-Z0-9:\\.\\-\\[\\]]*", "a-z, A-Z, 0-9, .-:[]"); //$NON-NLS-1$  //$NON-NLS-2$
	/**
	 * The logger is tagged with GenerateURIMapPortHostUI, so messages from these helpers appear
	 * under that class.
	 */
	private static final Debug debug = new Debug(GenerateURIMapPortHostUI.class);
	
	/**
	 *
	 * @param cpsm
	 * @return list of CICSplexes (available as repositories)
	 */
	public List<ICICSObject> getRepositories(ICPSM cpsm) {
		// Filled once per instance and cached; later calls ignore the cpsm argument and return the
		// same list.
		if (repositories == null) {
			ICICSplex[] splexes = cpsm.getCICSplexes();

			List<String> plexNames = new ArrayList<>();
			repositories = new ArrayList<>();
			for (int i = 0; i < splexes.length; i++) {
				ICICSplex plex = splexes[i];
				// Keeps only the first CICSplex for each name, so a name reported twice appears
				// once, in the original order.
				if (plexNames.indexOf(plex.getName()) == -1) {
					repositories.add(plex);
					plexNames.add(plex.getName());
				}
			}
		}
		return repositories;
	}

	/**
	 * @param aRepositoryName
	 * @param cpsm
	 * @return true if this is a repository
	 */
	public boolean isRepository(String aRepositoryName, ICPSM cpsm) {
		// Matching is exact and case-sensitive; a null name never matches because equals is called
		// on the plex name.
		for (ICICSObject cicsPlex : getRepositories(cpsm)) {
			if (cicsPlex.getName().equals(aRepositoryName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * check whether 'dataSetName' is valid
	 * 
	 * @param dataSetName
	 */
	public static void validateDatasetName(String dataSetName) {
		// Each failing result becomes an IllegalArgumentException carrying a localized message; a
		// result with no branch returns silently.
		ZOSValidationUtilities.DSNValidation result = ZOSValidationUtilities.checkDSNNoMemberValidation(dataSetName);
		if (result == ZOSValidationUtilities.DSNValidation.Valid) {
			// A syntactically valid name must also have at least two qualifiers.
			validateDataSetQualifiers(dataSetName);
			return;
		}

		else if (result == ZOSValidationUtilities.DSNValidation.DSNTooLong) {
			String errorMessage = Messages.getString("WizardUtilities.DSNTooLong", Integer.toString(dataSetName.length()));
			throw new IllegalArgumentException(errorMessage);
		}

		else if (result == ZOSValidationUtilities.DSNValidation.InvalidCharacters) {
			String errorMessage = Messages.getString("WizardUtilities.InvalidCharacters");
			throw new IllegalArgumentException(errorMessage);
		}

		else if (result == ZOSValidationUtilities.DSNValidation.InvalidFormat) {
			String errorMessage = Messages.getString("WizardUtilities.InvalidFormat");
			throw new IllegalArgumentException(errorMessage);
		}

		else if (result == ZOSValidationUtilities.DSNValidation.QualifierTooLong) {
			String errorMessage = Messages.getString("WizardUtilities.QualifierTooLong");
			throw new IllegalArgumentException(errorMessage);
		}

		else if (result == ZOSValidationUtilities.DSNValidation.ZeroLengthQualifier) {
			String errorMessage = Messages.getString("WizardUtilities.ZeroLengthQualifier");
			throw new IllegalArgumentException(errorMessage);
		}
	}

	private static void validateDataSetQualifiers(String dataSetName) {
		// Qualifiers split on dots, e.g. "A.B" gives 2 and passes, "ABC" gives 1 and fails.
		String[] qualifiers = dataSetName.split("\\.");
		if (qualifiers.length < MINIMUM_NUMBER_OF_QUALIFIERS) {
			throw new IllegalArgumentException(
					com.ibm.cics.core.ui.editors.Messages
							.getString("CICSSubmitBatchRepDelegate.datasetNameMustHaveAtLeastTwoQualifiers"));
		}
	}
	
	/**
	 * validate if a file (filePath) provided by user is valid.
	 * 
	 * @param filePath
	 *            the path of file
	 * @param fileExtension
	 *            the extension of file
	 * @param fileType
	 *            the type of file, will be used in error messages
	 */
	public static void validateFileWithDefaultRegex(String filePath, String[] fileExtension, String fileType) {
		validateFileWithRegex(filePath, fileExtension, fileType, DEFAULT_FILE_NAME_REGEX, DEFAULT_FILE_NAME_VALID_CHARS);
	}

	public static void validateFileWithRegex(String filePath, String[] fileExtension, String fileType, String fileNameRegex,
			String validCharMessage) {
		File f = new File(filePath);
		// Checks run in order (exists as a file, readable, extension, characters) and the first
		// failure throws.
		if (!f.exists() || !f.isFile()) {
			String errorMessage = com.ibm.cics.core.ui.editors.wizards.Messages.getString("WizardUtilities.fileIsNotValid"); //$NON-NLS-1$
			throw new IllegalArgumentException(errorMessage);
		}
		if (!f.canRead()) {
			String errorMessage = com.ibm.cics.core.ui.editors.wizards.Messages.getString("WizardUtilities.fileCanNotRead"); //$NON-NLS-1$
			throw new IllegalArgumentException(errorMessage);
		}
		if (!isExpectedFileExtension(f, fileExtension)) {
			String errorMessage = com.ibm.cics.core.ui.editors.wizards.Messages.getString("WizardUtilities.fileIsNotExpectedType"); //$NON-NLS-1$ 
			throw new IllegalArgumentException(errorMessage);
		}

		// Only the file name is checked against the regex, not the directories in the path.
		SimpleValidationHelper.validateCharacters(f.getName(), fileNameRegex, validCharMessage, fileType);
	}

	private static Boolean isExpectedFileExtension(File f, String[] fileExtension) {
		boolean flag = false;
		for (String extensionString : fileExtension) {
			// Plain suffix match: entries should include the dot, since "xml" would also match
			// "fooxml".
			if (f.getName().endsWith(extensionString)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Create a separator line (default span)
	 * 
	 * @param aParent
	 */
	public static void createSeparator(Composite aParent) {
		createSeparatorWithHorizontalSpan(aParent, DEFAULT_SEPARATOR_HORIZONTAL_SPAN);
	}
	
	public static void createSeparatorWithHorizontalSpan(Composite aParent, int horizontalSpan) {
		Label separator = new Label(aParent, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
		data.horizontalSpan = horizontalSpan;
		separator.setLayoutData(data);
	}

	/**
	 * Add an empty label spanning the given number of columns
	 * 
	 * @param aParent
	 * @param span
	 */
	public static void createSpacer(Composite aParent, int span) {
		Label l = new Label(aParent, SWT.NONE);
		if (span > 1) {
			GridData data = new GridData();
			data.horizontalSpan = span;
			l.setLayoutData(data);
		}
	}

	/**
	 * Create a multi-line, wrapping text field
	 * 
	 * @param aComposite
	 * @return the new text field
	 */
	public static Text createMultiLineText(Composite aComposite) {
		int style = SWT.V_SCROLL | SWT.MULTI | SWT.BORDER | SWT.WRAP;
		Text text = new Text(aComposite, style);

		EditorHelper.sendEnterToDefaultButton(text);
		EditorHelper.swallowTabKeys(text);

		return text;
	}

	/**
	 * Used to explicitly set the width of a Text field.
	 * 
	 * @param aText
	 * @param height
	 *            prefer as much as this many lines of text
	 * @param span
	 */
	public static void setLayoutData(Text aText, int height, int span) {
		// Default width is 15 per spanned column, e.g. span 4 gives a width hint of 60.
		setLayoutData(aText, height, span, span * 15);
	}

	/**
	 * Used to explicitly set the width of a Text field.
	 * 
	 * @param aText
	 * @param height
	 *            prefer as much as this many lines of text
	 * @param span
	 * @param widthHint
	 */
	public static void setLayoutData(Text aText, int height, int span, int widthHint) {
		GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
		Point defaultSize = aText.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// Height hint is the one-line size times the line count, e.g. 2 lines doubles it; 1 or
		// less leaves the default.
		if (height > 1) {
			data.heightHint = defaultSize.y * height;
		}
		data.widthHint = widthHint;
		data.horizontalSpan = span;
		aText.setLayoutData(data);
	}

	/**
	 * Used to explicitly set the horizontal span of a control.
	 * 
	 * @param aControl
	 * @param span
	 */
	public static void setLayoutData(Control aControl, int span) {
		setLayoutData(aControl, span, SWT.TOP);
	}

	/**
	 * Used to explicitly set the horizontal span and vertical alignment of a control.
	 * 
	 * @param aControl
	 * @param span
	 * @param verticalAlignment
	 */
	public static void setLayoutData(Control aControl, int span, int verticalAlignment) {
		GridData data = new GridData(SWT.NONE, verticalAlignment, false, false);
		data.horizontalSpan = span;
		aControl.setLayoutData(data);
	}

	/**
	 * Set layout data that indents a control in a grid layout
	 * 
	 * @param aControl
	 * @param indent
	 */
	public static void indent(Control aControl, int indent) {
		GridData data = new GridData();
		data.horizontalIndent = indent;
		aControl.setLayoutData(data);
	}

	/**
	 * @param sourceFilePath
	 * @param bundleContext
	 * @return the useful filename that is valid and not already exist
	 */
	public static String findValidDestinationNameForWsbindFile(String sourceFilePath, BundleContext bundleContext) {
		String originFilename = EditorUtilities.findFileNameFromAbsolutePath(sourceFilePath);
		// generate and check the destination name
		IResource res = bundleContext.getResource();
		int i = 1;
		String filename = originFilename;
		// Tries the original name, then the name with 1, 2, 3 ... appended, until it reaches a
		// free name or the source file itself.
		while (true) {
			File destFile = res.getLocation().append(filename).makeAbsolute().toFile();
			// Paths are compared with backslashes turned into slashes, so a source already at the
			// destination keeps its name rather than getting a numbered copy.
			if (destFile.toString().replace('\\', '/').equals(sourceFilePath.replace('\\', '/'))) {
				return filename;
			}
			if (!destFile.exists()) { // file with this name does not exist already
				break;
			}

			filename = EditorUtilities.appendStringToFileName(originFilename, new Integer(i++).toString());
		}
		return filename;
	}

	/**
	 * validate urimap host value
	 * 
	 * @param hostText
	 * @param port
	 * @param validator
	 * @param displayHostName
	 * @param usage
	 * 
	 */
	public static void validateUrimapHost(Text hostText, String port, ValidationHelper validator, String displayHostName,
			IURIMapDefinition.UsageValue usage) {
		String hoststring = hostText.getText().trim();
		// An empty host is accepted here; any requirement for a value is checked elsewhere.
		if (hoststring.isEmpty()) {
			return;
		}

		// for host * errors
		if (hoststring.contains(VALID_HOST_STRING_ASTERISK)) {
			if (usage == IURIMapDefinition.UsageValue.CLIENT) {
				validator.errorControlAndMessage(hostText, Messages.getString("WizardUtilities.invalidHostAsteriskUsage"));
				return;
			} else {
				if (hoststring.equals(VALID_HOST_STRING_ASTERISK)) {
					return;
				}
				validator.errorControlAndMessage(hostText, Messages.getString("WizardUtilities.invalidHostAsterisk", hoststring));
				return;
			}

		}

		validator.validateCharacters(hostText, hostRegexAndMessage, displayHostName);

		// host can not end with ":" but end with "::" is allowed
		if (hoststring.endsWith(":") && !hoststring.endsWith("::")) { //$NON-NLS-1$ //$NON-NLS-2$
			validator.errorControlAndMessage(hostText, Messages.getString("WizardUtilities.hostCanNotEndWithColon", hoststring));
			return;
		}

		URI uri = null;
		try {
			// The inner catch retries wrapped in brackets, so a bare IPv6 such as "::1" parses;
			// only a failure of that retry reaches the outer catch.
			try {
				uri = validateHostValue(hoststring, hostText, validator);
				if (uri == null) {
					debug.error("validateUrimapHost", "The uri is null");
					throw new URISyntaxException(hoststring, "The uri is null");
				}

				if (usage == IURIMapDefinition.UsageValue.CLIENT) {
					String defaultPortValue = URIMapDefinitionType.PORT
							.internalToExternal((Long) URIMapDefinitionType.PORT.getDefaultValue());
					// -1 means no port was given in the host text.
					if (uri.getPort() != -1) {
						if (uri.getPort() < 1 || uri.getPort() > 65535) {
							validator.errorControlAndMessage(hostText,
									Messages.getString("WizardUtilities.invalidPort", uri.getPort()));
						}
						// Port text is compared only when it differs from the default port; a
						// mismatch with the port in the host is reported as a conflict.
						if (!port.equals(defaultPortValue)) {// if user input a port
							try {
								int valueInPortText = Integer.parseInt(port);
								if (valueInPortText != uri.getPort()) {
									validator.errorControlAndMessage(hostText,
											Messages.getString("WizardUtilities.conflictPort", port));
								}
							} catch (NumberFormatException e) {
								// Ignore. Port number invalid.
							}
						}
					}
				} else {
					// For SERVER or PIPELINE
					if (uri.getPort() != -1) {
						validator.errorControlAndMessage(hostText,
								Messages.getString("WizardUtilities.portNotSupportedForSelectedUsage")); //$NON-NLS-1$
					}
				}
			} catch (URISyntaxException e) {
				// Port checks are skipped on this retry path; only the bracketed host is
				// validated.
				validateHostValue('[' + hoststring + ']', hostText, validator);
			}
		} catch (URISyntaxException ex) {
			validator.errorControlAndMessage(hostText, Messages.getString("WizardUtilities.invalidHostFormat", hoststring));
		}
	}

	private static URI validateHostValue(String hostValue, Text hostText, ValidationHelper validator) throws URISyntaxException {
		// A dummy scheme lets URI split host and port, e.g. "[::1]:80" gives host "[::1]" and port
		// 80.
		URI uri = new URI("urimaphost://" + hostValue); //$NON-NLS-1$
		// IPv6 address zero value, reject scenario
		//
		// Examples of invalid zero host in IPv6:
		// [::0]
		// [0::0]
		// [0::]
		// [0::0:0:0]
		// [0:0:0::0]
		// [0:0:0:0:0:0:0:0]
		//
		String host = uri.getHost();
		// A host that is only digits, with an optional trailing dot such as "123.", or that URI
		// cannot parse, throws so the caller retries or reports format.
		if (host != null && !host.matches(INVALID_HOST_NUMBER_REGEX)) { // host is not just a number

			// An all-zero host is reported but the URI is still returned, so port checks continue.
			if (host.matches(INVALID_HOST_ALL_ZERO_REGEX) || host.matches(INVALID_HOST_IPV6_ZERO_REGEX)) {// host has all zeros
																											// or contains 0.0.0.0 somewhere
				validator.errorControlAndMessage(hostText, Messages.getString("WizardUtilities.invalidHostValue", uri.getHost()));
			}
			return uri;
		}
		throw new URISyntaxException(hostValue, "Invalid host value: " + hostValue); //$NON-NLS-1$
	}

	/**
	 * get urimap host value
	 * 
	 * @param hostText
	 * @return the host value, for IPV6 if [host]:port, return host from user input. For other format, return host value
	 *         from host field in
	 *         user input
	 */
	public static String getUrimapHostValue(Text hostText) {
		String host = hostText.getText().trim();
		if (host.startsWith("[")) { //$NON-NLS-1$
			// For "[::1]:80" this gives "::1"; with no closing bracket everything after "[" is
			// kept.
			int pos = host.lastIndexOf("]"); //$NON-NLS-1$
			if (pos == -1) {
				pos = host.length();
				debug.error("getUrimapHostValue", "The host value is invalid.");
			}
			host = host.substring(1, pos);
		}
		return host;
	}

	/**
	 * get urimap port value
	 * 
	 * @param hostText
	 * @param portText
	 * @return the port value, for IPv6 [host]:port, return the port value from user input. For other format, return the
	 *         port value user
	 *         input from port field or default port value if port field is null
	 *
	 */
	public static String getUrimapPortValue(Text hostText, Text portText) {
		String portValue = portText.getText().trim();
		String portDefaultValue = URIMapDefinitionType.PORT.internalToExternal((Long) URIMapDefinitionType.PORT.getDefaultValue());
		// A port typed by the user wins over one embedded in the host.
		if (!portValue.equals(portDefaultValue)) { // user input port value
			return portValue;
		}

		String hostValue = hostText.getText().trim();
		// Only the "[v6]:port" form yields a port, e.g. "[::1]:8080" gives "8080"; otherwise the
		// default is returned.
		if (hostValue.matches(HOST_IS_IP_V6_WITH_PORT_REGEX)) {
			int pos = hostValue.lastIndexOf(":"); //$NON-NLS-1$
			if (pos == -1) {
				pos = 0;
				debug.error("getUrimapPortValue", "The host value is invalid.");
			}
			portValue = hostValue.substring(pos + 1, hostValue.length());
		}
		return portValue;
	}
}
