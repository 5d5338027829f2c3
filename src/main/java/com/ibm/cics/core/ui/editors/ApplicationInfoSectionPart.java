/*
 * Shows an application's identifying values and enable status in read-only fields, and lets the
 * user enable or disable it. The constructor builds a two-column form with both buttons off. The
 * managed form calls refresh once the owning page marks this part stale; refresh fills the fields
 * from the page's last-read application and turns on the button that the status allows. A button
 * press turns both buttons off and runs the action in a job. Back on the display thread, the part
 * then posts or clears an error and asks the page to read the application again. A successful read
 * refreshes this part.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.ApplicationType;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.model.IApplication;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.sm.comm.ICICSAction;
import com.ibm.cics.sm.comm.SystemManagerActions;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

/**
 * Section showing what identifies an application (name, platform, definitions, version) and its
 * enable status, with Enable and Disable buttons that run those actions on it. A button is enabled
 * only when the status allows the action: an application can be disabled when it is enabled, and
 * enabled when it is disabled.
 */
public class ApplicationInfoSectionPart extends SectionPart {


	/**
	 * One fixed key for the action message, so a later success removes an earlier failure message
	 * instead of leaving it behind.
	 */
	private static final String ACTION_ERROR = "ACTION_ERROR"; //$NON-NLS-1$

	private static final Debug DEBUG = new Debug(ApplicationInfoSectionPart.class);

	/**
	 * Values are always read through the page rather than kept here, so an application the page
	 * reads again shows on the next refresh.
	 */
	private final ApplicationOverviewPage formPage;

	private final Text nameText;
	private final Text platformText;
	private final Text applicationDefinitionText;
	private final Text platformDefinitionText;
	private final Text versionText;
	private final Text statusText;
	private final Button enableButton;
	private final Button disableButton;

	/**
	 * @return whether an application with the status can be disabled (it is enabled)
	 */
	public static boolean canDisableFromStatus(IApplication.EnableStatusValue status) {
		// Any other status, including null when none was read, allows no disable.
		return status == IApplication.EnableStatusValue.ENABLED;
	}

	/**
	 * @return whether an application with the status can be enabled (it is disabled)
	 */
	public static boolean canEnableFromStatus(IApplication.EnableStatusValue status) {
		return status == IApplication.EnableStatusValue.DISABLED;
	}

	public ApplicationInfoSectionPart(ApplicationOverviewPage formPage, Composite parent, FormToolkit toolkit) {
		super(parent, toolkit, Section.TITLE_BAR | Section.DESCRIPTION);
		this.formPage = formPage;

		Section section = getSection();
		section.setText(Messages.getString("ApplicationInfoSectionPart.title")); //$NON-NLS-1$
		section.setDescription(Messages.getString("ApplicationInfoSectionPart.description")); //$NON-NLS-1$

		Composite client = toolkit.createComposite(section);
		TableWrapLayout layout = new TableWrapLayout();
		// Each field is a label cell and a text cell, so with two columns every createField call
		// fills one row.
		layout.numColumns = 2;
		client.setLayout(layout);
		section.setClient(client);

		nameText = createField(toolkit, client, Messages.getString("ApplicationInfoSectionPart.name")); //$NON-NLS-1$
		platformText = createField(toolkit, client, Messages.getString("ApplicationInfoSectionPart.platform")); //$NON-NLS-1$
		applicationDefinitionText = createField(toolkit, client, Messages.getString("ApplicationInfoSectionPart.applicationDefinition")); //$NON-NLS-1$
		platformDefinitionText = createField(toolkit, client, Messages.getString("ApplicationInfoSectionPart.platformDefinition")); //$NON-NLS-1$
		versionText = createField(toolkit, client, Messages.getString("ApplicationInfoSectionPart.version")); //$NON-NLS-1$
		statusText = createField(toolkit, client, Messages.getString("ApplicationInfoSectionPart.status")); //$NON-NLS-1$

		Composite buttons = toolkit.createComposite(client);
		TableWrapLayout buttonsLayout = new TableWrapLayout();
		buttonsLayout.numColumns = 2;
		// The nested layout's left margin is zeroed so the buttons are not indented within their
		// composite.
		buttonsLayout.leftMargin = 0;
		buttons.setLayout(buttonsLayout);
		TableWrapData buttonsData = new TableWrapData(TableWrapData.LEFT);
		// The button row spans both columns of the client.
		buttonsData.colspan = 2;
		buttons.setLayoutData(buttonsData);
		enableButton = toolkit.createButton(buttons, Messages.getString("ApplicationInfoSectionPart.enable"), SWT.PUSH); //$NON-NLS-1$
		disableButton = toolkit.createButton(buttons, Messages.getString("ApplicationInfoSectionPart.disable"), SWT.PUSH); //$NON-NLS-1$
		// The status is unknown until the first refresh, so neither action is offered before it.
		enableButton.setEnabled(false);
		disableButton.setEnabled(false);
		enableButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The button label also names the action in the job title and in any failure
				// message.
				perform(SystemManagerActions.Enable, Messages.getString("ApplicationInfoSectionPart.enable")); //$NON-NLS-1$
			}
		});
		disableButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				perform(SystemManagerActions.Disable, Messages.getString("ApplicationInfoSectionPart.disable")); //$NON-NLS-1$
			}
		});

		// Must run after the fields exist, since it draws borders for the children the client has
		// at this point.
		toolkit.paintBordersFor(client);
	}

	private static Text createField(FormToolkit toolkit, Composite client, String label) {
		toolkit.createLabel(client, label);
		// An empty string is used because a Text rejects a null value.
		Text text = toolkit.createText(client, "", SWT.READ_ONLY); //$NON-NLS-1$
		text.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		return text;
	}

	/**
	 * Shows the application as the page last read it.
	 */
	@Override
	public void refresh() {
		// The superclass call clears the part's stale state, so the form does not refresh it again
		// until it is marked stale.
		super.refresh();
		IApplication application = formPage.getApplication();
		nameText.setText(text(application.getName()));
		platformText.setText(text(formPage.getApplicationProperty(ApplicationType.PLATFORM_NAME)));
		applicationDefinitionText.setText(text(application.getApplicationDefinitionName()));
		platformDefinitionText.setText(text(application.getPlatformDefinitionName()));
		// A missing version part shows as empty: for example, parts 1, 2 and null give "1", "2"
		// and "".
		versionText.setText(Messages.getString("ApplicationInfoSectionPart.versionValue", text(application.getMajorVersion()), //$NON-NLS-1$
				text(application.getMinorVersion()), text(application.getMicroVersion())));
		IApplication.EnableStatusValue status = formPage.getApplicationProperty(ApplicationType.ENABLE_STATUS);
		statusText.setText(text(ApplicationType.ENABLE_STATUS, status));
		// ENABLED turns on only Disable, DISABLED only Enable, and any other value, including
		// null, leaves both off.
		enableButton.setEnabled(canEnableFromStatus(status));
		disableButton.setEnabled(canDisableFromStatus(status));
	}

	private static String text(Object value) {
		return value == null ? "" : String.valueOf(value); //$NON-NLS-1$
	}

	private static <T> String text(ICICSAttribute<T> attribute, T value) {
		// Only non-null values go through internalToExternal, which gives the status as the server
		// shows it.
		return value == null ? "" : attribute.internalToExternal(value); //$NON-NLS-1$
	}

	/**
	 * Runs the action on the application in a job, then has the page read the application again.
	 */
	private void perform(final ICICSAction action, final String actionName) {
		// The application is taken on the display thread before the job starts, so the action
		// targets this one even if the page replaces it meanwhile.
		final IApplication application = formPage.getApplication();
		// Both buttons stay off while the action runs, so a second press cannot overlap it; only a
		// refresh turns one back on.
		enableButton.setEnabled(false);
		disableButton.setEnabled(false);
		Job job = new Job(Messages.getString("ApplicationInfoSectionPart.actionJob", actionName, application.getName())) { //$NON-NLS-1$
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				IStatus status = Status.OK_STATUS;
				// The cast reaches the system manager connection, and perform takes an array of
				// objects.
				try {
					((ICoreObject) application).getCPSM().perform(new ICICSObject[] { application }, action);
				} catch (CICSSystemManagerException e) {
					DEBUG.error("run", "Action failed on the application", e); //$NON-NLS-1$ //$NON-NLS-2$
					// The failure becomes an error status whose message names the action, the
					// application and the cause.
					status = new Status(IStatus.ERROR, EditorsActivator.ID,
							Messages.getString("ApplicationInfoSectionPart.actionFailed", actionName, application.getName(), e.getMessage()), e); //$NON-NLS-1$
				}
				final IStatus finalStatus = status;
				// The message manager and widgets belong to the display thread, so the result is
				// posted there.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						// The editor may close while the job runs; in that case nothing is shown
						// or reloaded.
						if (getManagedForm() == null || getSection().isDisposed()) {
							return;
						}
						if (finalStatus.isOK()) {
							getManagedForm().getMessageManager().removeMessage(ACTION_ERROR);
						} else {
							getManagedForm().getMessageManager().addMessage(ACTION_ERROR, finalStatus.getMessage(), null, IMessageProvider.ERROR);
						}
						// The application is read again after both success and failure, so the
						// fields and buttons follow the server's current state.
						formPage.reloadApplication();
					}
				});
				// OK is returned even when the action fails, because the failure is reported in
				// the form's message area instead.
				return Status.OK_STATUS;
			}
		};
		job.schedule();
	}
}
