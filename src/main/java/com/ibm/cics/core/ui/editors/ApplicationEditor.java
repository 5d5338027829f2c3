package com.ibm.cics.core.ui.editors;

import com.ibm.cics.model.IApplication;

import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;

/**
 * Editor for an installed application: its overview (details, state and entry points), its
 * attributes, and its resources by region type.
 */
public class ApplicationEditor extends TypedObjectEditor {


	public static final String ID = "com.ibm.cics.core.ui.editors.application"; //$NON-NLS-1$

	private ApplicationOverviewPage overviewPage;

	private ApplicationResourcesPage resourcesPage;

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Checked after super.init, once the editor input is set.
		super.init(site, input);
		// The pages read the application from the input, so no other object can be edited here.
		Assert.isTrue(getEditorInput().getObject() instanceof IApplication);
	}

	@Override
	protected String getDescription() {
		return Messages.getString("ApplicationEditor.description"); //$NON-NLS-1$
	}

	@Override
	protected void addPages() {
		overviewPage = new ApplicationOverviewPage(this);
		try {
			addPage(overviewPage);
		} catch (PartInitException e) {
			EditorsActivator.getDefault().logError("Failed to add editor page: ", e); //$NON-NLS-1$
		}
		// The overview page comes first, then the pages super adds, then the resources page.
		super.addPages();
		// The resources page reads the application through the overview page, so it sees what a
		// reload reads.
		resourcesPage = new ApplicationResourcesPage(this, overviewPage);
		try {
			addPage(resourcesPage);
		} catch (PartInitException e) {
			EditorsActivator.getDefault().logError("Failed to add editor page: ", e); //$NON-NLS-1$
		}
	}

	public ApplicationOverviewPage getOverviewPage() {
		return overviewPage;
	}

	public ApplicationResourcesPage getResourcesPage() {
		return resourcesPage;
	}
}
