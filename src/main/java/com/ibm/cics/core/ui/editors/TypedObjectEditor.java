/*
 * Edits a typed object through a single attributes page. init renames the editor part and its
 * content description using the input's name and the part name set by the superclass. addPages
 * creates and adds the attributes page, which handleUpdateErrors and refreshUI then reach after
 * the superclass has done its own work. Those two methods use the page field, so they rely on
 * addPages having run first.
 */
package com.ibm.cics.core.ui.editors;

import java.util.List;

import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;

/**
 * The main editor for a TypedObject.
 */
public class TypedObjectEditor extends ResourceDefinitionEditor {

	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM " +
		"5655-Y04 (c) Copyright IBM Corp. 2009, 2016 " +
		"All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp."; //$NON-NLS-1$

	private AttributesPage attributesPage;
	
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);

		// Read before setPartName below overwrites it, so both formatted strings use the
		// superclass's name.
		String originalPartName = getPartName();
		String description = getDescription();
		setContentDescription(Messages.getString("Definition.description", //$NON-NLS-1$
				originalPartName, editorInput.getName(), description != null ? description : "")); //$NON-NLS-1$
		// Same message key as the description, but with the input name and original part name
		// swapped and an empty third argument.
		setPartName(Messages.getString("Definition.description", editorInput.getName(), originalPartName, "")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return The description for this type of object
	 */
	protected String getDescription() {
		return ""; //$NON-NLS-1$
	};

	@Override
	public TypedObjectExplorerEditorInput getEditorInput() {
		return (TypedObjectExplorerEditorInput)super.getEditorInput();
	}

	@Override
	protected CICSUpdateError handleUpdateErrors(List<UpdateException.PropertyError> propertyErrors) {
		CICSUpdateError updateError = super.handleUpdateErrors(propertyErrors);

		updateError.addWidgets(attributesPage.handleUpdateErrors(propertyErrors));

		return updateError;
	}
	
	@Override
	protected void refreshUI() {
		super.refreshUI();
		attributesPage.refresh();
	}

	/**
	 * Create the pages for this multi-page editor:
	 */
	@Override
	protected void addPages() {
		// The field is set before addPage, so it holds the page even if adding it fails; that
		// failure is logged and not rethrown.
		attributesPage = createAttributesPage();
		try {
			addPage(attributesPage);
		} catch (PartInitException ex) {
			EditorsActivator.getDefault().logError("Couldn't initialize attributes page", ex); //$NON-NLS-1$
		}
	}

	/**
	 * Creates the main page for this multi-page editor.
	 *
	 * @return AttributesPage
	 */
	protected AttributesPage createAttributesPage() {
		return new AttributesPage(this, getUndoContext(), getPropertySheetHelpContextId());
	}

}
