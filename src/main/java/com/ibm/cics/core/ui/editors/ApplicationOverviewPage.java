package com.ibm.cics.core.ui.editors;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.model.IApplication;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.sm.comm.IPrimaryKey;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.AbstractFormPart;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

/**
 * The overview page of the application editor: the application's details and state
 * ({@link ApplicationInfoSectionPart}) above its entry points ({@link ApplicationEntryPointsSectionPart}),
 * which fill the rest of the page. The page holds the application as last read from the server;
 * after an action on it, {@link #reloadApplication()} reads it again and refreshes the sections.
 */
public class ApplicationOverviewPage extends CICSObjectEditorPage {


	public static final String ID = "com.ibm.cics.core.ui.editors.ApplicationEditor.overview"; //$NON-NLS-1$

	private static final String HELP_CONTEXT_ID = "com.ibm.cics.core.ui.editors.ApplicationEditor_overview"; //$NON-NLS-1$

	private static final String RELOAD_ERROR = "RELOAD_ERROR"; //$NON-NLS-1$

	private static final Debug DEBUG = new Debug(ApplicationOverviewPage.class);

	/**
	 * The application shown; read by the sections' background jobs too.
	 */
	private volatile IApplication application;

	private ApplicationInfoSectionPart infoSectionPart;

	private ApplicationEntryPointsSectionPart entryPointsSectionPart;

	public ApplicationOverviewPage(ResourceDefinitionEditor editor) {
		super(editor, ID, Messages.getString("ApplicationOverviewPage.title"), HELP_CONTEXT_ID); //$NON-NLS-1$
	}

	/**
	 * @return the application, as last read
	 */
	public IApplication getApplication() {
		// The volatile field is read once, so a reload on another thread cannot change the value
		// between the check and the return. Before any reload, the editor input's object is used.
		IApplication current = application;
		if (current == null) {
			// The editor's init checks that this object is an IApplication.
			current = (IApplication) getEditorInput().getObject();
		}
		return current;
	}

	/**
	 * @return the value of the attribute of the application, as last read
	 */
	public <T> T getApplicationProperty(ICICSAttribute<T> attribute) {
		return getApplication().getAttributeValue(attribute);
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		super.createFormContent(managedForm);
		FormToolkit toolkit = managedForm.getToolkit();
		Composite body = managedForm.getForm().getBody();
		TableWrapLayout layout = new TableWrapLayout();
		layout.numColumns = 1;
		body.setLayout(layout);

		infoSectionPart = new ApplicationInfoSectionPart(this, body, toolkit);
		infoSectionPart.getSection().setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		managedForm.addPart(infoSectionPart);

		entryPointsSectionPart = new ApplicationEntryPointsSectionPart(this, body, toolkit);
		managedForm.addPart(entryPointsSectionPart);

		// Fills the sections as soon as they exist.
		refreshParts();
	}

	/**
	 * Shows the application (as last read) in the sections again; the entry points are read again.
	 */
	void refreshParts() {
		IManagedForm managedForm = getManagedForm();
		// Also called from callbacks queued on the display thread, which may run after the editor
		// has closed.
		if (managedForm == null || managedForm.getForm().isDisposed()) {
			return;
		}
		for (IFormPart part : managedForm.getParts()) {
			if (part instanceof AbstractFormPart) {
				((AbstractFormPart) part).markStale();
			}
		}
		managedForm.refresh();
	}

	/**
	 * Reads the application again from the server, in a job, then shows it: the sections, and the
	 * values of the editor's other pages.
	 */
	public void reloadApplication() {
		// Captured so the job reads the same object the page held when the reload was asked for.
		final IApplication current = getApplication();
		Job job = new Job(Messages.getString("ApplicationOverviewPage.reloadJob", current.getName())) { //$NON-NLS-1$
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				ICoreObject coreObject = (ICoreObject) current;
				// The primary key is used to read the same object again from the system manager.
				IPrimaryKey key = (IPrimaryKey) coreObject.getAdapter(IPrimaryKey.class);
				IStatus status;
				IApplication reloaded = null;
				try {
					ICICSObject object = coreObject.getCPSM().get(current.getObjectType(), key);
					// When the server gives back nothing, or another kind of object, a warning is
					// shown and the last-read application stays.
					if (object instanceof IApplication) {
						reloaded = (IApplication) object;
						status = Status.OK_STATUS;
					} else {
						status = new Status(IStatus.WARNING, EditorsActivator.ID,
								Messages.getString("ApplicationOverviewPage.applicationMissing", current.getName())); //$NON-NLS-1$
					}
				} catch (CICSSystemManagerException e) {
					DEBUG.error("run", "The application could not be read again", e); //$NON-NLS-1$ //$NON-NLS-2$
					// A failed read is only a warning, and the last-read application stays shown.
					status = new Status(IStatus.WARNING, EditorsActivator.ID,
							Messages.getString("ApplicationOverviewPage.reloadFailed", current.getName(), e.getMessage()), e); //$NON-NLS-1$
				}
				final IApplication newApplication = reloaded;
				final IStatus finalStatus = status;
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						showReloaded(newApplication, finalStatus);
					}
				});
				// Always OK: any problem is shown as the form's message instead.
				return Status.OK_STATUS;
			}
		};
		// Not a user job, so it does not bring up progress in front of the user.
		job.setUser(false);
		job.schedule();
	}

	private void showReloaded(IApplication reloaded, IStatus status) {
		IManagedForm managedForm = getManagedForm();
		// The editor may have closed while the job ran.
		if (managedForm == null || managedForm.getForm().isDisposed()) {
			return;
		}
		if (status.isOK()) {
			managedForm.getMessageManager().removeMessage(RELOAD_ERROR);
		} else {
			managedForm.getMessageManager().addMessage(RELOAD_ERROR, status.getMessage(), null, IMessageProvider.WARNING);
		}
		// With nothing read, the sections are not refreshed and keep the last-read application.
		if (reloaded == null) {
			return;
		}
		// Set before the refreshes below, so they read the new application.
		application = reloaded;
		try {
			// If the input cannot be refreshed, this is logged and the sections are still
			// refreshed.
			getEditorInput().refresh();
			getEditor().refreshUI();
		} catch (UpdateException e) {
			DEBUG.error("showReloaded", "The editor input could not be refreshed", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		refreshParts();
	}
}
