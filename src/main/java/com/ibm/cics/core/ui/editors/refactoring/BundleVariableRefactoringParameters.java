/*
 * Holds the mutable state shared by the refactoring and its wizard: the text being replaced and
 * its selected slice, the variable name, the editor context needed for the resource change and a
 * map from project to the value to write into that project's variables.properties. The bundle
 * project is derived from the editor input's file, so setEditorInput must be called before
 * getResource or getBundleProject. A null value in the map means that project gets no variable.
 */
package com.ibm.cics.core.ui.editors.refactoring;

import com.ibm.cics.core.ui.editors.FileBasedTypedObjectExplorerEditorInput;
import com.ibm.cics.core.ui.editors.ResourceDefinitionEditor;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Parameters for {@link BundleVariableRefactoring}
 * 
 */
public class BundleVariableRefactoringParameters {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights Reserved.";

	/** The offset of the section of text to be replaced */
	private int originalValueOffset;

	/** The length of the section of text to be replaced */
	private int originalValueLength;

	/** The original value being extracted to a variable */
	private String originalValue;

	/**
	 * Starts as an immutable empty set until setBindingProjects replaces it.
	 */
	private Set<IProject> bindingProjects = Collections.emptySet();
	
	/**
	 * Keyed by project; the bundle project and each binding project share this one map.
	 */
	private Map<IProject,String> variableValues = new HashMap<IProject,String>();

	/** The name of the new variable */
	private String variableName;

	private FileBasedTypedObjectExplorerEditorInput editorInput;

	private IPropertyDescriptor propertyDescriptor;

	private IUndoContext undoContext;

	private ResourceDefinitionEditor editor;
	
	/**
	 * -1 for offset and length means no slice is selected and the whole original value is
	 * replaced; the refactoring decides this from the length alone.
	 */
	public BundleVariableRefactoringParameters() {
		this.originalValueLength = -1;
		this.originalValueOffset = -1;
	}

	public IFile getResource() {
		return editorInput.getFile();
	}

	public int getOriginalValueOffset() {
		return originalValueOffset;
	}

	public void setOriginalValueOffset(int originalValueOffset) {
		this.originalValueOffset = originalValueOffset;
	}

	public int getOriginalValueLength() {
		return originalValueLength;
	}

	public void setOriginalValueLength(int originalValueLength) {
		this.originalValueLength = originalValueLength;
	}

	public String getOriginalValue() {
		return originalValue;
	}

	public void setOriginalValue(String originalValue) {
		this.originalValue = originalValue;
	}

	public Set<IProject> getBindingProjects() {
		return bindingProjects;
	}

	public void setBindingProjects(Set<IProject> projects) {
		this.bindingProjects = projects;
		
		// Each new project is added with a null value, but a value already stored for a project is
		// kept, so calling this again does not wipe earlier input.
		for(IProject project : projects){
			if (!variableValues.containsKey(project)){
				variableValues.put(project, null);
			}
		}
	}

	public Map<IProject,String> getVariableValues() {
		return variableValues;
	}

	/**
	 * Replaces the whole map, including the bundle project's entry, so the bundle only gets the
	 * variable if the new map holds a value for it.
	 */
	public void setVariableValues(Map<IProject,String> variableValues) {
		this.variableValues = variableValues;
	}

	public void setVariableValue(IProject project, String value) {
		variableValues.put(project, value);
	}

	public String getVariableName() {
		return variableName;
	}

	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}

	public IProject getBundleProject() {
		return getResource().getProject();
	}

	/**
	 * Returns the input under its wider declared type, while setEditorInput takes only the
	 * file-based subtype that getResource relies on.
	 */
	public TypedObjectExplorerEditorInput getEditorInput() {
		return editorInput;
	}

	public IPropertyDescriptor getPropertyDescriptor() {
		return propertyDescriptor;
	}

	public void setPropertyDescriptor(IPropertyDescriptor propertyDescriptor) {
		this.propertyDescriptor = propertyDescriptor;
	}

	public void setEditorInput(FileBasedTypedObjectExplorerEditorInput editorInput) {
		this.editorInput = editorInput;
	}

	public IUndoContext getUndoContext() {
		return undoContext;
	}

	public void setUndoContext(IUndoContext undoContext) {
		this.undoContext = undoContext;
	}

	public ResourceDefinitionEditor getEditor() {
		return editor;
	}

	public void setEditor(ResourceDefinitionEditor editor) {
		this.editor = editor;
	}
}
