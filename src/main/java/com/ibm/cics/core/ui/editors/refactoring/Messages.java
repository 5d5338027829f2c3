/*
 * Holds the localised texts of the bundle variable wizard page and the refactoring changes as
 * public static strings, which the static block fills on first use of the class; code reads them
 * directly or formats them with MessageFormat.
 */
package com.ibm.cics.core.ui.editors.refactoring;

import org.eclipse.osgi.util.NLS;

/**
 * Localised strings of the bundle variable refactoring; NLS fills each public static field from
 * the key of the same name in messages.properties beside this class.
 */
public class Messages extends NLS {

	/**
	 * Dotted base name that NLS resolves to messages.properties in this package, so it has to
	 * change with the package.
	 */
	private static final String BUNDLE_NAME = "com.ibm.cics.core.ui.editors.refactoring.messages"; //$NON-NLS-1$

	public static String BundleVariableRefactoringWizardPage_extractValueTitle;
	public static String BundleVariableRefactoringWizardPage_insertVariableTitle;
	public static String BundleVariableRefactoring_bindingsError;
	public static String BundleVariableRefactoring_changeDescription;
	public static String BundleVariableRefactoring_readPropertiesError;
	public static String BundleVariableRefactoring_variableAlreadyExists;
	public static String BundleVariableRefactoring_willCreatePropertiesFile;
	public static String BundleVariableRefactoringWizardPage_description;
	public static String BundleVariableRefactoringWizardPage_variableNameLabel;
	public static String BundleVariableRefactoringWizardPage_valuesLabel;
	public static String BundleVariableRefactoringWizardPage_projectColumn;
	public static String BundleVariableRefactoringWizardPage_valueColumn;
	/**
	 * CICSResourceDefinitionChange_name takes {0} property name, {1} definition name and {2}
	 * value, and PropertiesFileChangeHelper_addKey takes {0} key and {1} file path; _editorClosed,
	 * _readOnly, _noFile and the three CreateNewFileChange texts take one {0}.
	 */
	public static String CICSResourceDefinitionChange_name;
	public static String CICSResourceDefinitionChange_noProperty;
	public static String CICSResourceDefinitionChange_editorClosed;
	public static String CICSResourceDefinitionChange_readOnly;
	public static String CreateNewFileChange_name;
	public static String CreateNewFileChange_exists;
	public static String CreateNewFileChange_noFolder;
	public static String PropertiesFileChangeHelper_addKey;
	public static String PropertiesFileChangeHelper_noFile;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
