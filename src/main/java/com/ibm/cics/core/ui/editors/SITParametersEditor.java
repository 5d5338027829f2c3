package com.ibm.cics.core.ui.editors;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorSite;

/**
 * Editor showing the system initialization parameters of a region (from the input made by
 * {@link SITParametersEditorInputFactory}): one page listing each parameter with its source and value.
 */
public class SITParametersEditor extends TypedObjectEditor {


	/**
	 * Replaced so the page's property sheet is a SITParametersPropertySheet, built with this
	 * editor's undo context and action bar contributor.
	 */
	@Override
	protected AttributesPage createAttributesPage() {
		return new AttributesPage(this, getUndoContext(), getPropertySheetHelpContextId()) {
			@Override
			protected EditorPropertySheet createPropertySheet(Composite page, IStatusLineManager statusLineManager) {
				// The cast holds because the site of an editor is an IEditorSite.
				return new SITParametersPropertySheet(page, messageController, getUndoContext(), statusLineManager, ((IEditorSite) getSite()).getActionBarContributor());
			}
		};
	}
}
