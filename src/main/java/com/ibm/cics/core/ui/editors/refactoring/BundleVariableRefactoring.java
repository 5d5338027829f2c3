/*
 * Drives an Eclipse LTK refactoring that turns a value in a resource definition editor into a
 * ${name} bundle variable. checkInitialConditions finds the application binding projects that
 * reference the bundle, either directly or through their application project, and seeds the shared
 * parameters with the value to extract. checkFinalConditions then validates the chosen name and
 * looks for clashes in each target variables.properties file. createChange builds one composite
 * change that rewrites the edited property and adds the key to the bundle and to each binding
 * given a value, creating the file where needed. The parameters object carries state between these
 * stages, so the variable name and per-binding values must be set on it before
 * checkFinalConditions runs.
 */
package com.ibm.cics.core.ui.editors.refactoring;

import com.ibm.cics.appbinding.core.ApplicationBindingProjectService;
import com.ibm.cics.appbinding.core.internal.ApplicationBindingBuilder;
import com.ibm.cics.appbinding.core.project.IApplicationBindingProject;
import com.ibm.cics.application.core.ApplicationProjectService;
import com.ibm.cics.application.core.project.IApplicationProject;
import com.ibm.cics.bundle.core.CICSBundleException;
import com.ibm.cics.bundle.core.ICICSBundleProject;
import com.ibm.cics.bundle.core.VariableResolutionException;
import com.ibm.cics.bundle.core.VariableResolver;
import com.ibm.cics.common.util.Debug;

import java.io.IOException;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.filebuffers.LocationKind;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.RefactoringStatusEntry;

/**
 * Refactoring to create a bundle variable. This will either add a new key and
 * value to a bundle project’s variables.properties file, or to an application
 * binding’s variables.properties file. It will also alter the input file to
 * replace the original value with the new variable.
 * 
 */
public class BundleVariableRefactoring extends Refactoring {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights Reserved.";

	private final static Debug debug = new Debug(BundleVariableRefactoring.class);

	/**
	 * Shared with the wizard and read at every stage; checkInitialConditions writes the binding
	 * set and the bundle's own value into it.
	 */
	private BundleVariableRefactoringParameters parms;
	private PropertiesFileChangeHelper propertiesFileHelper;

	public BundleVariableRefactoring(BundleVariableRefactoringParameters parms) {
		this.parms = parms;
		this.propertiesFileHelper = new PropertiesFileChangeHelper();
	}

	@Override
	public String getName() {
		return Messages.BundleVariableRefactoringWizardPage_extractValueTitle;
	}

	@Override
	public RefactoringStatus checkInitialConditions(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		RefactoringStatus status = new RefactoringStatus();

		try {
			// Registers each referencing binding with a null value, so by default only the bundle
			// project gets the variable; the lines below then store the extracted value under the
			// bundle project.
			parms.setBindingProjects(getBindingProjectsForBundle(parms.getBundleProject()));

			// A length of -1 means the whole property value is extracted; otherwise only the
			// selected slice is used, e.g. value "ABC.DEF" with offset 4 and length 3 gives "DEF".
			if (parms.getOriginalValueLength() != -1) {
				parms.setVariableValue(parms.getBundleProject(),
						parms.getOriginalValue().substring(
								parms.getOriginalValueOffset(),
								parms.getOriginalValueOffset() + parms.getOriginalValueLength()));
			} else {
				parms.setVariableValue(parms.getBundleProject(), parms.getOriginalValue());
			}
		} catch (CICSBundleException e) {
			debug.error("checkInitialConditions", e);
			// A fatal status here stops the refactoring before any user input is taken.
			status.addFatalError(Messages.BundleVariableRefactoring_bindingsError);
		}

		return status;
	}

	/**
	 * Get the application binding projects that reference a bundle project
	 * either directly, or indirectly via the application project.
	 * 
	 * @param bundleProject
	 * @return the set of application binding projects that reference the bundle
	 *         project
	 * @throws CICSBundleException
	 */
	Set<IProject> getBindingProjectsForBundle(IProject bundleProject) throws CICSBundleException {
		Set<IProject> bindingProjects = new HashSet<IProject>();
		ICICSBundleProject cicsBundleProject = (ICICSBundleProject) bundleProject.getAdapter(ICICSBundleProject.class);
		// A project that does not adapt to a CICS bundle cannot be referenced by any binding, so
		// an empty set is returned.
		if (cicsBundleProject == null) {
			return bindingProjects;
		}

		// Scans every application binding the service knows about; the set keeps each matching
		// project once.
		for (IApplicationBindingProject appbinding : ApplicationBindingProjectService.getApplicationBindings()) {
			if (bindingReferencesBundle(appbinding, cicsBundleProject)) {
				bindingProjects.add(appbinding.getProject());
			}
		}
		return bindingProjects;
	}

	/**
	 * Check whether a binding references a bundle either directly, or
	 * indirectly via the application project.
	 */
	private boolean bindingReferencesBundle(IApplicationBindingProject appbinding, ICICSBundleProject cicsBundle) {
		try {
			// Direct reference
			if (ApplicationBindingBuilder.getReferencedCICSBundleProjects(appbinding).contains(cicsBundle)) {
				return true;
			}

			// Indirect - using the application project
			IApplicationProject appProject = ApplicationBindingBuilder.getReferencedApplicationProject(appbinding);

			if (ApplicationProjectService.getReferencedCICSBundleProjects(appProject).contains(cicsBundle)) {
				return true;
			}

		} catch (CICSBundleException e) {
			// A binding whose references cannot be read is treated as not referencing the bundle,
			// so it simply drops out of the set.
			debug.warning("bindingReferencesBundle", "Problem checking referenced bundles", e);
		}
		return false;
	}

	@Override
	public RefactoringStatus checkFinalConditions(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		RefactoringStatus result = new RefactoringStatus();

		try {
			// An invalid name is fatal, and the resolver's own message is shown.
			VariableResolver.validateVariableName(parms.getVariableName());
		} catch (VariableResolutionException e) {
			RefactoringStatusEntry entry = new RefactoringStatusEntry(RefactoringStatus.FATAL, e.getMessage());
			addStatusEntryAvoidingDuplication(result, entry);
		}

		// Check whether the property is being added to an existing properties file
		checkPropertiesFileForExistingKey(result, parms.getBundleProject());
		// The bundle project is also a key in this map, so its file is checked a second time here;
		// the duplicate-avoiding add keeps the status from listing the same message twice.
		// Bindings left with a null value get no variable and are skipped.
		for (IProject bindingProject : parms.getVariableValues().keySet()) {
			if (parms.getVariableValues().get(bindingProject) != null){
				checkPropertiesFileForExistingKey(result, bindingProject);
			}
		}

		return result;
	}

	/**
	 * Check if the project contains a properties file with the required key
	 */
	private void checkPropertiesFileForExistingKey(RefactoringStatus result, IProject project) throws CoreException {
		IFile propertiesFile = project.getFile("variables.properties"); //$NON-NLS-1$
		if (propertiesFile.exists()) {
			ITextFileBufferManager manager = FileBuffers.getTextFileBufferManager();
			// The text is read through the shared file buffer rather than straight from disk; this
			// connect must be balanced by the disconnect in the finally block.
			manager.connect(propertiesFile.getFullPath(), LocationKind.IFILE, null);
			ITextFileBuffer buffer = manager.getTextFileBuffer(propertiesFile.getFullPath(), LocationKind.IFILE);
			Properties properties = new Properties();
			try {
				properties.load(new StringReader(buffer.getDocument().get()));
				// An existing key is a fatal error, so the refactoring never adds a second entry
				// for a name already in the file.
				if (properties.containsKey(parms.getVariableName())) {
					String message = MessageFormat.format(Messages.BundleVariableRefactoring_variableAlreadyExists,
							propertiesFile.getFullPath().toPortableString(),
							parms.getVariableName());
					RefactoringStatusEntry entry = new RefactoringStatusEntry(RefactoringStatus.FATAL, message);
					addStatusEntryAvoidingDuplication(result, entry);
				}
			} catch (IOException e) {
				debug.error("checkPropertiesFileForExistingKey", e);
				result.addError(MessageFormat.format(Messages.BundleVariableRefactoring_readPropertiesError,
						propertiesFile.getFullPath().toPortableString(),
						e.getMessage()));
			} finally {
				manager.disconnect(propertiesFile.getFullPath(), LocationKind.IFILE, null);
			}
		} else {
			// A missing file is only informational, because createChange adds a change that
			// creates it first.
			RefactoringStatusEntry entry = new RefactoringStatusEntry(RefactoringStatus.INFO, MessageFormat.format(
					Messages.BundleVariableRefactoring_willCreatePropertiesFile,
					propertiesFile.getFullPath().toPortableString()));
			addStatusEntryAvoidingDuplication(result, entry);
		}
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		CompositeChange rootChange = new CompositeChange(Messages.BundleVariableRefactoring_changeDescription);
		// Update the input file
		rootChange.add(createResourceChange());

		// Add the variable to the bundle and all the bindings that reference it
		for(IProject project : parms.getVariableValues().keySet()){
			// A null value marks a project the variable is not added to.
			if (parms.getVariableValues().get(project) != null){
				IFile propertiesFile = project.getFile("variables.properties"); //$NON-NLS-1$
				// The create change goes in before the add-key change so the file exists when the
				// key is written.
				if (!propertiesFile.exists()) {
					// Create the file first
					rootChange.add(new CreateNewFileChange(propertiesFile.getFullPath()));
				}
		
				rootChange.add(propertiesFileHelper.createAddNewKeyToPropertiesFileChange(propertiesFile, parms.getVariableName(),
							parms.getVariableValues().get(project)));
			}
		}

		return rootChange;
	}

	/**
	 * Builds the replacement property text from the part before the selection, then ${name}, then
	 * the part after it. With "ABC.DEF", offset 4, length 3 and name X, the result is "ABC." +
	 * "${X}" + "" = "ABC.${X}"; with length -1 the whole value becomes "${X}".
	 */
	private Change createResourceChange() {
		CICSResourceDefinitionChange resourceChange = new CICSResourceDefinitionChange(parms.getEditorInput(),
				parms.getUndoContext(), parms.getEditor());
		StringBuffer newValue = new StringBuffer();
		
		if (parms.getOriginalValueLength() != -1){
			newValue.append(parms.getOriginalValue()
						.substring(0, parms.getOriginalValueOffset()));
		}
		newValue.append("${"); //$NON-NLS-1$
		newValue.append(parms.getVariableName());
		newValue.append("}"); //$NON-NLS-1$
		if (parms.getOriginalValueLength() != -1){
			newValue.append(parms.getOriginalValue()
					.substring(parms.getOriginalValueOffset()
							+ parms.getOriginalValueLength(),
							parms.getOriginalValue().length()));
		}
		
		resourceChange.setPropertyValue(parms.getPropertyDescriptor(), newValue.toString());
		return resourceChange;
	}

	/**
	 * An entry is dropped only when one with the same severity and identical message text is
	 * already present.
	 */
	private void addStatusEntryAvoidingDuplication(RefactoringStatus status, RefactoringStatusEntry entry) {
		// Don't add errors already found
		RefactoringStatusEntry[] entries = status.getEntries();
		for (RefactoringStatusEntry existingEntry : entries) {
			if (existingEntry.getSeverity() == entry.getSeverity() && existingEntry.getMessage().equals(
					entry.getMessage())) {
				return;
			}
		}
		status.addEntry(entry);
	}
}
